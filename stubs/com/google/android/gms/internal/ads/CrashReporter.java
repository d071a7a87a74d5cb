// Stand-in for the ads SDK's obfuscated crash reporter: forContext(Context) gives it, report(...) reports to the SDK's error reporter.
package com.google.android.gms.internal.ads;

import adsruntime.AdsRuntime;
import android.content.Context;

public class CrashReporter {
    static final CrashReporter REPORTER = new CrashReporter();

    public static CrashReporter forContext(Context context) {
        return REPORTER;
    }

    public void report(String label, Throwable error) {
        AdsRuntime.INSTANCE.errorReporter.report(label, error);
    }
}
