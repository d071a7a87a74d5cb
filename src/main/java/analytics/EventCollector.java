/*
 * Stamps events with the elapsed-realtime clock and the given period, then passes each one to
 * every registered listener in registration order.
 */
package analytics;

import android.os.SystemClock;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import source.PeriodId;

public class EventCollector {
    public final PeriodQueue queue = new PeriodQueue();
    public final List<AnalyticsListener> listeners = new CopyOnWriteArrayList<>();

    public EventTime createEventTime(PeriodId periodId) {
        return new EventTime(SystemClock.elapsedRealtime(), periodId);
    }

    public void sendEvent(EventTime eventTime, int eventId, EventAction action) {
        // The copy-on-write list iterates over a snapshot, so listeners may add or remove
        // listeners during dispatch without error.
        for (AnalyticsListener listener : listeners) {
            listener.onEvent(eventTime, eventId, action);
        }
    }
}
