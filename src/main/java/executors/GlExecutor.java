/*
 * Posts each task to the handler, so tasks run in the order they were posted on the handler's
 * thread, never inline on the caller's thread.
 */
package executors;

import android.os.Handler;

import java.util.concurrent.Executor;

// Runs work on the GL thread by posting it to that thread's handler.
public class GlExecutor implements Executor {
    public final Handler handler;

    public GlExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
