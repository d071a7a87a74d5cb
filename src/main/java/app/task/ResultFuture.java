/*
 * Single-assignment future. set stores the first non-null outcome and wakes all waiters; get
 * blocks until then and returns the value or throws the wrapped failure.
 */
package app.task;

import java.util.concurrent.ExecutionException;

public class ResultFuture extends BaseFuture {
    // null while pending; then the result, or a FailureValue.
    public volatile Object value;

    // Completes the future once; false if it was already done.
    public synchronized boolean set(Object result) {
        if (value != null) {
            return false;
        }
        value = result;
        notifyAll();
        return true;
    }

    @Override
    public boolean isDone() {
        return value != null;
    }

    @Override
    public synchronized Object get() throws InterruptedException, ExecutionException {
        // A loop rather than a single wait, so a spurious wakeup goes back to waiting. An
        // interrupt surfaces as InterruptedException.
        while (value == null) {
            wait();
        }
        if (value instanceof FailureValue) {
            // A stored failure becomes an ExecutionException whose cause is the original
            // throwable.
            throw new ExecutionException(((FailureValue) value).cause);
        }
        return value;
    }
}
