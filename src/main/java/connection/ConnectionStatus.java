/*
 * An immutable connection outcome: a status code, an optional PendingIntent for resolution, and a
 * message.
 */
package connection;

import android.app.PendingIntent;

/** The outcome of a connection attempt; code 0 is success. */
public class ConnectionStatus {
    public final int code;
    public final PendingIntent resolution;
    public final String message;

    public ConnectionStatus(int code, PendingIntent resolution, String message) {
        this.code = code;
        this.resolution = resolution;
        this.message = message;
    }
}
