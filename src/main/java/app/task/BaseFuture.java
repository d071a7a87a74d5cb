/*
 * Abstract future with a completion test and a blocking get. toString appends "[status=DONE]" or
 * "[status=PENDING]" to the default object text.
 */
package app.task;

import java.util.concurrent.ExecutionException;

public abstract class BaseFuture {
    public abstract boolean isDone();

    public abstract Object get() throws InterruptedException, ExecutionException;

    @Override
    public String toString() {
        return super.toString() + "[status=" + (isDone() ? "DONE" : "PENDING") + "]";
    }
}
