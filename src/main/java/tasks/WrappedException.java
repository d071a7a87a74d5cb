/*
 * Unchecked, so getResult can surface any Exception without declaring it.
 */
package tasks;

// Thrown by getResult() of a failed task; the cause is the task's exception.
public class WrappedException extends RuntimeException {
    public WrappedException(Throwable cause) {
        super(cause);
    }
}
