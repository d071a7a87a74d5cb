package commonapi;

import android.os.IInterface;

/** Gives access to the signed-in account; may live in another process. */
public interface AccountAccessor extends IInterface {
}
