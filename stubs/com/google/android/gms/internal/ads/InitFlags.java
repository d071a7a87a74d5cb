// Stand-in for the ads SDK's obfuscated flag holder: initialization on the background or the secondary executor, off by default.
package com.google.android.gms.internal.ads;

public class InitFlags {
    public static final Flag backgroundThread = new Flag(false);
    public static final Flag secondaryThread = new Flag(false);
}
