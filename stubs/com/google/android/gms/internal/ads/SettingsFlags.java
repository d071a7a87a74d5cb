// Stand-in for the ads SDK's obfuscated flag holder: whether stored app settings are ignored, off by default.
package com.google.android.gms.internal.ads;

public class SettingsFlags {
    public static final Flag ignoreStoredSettings = new Flag(false);
}
