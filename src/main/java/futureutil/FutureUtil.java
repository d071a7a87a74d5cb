/*
 * Reads the outcomes of futures that must already be complete.
 */
package futureutil;

import common.Messages;

import java.util.concurrent.CompletionException;
import java.util.concurrent.ExecutionException;

import listenable.ListenableResult;

public class FutureUtil {
    // The value of a done future, read without waiting; a failure throws ExecutionException.
    public static Object getDone(ListenableResult future) throws ExecutionException {
        if (!future.isDone()) {
            throw new IllegalStateException(Messages.format("Future was expected to be done: %s", future));
        }
        try {
            // getNow wraps a failure in a CompletionException, and its cause is rethrown inside an
            // ExecutionException, so a future that failed with an IOException surfaces as an
            // ExecutionException with that IOException as its cause.
            return future.getNow(null);
        } catch (CompletionException e) {
            throw new ExecutionException(e.getCause());
        }
    }
}
