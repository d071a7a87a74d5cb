/*
 * Receives frames from an input SurfaceTexture and keeps a map from each output to its Surface,
 * with its work tied to one handler's thread. The constructor records that looper's thread as the
 * renderer's GL thread and marks the renderer initialized before any surface is added.
 */
package rendering;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;
import executors.GlExecutor;

import java.util.HashMap;
import java.util.Map;

// Takes camera frames on an input texture and renders them to its outputs on the GL thread.
public class SurfaceProcessor implements SurfaceTexture.OnFrameAvailableListener {
    public final Handler handler;
    public final GlExecutor executor;
    public final Renderer renderer = new Renderer();
    public final Map<SurfaceOutput, Surface> outputSurfaces = new HashMap<>();
    /**
     * Number of input surfaces currently open; SurfaceReleaser lowers it by one when a surface is
     * freed.
     */
    public int inputSurfaceCount;

    // The GL thread is the handler's thread; the renderer is set up there.
    public SurfaceProcessor(Handler handler) {
        this.handler = handler;
        executor = new GlExecutor(handler);
        renderer.glThread = handler.getLooper().getThread();
        renderer.initialized.set(true);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        texture.updateTexImage();
    }
}
