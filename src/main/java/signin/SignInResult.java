/*
 * Pairs a connection status with a resolve-account result.
 */
package signin;

import commonapi.ResolveAccountResult;
import connection.ConnectionStatus;

public class SignInResult {
    public ConnectionStatus connectionResult;
    public ResolveAccountResult resolveResult;
}
