/*
 * Detaches one output from a surface processor when that output reports an event. The constructor
 * captures the processor's output map and renderer, so later events need no reference to the
 * processor itself.
 */
package listeners;

import android.view.Surface;
import core.SurfaceOutputEvent;
import dualrendering.DualSurfaceProcessor;
import rendering.Renderer;
import rendering.SurfaceOutput;
import rendering.SurfaceProcessor;

import java.util.Map;

// An output's event listener: on an event the output's surface leaves the processor and its renderer.
public class SurfaceEventListener implements functional.OutputEventConsumer {
    public final Map<SurfaceOutput, Surface> surfaces;
    public final Renderer renderer;
    public final SurfaceOutput output;

    // Kind 1 is a single-input processor, 2 a dual one.
    public SurfaceEventListener(Object processor, int kind, SurfaceOutput output) {
        // Any kind other than 1 is cast as dual, so a processor of the wrong type fails here with
        // a ClassCastException.
        surfaces = kind == 1 ? ((SurfaceProcessor) processor).outputSurfaces : ((DualSurfaceProcessor) processor).outputSurfaces;
        renderer = kind == 1 ? ((SurfaceProcessor) processor).renderer : ((DualSurfaceProcessor) processor).renderer;
        this.output = output;
    }

    @Override
    public void accept(SurfaceOutputEvent event) {
        // The map yields the output's surface, which is then dropped from the renderer's list; the
        // event's contents are not read.
        renderer.outputSurfaces.remove(surfaces.remove(output));
    }
}
