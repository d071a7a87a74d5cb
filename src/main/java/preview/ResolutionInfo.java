/*
 * A mutable holder for a preview resolution.
 */
package preview;

import android.util.Size;

public class ResolutionInfo {
    public Size resolution;
}
