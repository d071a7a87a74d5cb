/*
 * Mutable, so that look-ups can fill a reused instance in place.
 */
package media;

// A period's place: its uid, the window holding it, and its start within that window.
public class TimelineWindow {
    public Object uid;
    public int windowIndex;
    public long offset;
}
