/*
 * Wraps a binder from another process as an AccountAccessor; asBinder returns that same binder, so
 * handing the proxy on passes the remote object along unchanged.
 */
package commonapi;

import android.os.IBinder;

/** An AccountAccessor in another process, reached through its binder. */
public class AccountAccessorProxy implements AccountAccessor {
    public final IBinder remote;
    public final String descriptor;
    public final int kind;

    public AccountAccessorProxy(IBinder remote, String descriptor, int kind) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.kind = kind;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
