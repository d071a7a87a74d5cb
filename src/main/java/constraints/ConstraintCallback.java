/*
 * Receives changes of a constraint's state; the type of the state is left open as Object.
 */
package constraints;

/** Told of a constraint's new state; handed in by the host. */
public interface ConstraintCallback {
    void onConstraintChanged(Object state);
}
