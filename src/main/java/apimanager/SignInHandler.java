/*
 * Public fields linking the waiting ApiConnection, the sign-in client and the requested scopes;
 * all start null.
 */
package apimanager;

import apiclient.ApiConnection;

import java.util.Set;

/** Ties a sign-in to the API connection that waits for it. */
public class SignInHandler {
    public ApiConnection connection;
    public SignInClient client;
    public Set scopes;
}
