/*
 * Keeps the render state: the initialized flag and GL thread that GlChecks verify, the input
 * texture name, and the output surfaces.
 */
package rendering;

import android.view.Surface;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

// Renders the input texture to the output surfaces; without GL here, it keeps the surfaces.
public class Renderer {
    public final AtomicBoolean initialized = new AtomicBoolean();
    public Thread glThread;
    public int textureName;
    public final List<Surface> outputSurfaces = new ArrayList<>();

    public void registerOutputSurface(Surface surface) {
        // Duplicates are allowed; each removal drops only one entry.
        outputSurfaces.add(surface);
    }
}
