/*
 * An event that names the SurfaceOutput it concerns, as handed to output listeners.
 */
package core;

import rendering.SurfaceOutput;

public class SurfaceOutputEvent {
    public final SurfaceOutput output;

    public SurfaceOutputEvent(SurfaceOutput output) {
        this.output = output;
    }
}
