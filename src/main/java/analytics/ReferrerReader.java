/*
 * Holds the MeasurementApp it works for, fixed at construction.
 */
package analytics;

public class ReferrerReader {
    public final MeasurementApp app;

    public ReferrerReader(MeasurementApp app) {
        this.app = app;
    }
}
