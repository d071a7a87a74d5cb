/*
 * Three settings manager calls: register a listener, set an adapter provider, and push request
 * settings. Each may fail with RemoteException, which callers must handle.
 */
package adsclient;

import android.os.RemoteException;
import com.google.android.gms.internal.ads.AdapterProvider;

// The remote settings manager of the ads service.
public interface SettingManager {
    void registerListener(ManagerListener listener) throws RemoteException;

    void setAdapterProvider(AdapterProvider provider) throws RemoteException;

    void setRequestSettings(RequestSettingsParcel settings) throws RemoteException;
}
