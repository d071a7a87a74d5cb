// Stand-in for the measurement library's obfuscated install referrer service proxy.
package com.google.android.gms.internal.measurement;

import android.os.IBinder;

import binder.BinderProxy;

public class InstallReferrerServiceProxy extends BinderProxy implements InstallReferrerService {
    public static final String DESCRIPTOR = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";

    public InstallReferrerServiceProxy(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
