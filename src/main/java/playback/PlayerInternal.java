package playback;

// The internal player that delivers messages on an external thread.
public class PlayerInternal {
}
