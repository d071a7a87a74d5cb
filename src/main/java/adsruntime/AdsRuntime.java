/*
 * Single instance holding the ErrorReporter. The default AdsLog::error fits report's label and
 * throwable parameters.
 */
package adsruntime;

import adslog.AdsLog;

public class AdsRuntime {
    public static final AdsRuntime INSTANCE = new AdsRuntime();

    // Logs by default; the host may hand in its own.
    public ErrorReporter errorReporter = AdsLog::error;
}
