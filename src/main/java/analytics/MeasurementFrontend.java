/*
 * Measurement front end that owns the queue of pending triggers and a session helper, and reaches
 * the shared store through the app. processTriggers and setEnabled must run on the worker thread;
 * each records its effect in the store and logs it.
 */
package analytics;

import com.google.android.gms.internal.measurement.EventInterceptor;

import java.util.ArrayDeque;
import java.util.Queue;

import sessions.SessionHelper;

public class MeasurementFrontend extends Component {
    public EventInterceptor eventInterceptor;
    public Boolean enabled;
    private final Queue<TriggerUri> pending = new ArrayDeque<>();
    private final SessionHelper sessionHelper;

    public MeasurementFrontend(MeasurementApp app) {
        super(app);
        sessionHelper = new SessionHelper(app);
    }

    public void checkInitialized() {
        MeasurementApp.checkInitialized(this);
    }

    public MeasurementStore store() {
        return app.store;
    }

    public Queue<TriggerUri> pendingTriggers() {
        return pending;
    }

    public SessionHelper sessionHelper() {
        return sessionHelper;
    }

    // Registers each queued trigger: its timestamp becomes the latest stored for its source.
    public void processTriggers() {
        checkOnWorkerThread();
        TriggerUri trigger;
        // Polling drains the queue, so each trigger is handled once. Example: if source 5 has 100
        // stored, a trigger at 90 leaves 100 in place, while one at 120 replaces it. Both are
        // logged.
        while ((trigger = pending.poll()) != null) {
            Long stored = store().triggerTimestamps().get(trigger.source);
            // SparseArray.get returns null for a source never seen, so a source's first trigger is
            // always stored.
            if (stored == null || stored < trigger.timestamp) {
                store().triggerTimestamps().put(trigger.source, trigger.timestamp);
            }
            app.log.verbose.logValue(trigger.timestamp, "Registered trigger for source " + trigger.source);
        }
    }

    // persist also keeps the setting in the store
    public void setEnabled(Boolean enabled, boolean persist) {
        checkOnWorkerThread();
        this.enabled = enabled;
        // Without persist only this frontend's field changes, and the store keeps its previous
        // value.
        if (persist) {
            store().enabled = enabled;
        }
        app.log.debug.logValue(enabled, "Setting measurement enabled");
    }
}
