/*
 * Each create call builds a new Event that carries the current name.
 */
package components;

import events.Event;

/** Creates a new event of its name on each call. */
public class EventFactory {
    public String name;

    public Event create() {
        return new Event(name);
    }
}
