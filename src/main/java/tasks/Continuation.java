/*
 * Maps a finished task to the next task, and may throw.
 */
package tasks;

// Makes the next task from a finished one.
public interface Continuation {
    PendingTask then(PendingTask task) throws Exception;
}
