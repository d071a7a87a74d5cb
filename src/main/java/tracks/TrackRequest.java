/*
 * Carries the key that selects a loader in the LoaderOwner map.
 */
package tracks;

public class TrackRequest {
    public final Object key;

    public TrackRequest(Object key) {
        this.key = key;
    }
}
