// Stand-in for the ads service's remote settings manager, which is not rebuilt: keeps what it is given.
package adsclient;

import com.google.android.gms.internal.ads.AdapterProvider;

public class LocalSettingManager implements SettingManager {
    public ManagerListener listener;
    public AdapterProvider adapterProvider;
    public RequestSettingsParcel requestSettings;

    @Override
    public void registerListener(ManagerListener listener) {
        // Stored locally; no remote call is made.
        this.listener = listener;
    }

    @Override
    public void setAdapterProvider(AdapterProvider provider) {
        adapterProvider = provider;
    }

    @Override
    public void setRequestSettings(RequestSettingsParcel settings) {
        requestSettings = settings;
    }
}
