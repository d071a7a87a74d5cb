/*
 * Tears down one input surface in a fixed order: the request's transformation callback and
 * executor are cleared under the request lock, the frame listener is removed before the texture
 * and Surface are released, and the processor's input count then drops by one.
 */
package rendering;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import core.SurfaceRequest;

// Run when the consumer is done with an input surface: stops its callbacks and frees it.
public class SurfaceReleaser implements Runnable {
    public final SurfaceProcessor processor;
    public final SurfaceRequest request;
    public final SurfaceTexture texture;
    public final Surface surface;

    public SurfaceReleaser(SurfaceProcessor processor, SurfaceRequest request, SurfaceTexture texture, Surface surface) {
        this.processor = processor;
        this.request = request;
        this.texture = texture;
        this.surface = surface;
    }

    @Override
    public void run() {
        synchronized (request.lock) {
            request.transformationCallback = null;
            request.transformationExecutor = null;
        }
        texture.setOnFrameAvailableListener(null);
        texture.release();
        surface.release();
        processor.inputSurfaceCount--;
    }
}
