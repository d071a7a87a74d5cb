/*
 * Immutable trigger: the integer source it belongs to and its timestamp.
 */
package analytics;

public class TriggerUri {
    public final int source;
    public final long timestamp;

    public TriggerUri(int source, long timestamp) {
        this.source = source;
        this.timestamp = timestamp;
    }
}
