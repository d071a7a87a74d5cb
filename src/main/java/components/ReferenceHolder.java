/*
 * Wraps an AtomicReference so that a subscription can fill it later.
 */
package components;

import java.util.concurrent.atomic.AtomicReference;

/** Holds the reference that a subscription fills. */
public class ReferenceHolder {
    public AtomicReference reference;
}
