/*
 * Holds the current state as an untyped Object, null until it is set.
 */
package trackers;

public class ConstraintTracker {
    public Object currentState;
}
