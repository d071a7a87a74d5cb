/*
 * Flattens several child timelines into a single list of periods and also keeps the children.
 */
package playback;

import java.util.ArrayList;
import java.util.List;

import media.TimelineSnapshot;
import media.TimelineWindow;

// One window per child timeline: a child's periods take the child's index as their window.
public class PlaylistTimeline extends TimelineSnapshot {
    public final TimelineSnapshot[] timelines;

    public PlaylistTimeline(TimelineSnapshot... timelines) {
        // join is static because it must run before super, which takes the flattened array.
        super(join(timelines));
        this.timelines = timelines;
    }

    private static TimelineWindow[] join(TimelineSnapshot[] timelines) {
        List<TimelineWindow> periods = new ArrayList<>();
        for (int index = 0; index < timelines.length; index++) {
            for (TimelineWindow period : timelines[index].periods) {
                // The copies leave the children's own windows untouched. For example, children [p,
                // q] and [r] give p and q window 0 and r window 1.
                TimelineWindow copy = new TimelineWindow();
                copy.uid = period.uid;
                copy.windowIndex = index;
                copy.offset = period.offset;
                periods.add(copy);
            }
        }
        return periods.toArray(new TimelineWindow[0]);
    }
}
