/*
 * Holds the GL-side state for two camera inputs: a renderer bound to the handler's thread, an
 * executor that posts to that thread, a map from outputs to their surfaces, and the two input
 * textures. DualSurfaceReleaser and SurfaceEventListener remove inputs and outputs again.
 */
package dualrendering;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;
import executors.GlExecutor;
import rendering.SurfaceOutput;

import java.util.HashMap;
import java.util.Map;

// Renders a primary and a secondary camera input to its outputs on the GL thread.
public class DualSurfaceProcessor implements SurfaceTexture.OnFrameAvailableListener {
    public final Handler handler;
    public final GlExecutor executor;
    public final DualRenderer renderer = new DualRenderer();
    public final Map<SurfaceOutput, Surface> outputSurfaces = new HashMap<>();
    public int inputSurfaceCount;
    public SurfaceTexture primaryTexture;
    public SurfaceTexture secondaryTexture;

    public DualSurfaceProcessor(Handler handler) {
        this.handler = handler;
        executor = new GlExecutor(handler);
        // Binding glThread to the looper's thread makes GlChecks.checkThread pass only on the
        // handler's thread.
        renderer.glThread = handler.getLooper().getThread();
        renderer.initialized.set(true);
    }

    // A secondary frame latches the latest frame of both inputs.
    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        // primaryTexture must be set before any frame arrives.
        primaryTexture.updateTexImage();
        texture.updateTexImage();
    }
}
