/*
 * Holds flag overrides per app and falls back to each flag's default.
 */
package analytics;

import java.util.HashMap;
import java.util.Map;

public class MeasurementConfig {
    // app id -> (flag key -> value)
    public final Map<String, Map<String, String>> values = new HashMap<>();

    public String readFlag(String appId, MeasurementFlags flag) {
        Map<String, String> appValues = values.get(appId);
        String value = appValues == null ? null : appValues.get(flag.key);
        // A missing app map and a missing key both fall back: for an unknown app id, readFlag
        // returns flag.defaultValue.
        return value == null ? flag.defaultValue : value;
    }
}
