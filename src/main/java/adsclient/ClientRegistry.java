/*
 * Process-wide single instance, created when the class loads, that owns one Flags object.
 */
package adsclient;

public class ClientRegistry {
    public static final ClientRegistry INSTANCE = new ClientRegistry();

    public final Flags flags = new Flags();
}
