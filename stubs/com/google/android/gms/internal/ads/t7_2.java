// Stand-in for the ads SDK's obfuscated flag setup t7_2: a(Context) loads the flags, Ra is a flag key.
package com.google.android.gms.internal.ads;

import adsclient.ClientRegistry;
import android.content.Context;

public class t7_2 {
    public static final Flag Ra = new Flag(false);

    public static void a(Context context) {
        ClientRegistry.INSTANCE.flags.loaded = true;
    }
}
