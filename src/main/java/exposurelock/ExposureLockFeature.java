/*
 * Holds the current exposure mode: AUTO, LOCKED or null.
 */
package exposurelock;

public class ExposureLockFeature {
    public ExposureMode mode;
}
