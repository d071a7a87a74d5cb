// Stand-in for the ads SDK's obfuscated app settings value fd: settings JSON e, last update time f (ms).
package com.google.android.gms.internal.ads;

public class fd {
    public final String e;
    public final long f;

    public fd(String e, long f) {
        this.e = e;
        this.f = f;
    }
}
