/*
 * Immutable pair of an elapsed-realtime timestamp in milliseconds and the period the event belongs
 * to.
 */
package analytics;

import source.PeriodId;

public class EventTime {
    public final long realtimeMs;
    public final PeriodId periodId;

    public EventTime(long realtimeMs, PeriodId periodId) {
        this.realtimeMs = realtimeMs;
        this.periodId = periodId;
    }
}
