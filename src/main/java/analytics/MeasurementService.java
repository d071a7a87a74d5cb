/*
 * Remote call that reports the current screen with its id, name, class and package; it may throw
 * RemoteException.
 */
package analytics;

import android.os.RemoteException;

// The remote measurement service bound by ServiceClient.
public interface MeasurementService {
    void setCurrentScreen(long screenId, String screenName, String screenClass, String packageName) throws RemoteException;
}
