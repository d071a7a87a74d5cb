/*
 * Pairs a listener with the executor it runs on; its lock guards reads of the listener, which may
 * be null.
 */
package tasks;

import java.util.concurrent.Executor;

public class ListenerEntry {
    public final Executor executor;
    public final Object lock = new Object();
    public CompletionCallback listener;

    public ListenerEntry(Executor executor, CompletionCallback listener) {
        this.executor = executor;
        this.listener = listener;
    }
}
