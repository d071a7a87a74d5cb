/*
 * Callback that receives either a job's result or its exception.
 */
package tasks;

// Told how a job ended.
public interface CompletionHandle {
    void complete(Object result);

    void fail(Exception e);
}
