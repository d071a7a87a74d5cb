/*
 * Links back to its ServiceClient and marks whether a connection attempt is under way.
 */
package analytics;

public class ServiceConnector {
    public final ServiceClient client;
    public boolean connecting;

    public ServiceConnector(ServiceClient client) {
        this.client = client;
    }
}
