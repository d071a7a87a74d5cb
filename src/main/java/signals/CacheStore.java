/*
 * Opens the signal_cache preferences on demand: the first ensureLoaded call fetches them and one
 * shared editor under the lock, and later calls leave both unchanged, so they stay null until it
 * is called.
 */
package signals;

import android.content.Context;
import android.content.SharedPreferences;

public class CacheStore {
    public static final String NAME = "signal_cache";

    public final Object lock = new Object();
    public final Context context;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public CacheStore(Context context) {
        this.context = context;
    }

    public void ensureLoaded() {
        synchronized (lock) {
            if (prefs == null) {
                prefs = context.getSharedPreferences(NAME, 0);
                editor = prefs.edit();
            }
        }
    }
}
