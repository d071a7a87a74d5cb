package playback;

// Counters of one decoder, as the renderer reports them.
public class DecoderStats {
}
