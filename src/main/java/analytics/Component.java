/*
 * started is volatile, so a flag set by start on one thread is seen by checks on other threads.
 * The worker-thread check goes through the app's scheduler.
 */
package analytics;

// Common base of the measurement components: the app they belong to and whether it started them.
public class Component {
    public final MeasurementApp app;
    public volatile boolean started;

    public Component(MeasurementApp app) {
        this.app = app;
    }

    public void checkOnWorkerThread() {
        app.scheduler.checkOnWorkerThread();
    }
}
