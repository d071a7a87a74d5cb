/*
 * Receives player messages by type; a failure in handling is reported as a PlaybackError.
 */
package playback;

public interface MessageTarget {
    void handleMessage(int type, Object content) throws PlaybackError;
}
