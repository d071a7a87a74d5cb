/*
 * Holds one WifiManager.WifiLock, which may be null.
 */
package wifi;

import android.net.wifi.WifiManager;

public class WifiLockManager {
    public WifiManager.WifiLock wifiLock;
}
