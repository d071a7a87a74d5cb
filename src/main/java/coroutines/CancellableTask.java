/*
 * Resumes or cancels one suspended coroutine with a value or a cause.
 */
package coroutines;

// A suspended coroutine waiting for an outcome.
public interface CancellableTask {
    void cancel(Throwable cause);

    // value, or a common.Failures for a failure.
    void resumeWith(Object value);
}
