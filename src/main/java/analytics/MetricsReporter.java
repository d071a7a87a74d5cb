/*
 * Opens a platform media metrics playback session once, at construction, and keeps it in session;
 * MediaMetricsManager exists from API level 31.
 */
package analytics;

import android.content.Context;
import android.media.metrics.MediaMetricsManager;
import android.media.metrics.PlaybackSession;

public class MetricsReporter {
    public final PlaybackSession session;

    public MetricsReporter(Context context) {
        session = context.getSystemService(MediaMetricsManager.class).createPlaybackSession();
    }
}
