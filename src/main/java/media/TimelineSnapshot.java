/*
 * An array of periods, fixed at construction, that can be searched by uid.
 */
package media;

public class TimelineSnapshot {
    public final TimelineWindow[] periods;

    public TimelineSnapshot(TimelineWindow... periods) {
        this.periods = periods;
    }

    public boolean isEmpty() {
        return periods.length == 0;
    }

    // Copies the period with that uid into window; a uid not in this timeline throws.
    public TimelineWindow getPeriod(Object uid, TimelineWindow window) {
        // The first match wins. It is copied into the caller's window, so one scratch window can
        // be reused across look-ups without allocating.
        for (TimelineWindow period : periods) {
            if (period.uid.equals(uid)) {
                window.uid = period.uid;
                window.windowIndex = period.windowIndex;
                window.offset = period.offset;
                return window;
            }
        }
        throw new IllegalArgumentException("No period " + uid);
    }
}
