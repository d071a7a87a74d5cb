// Stand-in for the ads SDK's obfuscated app settings value: settings JSON and last update time (ms).
package com.google.android.gms.internal.ads;

public class AppSettings {
    public final String json;
    public final long lastUpdateMs;

    public AppSettings(String json, long lastUpdateMs) {
        this.json = json;
        this.lastUpdateMs = lastUpdateMs;
    }
}
