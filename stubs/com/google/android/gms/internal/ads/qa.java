// Stand-in for the ads SDK's obfuscated adapter provider qa, handed to the settings manager.
package com.google.android.gms.internal.ads;

public class qa {
}
