/*
 * A single-method callback; each image arrives as a raw, untyped Map.
 */
package imagestream;

import java.util.Map;

/** Receives each camera image as a map; handed in by the host. */
public interface ImageStreamHandler {
    void onImage(Map image);
}
