// Stand-in for an obfuscated Google Play services class, here a message channel over a host transport and an audio routing callback (B0, Z, A0).
package com.google.android.gms.internal.ads;

import channels.ChannelReply;
import transport.MessageTransport;

public class Mc {
    public Object B0;
    public Object Z;
    public Object A0;
    public final MessageTransport transport;
    public final String channel;

    // The transport takes message objects, so no codec is applied.
    public Mc(MessageTransport transport, String channel, Object codec, Object taskQueue, int kind) {
        this.transport = transport;
        this.channel = channel;
    }

    public void h(Object message, ChannelReply reply) {
        transport.send(channel, message, reply);
    }
}
