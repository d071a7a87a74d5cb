/*
 * A synchronous executor: exceptions thrown by a task reach whoever called execute.
 */
package direct;

import java.util.concurrent.Executor;

// Runs each task at once on the calling thread.
public class ImmediateExecutor implements Executor {
    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
