/*
 * State of one API connection: the accessor and scopes from sign-in, the connected flag, the
 * client, and the listener told of failures.
 */
package apiclient;

import clients.ApiClient;
import commonapi.AccountAccessor;
import connection.ConnectionStatus;

import java.util.Set;

/** An API's connection; sign-in gives it the account accessor and scopes. */
public class ApiConnection {
    public AccountAccessor accountAccessor;
    public Set scopes;
    public boolean connected;
    public ApiClient client;
    public FailureListener failureListener;

    public void onSignInFailed(ConnectionStatus status) {
        // failureListener must be set first; the status is passed on unchanged.
        failureListener.onConnectionFailed(status);
    }
}
