/*
 * service is set while bound. queue collects tasks that flushQueue later runs on the worker
 * thread. The connector's connecting flag keeps reconnect to one connection attempt at a time, and
 * markActive records the wall-clock time of the last use.
 */
package analytics;

import java.util.ArrayList;
import java.util.List;

// Client side of the remote measurement service; calls made while unbound wait in queue.
public class ServiceClient extends Component {
    public MeasurementService service;
    public boolean localOnly;
    public long lastActiveMs;
    public final List<Runnable> queue = new ArrayList<>();
    public final ServiceConnector connector = new ServiceConnector(this);

    public ServiceClient(MeasurementApp app) {
        super(app);
    }

    public MeasurementLog log() {
        return app.log;
    }

    public void markActive() {
        lastActiveMs = System.currentTimeMillis();
    }

    public boolean isLocalOnly() {
        return localOnly;
    }

    // Asks for a new connection unless bound or already connecting.
    public void reconnect() {
        checkOnWorkerThread();
        // The test and the set happen under the connector's monitor, so two callers cannot both
        // start a connection.
        synchronized (connector) {
            if (service != null || connector.connecting) {
                return;
            }
            connector.connecting = true;
        }
        log().verbose.log("Reconnecting to measurement service");
    }

    public void flushQueue() {
        checkOnWorkerThread();
        log().verbose.logValue(queue.size(), "Processing queued up service tasks");
        // Tasks run in the order they were queued, and the list is emptied only after all of them
        // have run.
        for (Runnable task : queue) {
            task.run();
        }
        queue.clear();
    }
}
