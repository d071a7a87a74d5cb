/*
 * Gives access to the LoaderOwner fixed at construction.
 */
package tracks;

public class TrackManager {
    public final LoaderOwner owner;

    public TrackManager(LoaderOwner owner) {
        this.owner = owner;
    }
}
