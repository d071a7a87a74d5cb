/*
 * The two exposure modes that the feature can hold.
 */
package exposurelock;

public enum ExposureMode {
    AUTO, LOCKED
}
