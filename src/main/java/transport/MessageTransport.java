/*
 * A single-method interface, so a lambda can stand in for it, as the tests do.
 */
package transport;

import channels.ChannelReply;

// Carries a message to the other side of a channel; the host hands it in. The answer goes to the reply.
public interface MessageTransport {
    void send(String channel, Object message, ChannelReply reply);
}
