// Stand-in for the ads SDK's obfuscated flag holder T7_2: flags a and b, off by default.
package com.google.android.gms.internal.ads;

public class T7_2 {
    public static final Flag a = new Flag(false);
    public static final Flag b = new Flag(false);
}
