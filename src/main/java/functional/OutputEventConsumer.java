/*
 * The callback for a SurfaceOutput's events; SurfaceEventListener is one implementation.
 */
package functional;

import core.SurfaceOutputEvent;

public interface OutputEventConsumer {
    void accept(SurfaceOutputEvent event);
}
