/*
 * An adapter that writes each delivered value into a shared AtomicReference, so a later value
 * overwrites an earlier one.
 */
package functions;

import java.util.concurrent.atomic.AtomicReference;

/** Stores each value it receives in its reference. */
public final class SetterCallback {
    public final int kind;
    public final AtomicReference reference;

    public SetterCallback(int kind, AtomicReference reference) {
        this.kind = kind;
        this.reference = reference;
    }

    public void accept(Object value) {
        reference.set(value);
    }
}
