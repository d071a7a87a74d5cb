/*
 * onReply stores the error and sets replied, which tells a success with a null error apart from no
 * reply yet.
 */
package replies;

// Learns how a sent message ended: error null on success.
public class ReplyHandler {
    public final int kind;
    public boolean replied;
    public Throwable error;

    public ReplyHandler(int kind) {
        this.kind = kind;
    }

    public void onReply(Throwable error) {
        this.error = error;
        replied = true;
    }
}
