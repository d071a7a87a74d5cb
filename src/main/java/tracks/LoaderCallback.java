/*
 * Wraps a holder given at construction; the final field means the holder is never replaced.
 */
package tracks;

import holders.ValueHolder;

public class LoaderCallback {
    // Holds the TrackManager.
    public final ValueHolder holder;

    public LoaderCallback(ValueHolder holder) {
        this.holder = holder;
    }
}
