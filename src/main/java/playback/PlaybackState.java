/*
 * An immutable playback snapshot: the timeline, the id of the playing period, and the start and
 * current positions. PlayerController finds the current window from the period id's uid.
 */
package playback;

import media.TimelineSnapshot;
import source.PeriodId;

public class PlaybackState {
    public final TimelineSnapshot timeline;
    public final PeriodId periodId;
    public final long startPosition;
    public final long currentPosition;

    public PlaybackState(TimelineSnapshot timeline, PeriodId periodId, long startPosition, long currentPosition) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.startPosition = startPosition;
        this.currentPosition = currentPosition;
    }
}
