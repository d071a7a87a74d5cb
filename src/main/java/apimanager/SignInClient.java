/*
 * Exposes only disconnect, which ends the sign-in client's connection.
 */
package apimanager;

/** The client bound to the sign-in service; handed in by the host. */
public interface SignInClient {
    void disconnect();
}
