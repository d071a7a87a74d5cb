/*
 * A message for a target together with its delivery status, using its own monitor as the lock. A
 * sender can block in blockUntilDelivered until markProcessed or cancel releases it.
 */
package playback;

public class MessageWrapper {
    public final MessageTarget target;
    public final int type;
    public final Object content;
    public boolean processed;
    public boolean delivered;
    public boolean canceled;

    public MessageWrapper(MessageTarget target, int type, Object content) {
        this.target = target;
        this.type = type;
        this.content = content;
    }

    public synchronized void markProcessed(boolean delivered) {
        // The OR keeps delivered true once any processing has reported it.
        this.delivered |= delivered;
        processed = true;
        notifyAll();
    }

    // Cancels the message before delivery; whoever waits on it is released undelivered.
    public synchronized void cancel() {
        canceled = true;
        // A reentrant call on the same monitor, so cancel wakes any waiters, and they then see
        // false.
        markProcessed(false);
    }

    // Waits until the message is processed; tells whether it was delivered.
    public synchronized boolean blockUntilDelivered() throws InterruptedException {
        while (!processed) {
            wait();
        }
        return delivered;
    }
}
