/*
 * Wraps a Throwable as a failed outcome; the private constructor leaves create as the only way to
 * build one.
 */
package common;

// The failed outcome that a coroutine is resumed with.
public class Failures {
    public final Throwable exception;

    private Failures(Throwable exception) {
        this.exception = exception;
    }

    public static Failures create(Throwable exception) {
        return new Failures(exception);
    }
}
