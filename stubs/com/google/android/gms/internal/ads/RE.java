// Stand-in for the ads library's obfuscated class RE: a lock object b and an action b() run under it.
package com.google.android.gms.internal.ads;

public class RE {
    public final Object b = new Object();
    public final Runnable a;

    public RE(Runnable a) {
        this.a = a;
    }

    public void b() {
        a.run();
    }
}
