/*
 * Carries the tracker, key, log tag and extras for one score request. A failure is logged at
 * warning level with the key and the cause.
 */
package app.task;

import android.os.Bundle;
import android.util.Log;

// Receives the outcome of a score future for tracker.
public class ScoreCallback {
    public final ScoreTracker tracker;
    public final String key;
    public final String tag;
    public final Bundle extras;

    public ScoreCallback(ScoreTracker tracker, String key, String tag, Bundle extras) {
        this.tracker = tracker;
        this.key = key;
        this.tag = tag;
        this.extras = extras;
    }

    public void onFailure(Throwable cause) {
        Log.w(tag, "Score failed for " + key, cause);
    }
}
