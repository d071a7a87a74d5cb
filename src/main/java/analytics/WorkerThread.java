/*
 * Runs submitted tasks on one daemon thread and records that thread, so checkOnWorkerThread can
 * compare the caller against it.
 */
package analytics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

// The single measurement worker thread; components that need it check they are on it.
public class WorkerThread extends Component {
    public volatile Thread thread;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "Measurement Worker");
        // A daemon thread does not keep the process alive.
        t.setDaemon(true);
        // The executor creates its thread on the first submit. Until then thread is null and every
        // check throws. volatile makes the recorded thread visible to callers on other threads.
        thread = t;
        return t;
    });

    public WorkerThread(MeasurementApp app) {
        super(app);
    }

    public Future<?> submit(Runnable task) {
        return executor.submit(task);
    }

    @Override
    public void checkOnWorkerThread() {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
