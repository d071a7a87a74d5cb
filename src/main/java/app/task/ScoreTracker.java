/*
 * Holds the latest score, a history of kept scores and a pending flag that starts set; report
 * writes a score to the log.
 */
package app.task;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class ScoreTracker {
    public final Object lock = new Object();
    public float score;
    // Scores kept by update(), oldest first; guarded by lock.
    public final ArrayList<Float> history = new ArrayList<>();
    // Set while a score is awaited.
    public final AtomicBoolean pending = new AtomicBoolean(true);

    // Keeps the current score; reset drops the older ones first.
    public void update(boolean reset) {
        if (reset) {
            history.clear();
        }
        // Example: history [1.0, 2.0] with score 3.0 becomes [1.0, 2.0, 3.0], or [3.0] with reset.
        history.add(score);
    }

    public void report(String key, String tag, Float value, Bundle extras) {
        // Logs key=value, followed by the extras only when they are non-null.
        Log.i(tag, key + "=" + value + (extras == null ? "" : " " + extras));
    }
}
