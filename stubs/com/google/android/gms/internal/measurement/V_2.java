// Stand-in for the measurement library's obfuscated result callback V_2, handed in by the caller.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

public interface V_2 {
    void R(Bundle bundle) throws RemoteException;
}
