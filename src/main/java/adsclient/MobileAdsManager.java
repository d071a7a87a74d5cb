/*
 * Tracks whether the ads client is initialized and tells waiting listeners once it is. The flags
 * and the listener list are guarded by lock: completeInitialization sets the flags and drains the
 * list, and getInitializationStatus reads the flag under the same lock. loadManager creates the
 * settings manager lazily on its first call.
 */
package adsclient;

import adrequest.RequestSettings;
import android.content.Context;
import initialization.InitListener;
import initialization.InitStatus;
import java.util.ArrayList;
import java.util.List;

public class MobileAdsManager {
    static final MobileAdsManager INSTANCE = new MobileAdsManager();

    public final Object lock = new Object();
    public final Object managerLock = new Object();
    public boolean initializing;
    public boolean initialized;
    // Listeners waiting for initialization to complete.
    public final List<InitListener> listeners = new ArrayList<>();
    public SettingManager manager;
    public RequestSettings requestSettings = new RequestSettings();

    public static MobileAdsManager getInstance() {
        return INSTANCE;
    }

    public InitStatus getInitializationStatus() {
        synchronized (lock) {
            return initialized ? InitStatus.READY : InitStatus.NOT_READY;
        }
    }

    public void loadManager(Context context) {
        if (manager == null) {
            manager = new LocalSettingManager();
        }
    }

    public void completeInitialization(Context context) {
        synchronized (lock) {
            initializing = false;
            initialized = true;
            // The flags change before any listener runs, so each is told READY.
            // getInitializationStatus takes lock again, which works because Java monitors are
            // reentrant.
            for (InitListener listener : listeners) {
                listener.onInitialized(getInitializationStatus());
            }
            // Clearing after the loop means each waiting listener is told exactly once.
            listeners.clear();
        }
    }
}
