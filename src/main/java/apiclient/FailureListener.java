/*
 * Single callback that receives the ConnectionStatus of a failed connection.
 */
package apiclient;

import connection.ConnectionStatus;

/** Told when a connection fails; handed in by the caller. */
public interface FailureListener {
    void onConnectionFailed(ConnectionStatus status);
}
