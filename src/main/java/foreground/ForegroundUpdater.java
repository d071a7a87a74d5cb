/*
 * Holds the executor that foreground notification work, such as ForegroundNotifier, runs on.
 */
package foreground;

import java.util.concurrent.Executor;

public class ForegroundUpdater {
    public Executor taskExecutor;
}
