/*
 * A plain mutable record: its fields are public and non-final, so a receiver can read or change
 * the counts and the discontinuity flag and reason before applying the state.
 */
package playback;

// What the internal player reports: how many pending operations it settles, and the state after them.
public class PlaybackUpdate {
    public int operationCount;
    public boolean positionDiscontinuity;
    public int discontinuityReason;
    public PlaybackState state;

    public PlaybackUpdate(PlaybackState state, int operationCount, boolean positionDiscontinuity, int discontinuityReason) {
        this.state = state;
        this.operationCount = operationCount;
        this.positionDiscontinuity = positionDiscontinuity;
        this.discontinuityReason = discontinuityReason;
    }
}
