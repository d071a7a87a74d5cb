/*
 * Measurement flags, each with the key looked up in config and the default used when there is no
 * override.
 */
package analytics;

public enum MeasurementFlags {
    CONFIG_FLAG("measurement.config_flag", "");

    public final String key;
    public final String defaultValue;

    MeasurementFlags(String key, String defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
