// Stand-in for the ads SDK's obfuscated crash reporter Hb: c(Context) gives it, a(...) reports to the SDK's error reporter.
package com.google.android.gms.internal.ads;

import adsruntime.AdsRuntime;
import android.content.Context;

public class Hb {
    static final Hb REPORTER = new Hb();

    public static Hb c(Context context) {
        return REPORTER;
    }

    public void a(String label, Throwable error) {
        AdsRuntime.INSTANCE.errorReporter.report(label, error);
    }
}
