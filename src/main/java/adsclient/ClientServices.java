/*
 * Process-wide single instance giving access to one shared ClientUtil.
 */
package adsclient;

public class ClientServices {
    public static final ClientServices INSTANCE = new ClientServices();

    public final ClientUtil util = new ClientUtil();
}
