/*
 * Holds one value, or an error in its place.
 */
package components;

import functions.SetterCallback;
import handlers.ErrorCallback;

/** A source of one value, or of the error that stands in its place. */
public class EventSource {
    public Object value;
    public Throwable error;

    public void subscribe(SetterCallback onValue, ErrorCallback onError) {
        // A set error wins over value, and exactly one callback runs, synchronously, on each
        // subscribe.
        if (error != null) {
            onError.accept(error);
        } else {
            onValue.accept(value);
        }
    }
}
