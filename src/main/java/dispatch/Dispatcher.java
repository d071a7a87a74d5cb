/*
 * Forwards each envelope straight to its single recipient on the calling thread, without queueing.
 */
package dispatch;

import messages.Envelope;

public class Dispatcher {
    public final Recipient recipient;

    public Dispatcher(Recipient recipient) {
        this.recipient = recipient;
    }

    public void deliver(Envelope envelope) {
        recipient.receive(envelope);
    }
}
