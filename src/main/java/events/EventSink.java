/*
 * A consumer interface for the Event objects that a producer pushes.
 */
package events;

/** Receives events; handed in by the caller. */
public interface EventSink {
    void accept(Event event);
}
