/*
 * Listener called with the exception of a failed task.
 */
package tasks;

public interface FailureListener extends CompletionCallback {
    void onFailure(Exception e);
}
