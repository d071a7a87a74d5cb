/*
 * A one-shot future guarded by its own monitor. The first of set, setException or a followed
 * source wins, and later completions return false. Blocking readers wait in get, and listeners
 * registered through setFuture run once, outside the lock.
 */
package futures;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/** A future completed once, by set, setException or by following another one. */
public class SettableResult {
    private final List<Runnable> listeners = new ArrayList<>();
    private boolean done;
    private Object value;
    private Throwable failure;

    public boolean set(Object value) {
        return complete(value, null);
    }

    public boolean setException(Throwable failure) {
        return complete(null, failure);
    }

    // Completes as source completes, at once if source is already done.
    public void setFuture(SettableResult source) {
        // If this result is already done, complete simply rejects the copied outcome.
        source.whenDone(() -> complete(source.value, source.failure));
    }

    public synchronized boolean isDone() {
        return done;
    }

    public synchronized Object get() throws InterruptedException, ExecutionException {
        // The loop guards against spurious wakeups; notifyAll in complete ends the wait.
        while (!done) {
            wait();
        }
        if (failure != null) {
            throw new ExecutionException(failure);
        }
        return value;
    }

    private void whenDone(Runnable listener) {
        synchronized (this) {
            if (!done) {
                listeners.add(listener);
                return;
            }
        }
        // Runs outside the lock, so a listener that completes another result never holds this
        // monitor while doing so.
        listener.run();
    }

    private boolean complete(Object value, Throwable failure) {
        List<Runnable> waiting;
        synchronized (this) {
            if (done) {
                return false;
            }
            this.value = value;
            this.failure = failure;
            done = true;
            notifyAll();
            // Listeners are copied and cleared under the lock, then run in registration order
            // after the lock is released.
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : waiting) {
            listener.run();
        }
        return true;
    }
}
