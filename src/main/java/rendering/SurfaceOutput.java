/*
 * An output surface together with whoever listens for its events.
 */
package rendering;

import android.view.Surface;
import functional.OutputEventConsumer;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

// An output that a processor renders into.
public class SurfaceOutput {
    public final Surface surface;
    // Who gets this output's events, and on which executor.
    public final AtomicReference<OutputEventConsumer> listener = new AtomicReference<>();
    public Executor executor;

    public SurfaceOutput(Surface surface) {
        this.surface = surface;
    }

    public Surface getSurface(Executor executor, OutputEventConsumer listener) {
        // The executor and listener are recorded before the surface is returned, so events can
        // reach the listener as soon as a caller holds the surface; a later call replaces both.
        this.executor = executor;
        this.listener.set(listener);
        return surface;
    }
}
