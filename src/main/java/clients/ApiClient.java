/*
 * Passes the accessor and scopes straight to the broker, which must be set before getRemoteService
 * is called.
 */
package clients;

import commonapi.AccountAccessor;

import java.util.Set;

/** Asks the service broker for the API's remote service. */
public class ApiClient {
    public ServiceBroker broker;

    public void getRemoteService(AccountAccessor accessor, Set scopes) {
        broker.getService(accessor, scopes);
    }
}
