// Stand-in for the ads SDK's obfuscated flag holder P7_2: flag g, off by default.
package com.google.android.gms.internal.ads;

public class P7_2 {
    public static final Flag g = new Flag(false);
}
