/*
 * A mutable holder that pairs a connection status with an account binder.
 */
package commonapi;

import android.os.IBinder;

import connection.ConnectionStatus;

public class ResolveAccountResult {
    public ConnectionStatus status;
    public IBinder accountBinder;
}
