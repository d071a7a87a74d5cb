// Stand-in for the measurement library's obfuscated install referrer service proxy L_2.
package com.google.android.gms.internal.measurement;

import android.os.IBinder;

import binder.BinderProxy;

public class L_2 extends BinderProxy implements J_2 {
    public static final String DESCRIPTOR = "referrer.IGetInstallReferrerService";

    public L_2(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
