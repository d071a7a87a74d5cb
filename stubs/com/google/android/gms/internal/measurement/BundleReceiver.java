// Stand-in for the measurement library's obfuscated result callback, handed in by the caller.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

public interface BundleReceiver {
    void receive(Bundle bundle) throws RemoteException;
}
