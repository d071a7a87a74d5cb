/*
 * Holds one media item's current timeline, which can be replaced.
 */
package playback;

import media.TimelineSnapshot;

public class MediaHolder {
    public TimelineSnapshot timeline;
}
