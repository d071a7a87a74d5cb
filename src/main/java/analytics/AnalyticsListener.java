/*
 * Receives each event with its time, numeric id and the action naming its callback.
 */
package analytics;

public interface AnalyticsListener {
    void onEvent(EventTime eventTime, int eventId, EventAction action);
}
