/*
 * Listener called with the result of a successful task.
 */
package tasks;

public interface ResultListener extends CompletionCallback {
    void onResult(Object result);
}
