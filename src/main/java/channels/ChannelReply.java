/*
 * Maps a channel answer to a single onReply call with an error or null; kind and channel are kept
 * from construction.
 */
package channels;

import java.util.List;

// Turns the answer to a channel message into success or error for its handler.
public class ChannelReply {
    public final int kind;
    public final replies.ReplyHandler handler;
    public final String channel;

    public ChannelReply(int kind, replies.ReplyHandler handler, String channel) {
        this.kind = kind;
        this.handler = handler;
        this.channel = channel;
    }

    // No answer: nobody listens on the channel. An error answer is [code, message, details].
    public void reply(Object answer) {
        Throwable error = null;
        if (answer == null) {
            error = new IllegalStateException("No connection on channel " + channel);
        } else if (answer instanceof List && ((List) answer).size() > 1) {
            // Example: ["busy", "try later", null] gives the message "busy: try later".
            error = new IllegalStateException(((List) answer).get(0) + ": " + ((List) answer).get(1));
        }
        handler.onReply(error);
    }
}
