/*
 * The checked exception a MessageTarget throws when handling a message fails.
 */
package playback;

public class PlaybackError extends Exception {
    public PlaybackError(String message) {
        super(message);
    }
}
