package tasks;

// Anything a task tells when it completes: a ResultListener or a FailureListener.
public interface CompletionCallback {
}
