/*
 * Carries a consumer's surface request and, once it is answered, the surface, the executor for its
 * releaser, and the releaser itself. Transformation details are kept apart, under the lock.
 */
package core;

import android.util.Size;
import android.view.Surface;

import java.util.concurrent.Executor;

// A consumer's request for an input surface of the given resolution.
public class SurfaceRequest {
    public boolean primary;
    public Size resolution;
    // Guards the transformation callback, executor and info.
    public final Object lock = new Object();
    public callbacks.TransformationCallback transformationCallback;
    public Executor transformationExecutor;
    public TransformationInfo transformationInfo;
    public Surface surface;
    public Executor surfaceExecutor;
    public Runnable releaser;

    // The releaser runs on the executor once the surface is no longer used.
    public void provideSurface(Surface surface, Executor executor, Runnable releaser) {
        // A later call overwrites all three, and these writes do not take the lock.
        this.surface = surface;
        surfaceExecutor = executor;
        this.releaser = releaser;
    }
}
