/*
 * Tracks one constraint.
 */
package constraints;

/** Follows one constraint's state and passes each new state to its callback. */
public class ConstraintController {
    public Object currentValue;
    public ConstraintCallback callback;

    public void updateCallback(ConstraintCallback callback, Object state) {
        // Notifies the callback passed in rather than the stored field, and leaves currentValue as
        // it is.
        callback.onConstraintChanged(state);
    }
}
