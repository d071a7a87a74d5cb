// Stand-in for the ads SDK's obfuscated flag setup: load(Context) loads the flags, offThreadInit is the flag that lets initialization leave the calling thread.
package com.google.android.gms.internal.ads;

import adsclient.ClientRegistry;
import android.content.Context;

public class AdsFlags {
    public static final Flag offThreadInit = new Flag(false);

    public static void load(Context context) {
        // Ignores the context; it only sets the loaded mark.
        ClientRegistry.INSTANCE.flags.loaded = true;
    }
}
