/*
 * Marks a failed outcome by wrapping its cause, so a future's value can hold a failure.
 */
package app.task;

public class FailureValue {
    public final Throwable cause;

    public FailureValue(Throwable cause) {
        this.cause = cause;
    }
}
