/*
 * Single call taking an account accessor and scopes; it returns nothing to the caller.
 */
package clients;

import commonapi.AccountAccessor;

import java.util.Set;

/** The remote broker that hands out services for an account and scopes. */
public interface ServiceBroker {
    void getService(AccountAccessor accessor, Set scopes);
}
