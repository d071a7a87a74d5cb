// Stand-in for the ads SDK's obfuscated adapter provider, handed to the settings manager.
package com.google.android.gms.internal.ads;

public class AdapterProvider {
}
