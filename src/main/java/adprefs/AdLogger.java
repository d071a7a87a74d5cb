/*
 * Logs an error through AdsLog, with the error's own message appended right after the given text.
 */
package adprefs;

import adslog.AdsLog;

public class AdLogger {
    public static void logError(String message, Throwable error) {
        // error must not be null, since getMessage is called on it.
        AdsLog.error(message + error.getMessage(), error);
    }
}
