/*
 * Holds one MessageTransport, set by callers; it starts null.
 */
package api;

import transport.MessageTransport;

// The camera events that are not tied to one camera.
public class GlobalApi {
    public MessageTransport messageTransport;
}
