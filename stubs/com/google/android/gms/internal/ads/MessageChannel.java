// Stand-in for an obfuscated Google Play services class: a message channel over a host transport, also holding an audio routing callback's listener, output and handler.
package com.google.android.gms.internal.ads;

import channels.ChannelReply;
import transport.MessageTransport;

public class MessageChannel {
    public Object routingListener;
    public Object outputHolder;
    public Object handler;
    public final MessageTransport transport;
    public final String channel;

    // The transport takes message objects, so no codec is applied.
    public MessageChannel(MessageTransport transport, String channel, Object codec, Object taskQueue, int kind) {
        this.transport = transport;
        this.channel = channel;
    }

    public void send(Object message, ChannelReply reply) {
        transport.send(channel, message, reply);
    }
}
