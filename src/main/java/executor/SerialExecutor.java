/*
 * Pure state with no behavior: a FIFO deque of tasks, a class-level LOGGER, the worker's state
 * (which starts IDLE) and a run counter.
 */
package executor;

import java.util.ArrayDeque;
import java.util.logging.Logger;

// Tasks that a TaskRunner of kind 26 runs one at a time, in order.
public class SerialExecutor {
    public static final Logger LOGGER = Logger.getLogger(SerialExecutor.class.getName());
    // Also the lock for state and workerRunCount.
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    public WorkerState state = WorkerState.IDLE;
    public int workerRunCount;
}
