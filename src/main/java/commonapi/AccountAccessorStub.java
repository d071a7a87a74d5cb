/*
 * A local AccountAccessor that serves as its own binder.
 */
package commonapi;

import android.os.Binder;
import android.os.IBinder;

/** The local side of an AccountAccessor: its binder answers queryLocalInterface with it. */
public class AccountAccessorStub extends Binder implements AccountAccessor {
    public AccountAccessorStub() {
        // Registering this object under the descriptor lets queryLocalInterface in the same
        // process return it directly, without a proxy.
        attachInterface(this, "com.google.android.gms.common.internal.IAccountAccessor");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
