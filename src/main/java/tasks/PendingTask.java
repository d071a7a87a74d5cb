/*
 * Abstract task whose listeners each name the executor they run on; getResult reads the outcome
 * after completion.
 */
package tasks;

import java.util.concurrent.Executor;

// A task that completes later with a result or an exception.
public abstract class PendingTask {
    public abstract void addSuccessListener(Executor executor, ResultListener listener);

    public abstract void addFailureListener(Executor executor, FailureListener listener);

    // The result; a failed task throws WrappedException.
    public abstract Object getResult();
}
