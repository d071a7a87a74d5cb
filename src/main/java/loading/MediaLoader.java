/*
 * Loads a Uri's full contents as bytes in a FutureTask on the given executor, and keeps the task
 * so that it can be cancelled.
 */
package loading;

import android.net.Uri;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

// Reads a Uri's bytes on the executor it is given.
public class MediaLoader {
    public final Executor executor;
    public boolean pending;
    public FutureTask<byte[]> loading;

    public MediaLoader(Executor executor) {
        this.executor = executor;
    }

    public void load(Uri uri) {
        // Failures in opening or reading stay inside the task and surface from its get; the stream
        // is closed either way.
        loading = new FutureTask<>(() -> {
            try (InputStream in = new URL(uri.toString()).openStream()) {
                return in.readAllBytes();
            }
        });
        // A second load replaces the stored task, so a later cancel reaches only the newest one.
        executor.execute(loading);
    }

    // Stops the load in progress, interrupting its thread when asked to; nothing to stop before load.
    public void cancel(boolean mayInterrupt) {
        if (loading != null) {
            loading.cancel(mayInterrupt);
        }
    }
}
