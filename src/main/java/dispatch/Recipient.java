/*
 * The single callback that a Dispatcher forwards every envelope to.
 */
package dispatch;

import messages.Envelope;

// Whoever a Dispatcher serves.
public interface Recipient {
    void receive(Envelope envelope);
}
