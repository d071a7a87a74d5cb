/*
 * The state of a SerialExecutor's worker; a new executor starts in IDLE.
 */
package executor;

public enum WorkerState {
    IDLE,
    RUNNING
}
