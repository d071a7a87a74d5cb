/*
 * Logs each subscription error at error level under the EventSource tag, together with its stack
 * trace.
 */
package handlers;

import android.util.Log;

/** Logs an error that a subscription reports. */
public final class ErrorCallback {
    public final int kind;

    public ErrorCallback(int kind) {
        this.kind = kind;
    }

    public void accept(Throwable error) {
        Log.e("EventSource", "Subscription failed", error);
    }
}
