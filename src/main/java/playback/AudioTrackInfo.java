package playback;

// Describes the audio track an audio sink error concerns.
public class AudioTrackInfo {
}
