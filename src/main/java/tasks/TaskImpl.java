/*
 * Completes once, with either a result or an exception, and tells the listeners queued through
 * addSuccessListener and addFailureListener. Both add paths and both setters end in
 * flushIfComplete, which drains the queue only after completion, so a listener added late is still
 * told. The complete, result and exception fields are read and written only under lock.
 */
package tasks;

import app.task.TaskRunner;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

public class TaskImpl extends PendingTask {
    public final Object lock = new Object();
    // Entries not yet told; each is told once, after completion.
    public final ConcurrentLinkedQueue<ListenerEntry> listeners = new ConcurrentLinkedQueue<>();
    public boolean complete;
    public Object result;
    public Exception exception;

    @Override
    public void addSuccessListener(Executor executor, ResultListener listener) {
        add(executor, listener);
    }

    @Override
    public void addFailureListener(Executor executor, FailureListener listener) {
        add(executor, listener);
    }

    private void add(Executor executor, CompletionCallback listener) {
        listeners.add(new ListenerEntry(executor, listener));
        flushIfComplete();
    }

    @Override
    public Object getResult() {
        synchronized (lock) {
            // Calling before completion is an error rather than a wait.
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                throw new WrappedException(exception);
            }
            return result;
        }
    }

    public void setResult(Object value) {
        finish(value, null);
    }

    public void setException(Exception e) {
        // setException(null) leaves exception null, so the task completes as a success with a null
        // result.
        finish(null, e);
    }

    // The first outcome wins: a listener added for several outcomes may report more than once.
    private void finish(Object value, Exception e) {
        synchronized (lock) {
            if (complete) {
                return;
            }
            complete = true;
            result = value;
            exception = e;
        }
        // Flushing after the lock is released keeps listener dispatch off the task lock.
        flushIfComplete();
    }

    // Once complete, tells each entry on its executor: a result to a ResultListener (kind 17),
    // an exception to a FailureListener.
    public void flushIfComplete() {
        Exception failure;
        synchronized (lock) {
            if (!complete) {
                return;
            }
            failure = exception;
        }
        // poll removes each entry as it is taken, so only one flushing thread gets it; an entry
        // whose listener does not match the outcome is dropped without a call.
        for (ListenerEntry entry; (entry = listeners.poll()) != null; ) {
            if (failure == null) {
                if (entry.listener instanceof ResultListener) {
                    entry.executor.execute(new TaskRunner(this, 17, entry));
                }
            } else if (entry.listener instanceof FailureListener) {
                // A separate variable is needed because the loop variable is reassigned and so
                // cannot be captured by the lambda.
                ListenerEntry failed = entry;
                entry.executor.execute(() -> {
                    // The listener is read under the entry's lock and skipped when it is null.
                    synchronized (failed.lock) {
                        if (failed.listener != null) {
                            ((FailureListener) failed.listener).onFailure(failure);
                        }
                    }
                });
            }
        }
    }
}
