/*
 * Tears down one input surface of a DualSurfaceProcessor and lowers the processor's input count.
 */
package dualrendering;

import android.graphics.SurfaceTexture;
import android.view.Surface;

// Run when the consumer is done with an input surface of the dual processor.
public class DualSurfaceReleaser implements Runnable {
    public final DualSurfaceProcessor processor;
    public final SurfaceTexture texture;
    public final Surface surface;

    public DualSurfaceReleaser(DualSurfaceProcessor processor, SurfaceTexture texture, Surface surface) {
        this.processor = processor;
        this.texture = texture;
        this.surface = surface;
    }

    @Override
    public void run() {
        // The listener is cleared first, so that no frame callback reaches the processor for a
        // texture that is about to be released.
        texture.setOnFrameAvailableListener(null);
        texture.release();
        surface.release();
        processor.inputSurfaceCount--;
    }
}
