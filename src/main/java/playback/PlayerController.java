/*
 * Tracks a player's current state, its pending operations and discontinuity, and a masked seek
 * index. getCurrentIndex answers from the mask while one is set, and otherwise from the state's
 * timeline; updateState swaps in a new state and records the details of the change.
 */
package playback;

import java.util.ArrayList;
import java.util.List;

import media.TimelineWindow;

public class PlayerController {
    public int pendingOperationCount;
    public int pendingDiscontinuityReason;
    public boolean hasPendingDiscontinuity;
    public PlaybackState playbackState;
    // -1 when no seek is masked.
    public int maskingIndex = -1;
    public long maskingPositionMs;
    public final List<MediaHolder> mediaHolders = new ArrayList<>();
    // Scratch window for period look-ups.
    public final TimelineWindow period = new TimelineWindow();
    // What the last updateState changed.
    public int timelineChangeReason;
    public boolean positionChanged;
    public int discontinuityReason;
    public long discontinuityPositionMs;
    public int discontinuityWindowIndex;

    public PlayerController(PlaybackState playbackState) {
        this.playbackState = playbackState;
    }

    // A masked seek's index while there is one (or no timeline to ask), otherwise the window of the current period.
    public int getCurrentIndex() {
        // For example, a maskingIndex of 3 returns 3; with no mask and an empty timeline, max(-1,
        // 0) returns 0.
        if (maskingIndex != -1 || playbackState.timeline.isEmpty()) {
            return Math.max(maskingIndex, 0);
        }
        // Looks up the current period by uid and fills the shared scratch window; a uid missing
        // from the timeline throws.
        return playbackState.timeline.getPeriod(playbackState.periodId.uid, period).windowIndex;
    }

    public void updateState(PlaybackState state, int timelineChangeReason, boolean positionChanged, int discontinuityReason, long positionMs, int windowIndex) {
        playbackState = state;
        this.timelineChangeReason = timelineChangeReason;
        this.positionChanged = positionChanged;
        this.discontinuityReason = discontinuityReason;
        discontinuityPositionMs = positionMs;
        discontinuityWindowIndex = windowIndex;
    }
}
