/*
 * resultTask keeps only its first outcome, so once either method has run, any later call to either
 * one leaves it unchanged.
 */
package tasks;

// Passes the outcome of the continuation's task on to resultTask.
public class ContinuationListener implements ResultListener, FailureListener {
    public final Continuation continuation;
    public final TaskImpl resultTask;

    public ContinuationListener(Continuation continuation, TaskImpl resultTask) {
        this.continuation = continuation;
        this.resultTask = resultTask;
    }

    @Override
    public void onResult(Object result) {
        resultTask.setResult(result);
    }

    @Override
    public void onFailure(Exception e) {
        resultTask.setException(e);
    }
}
