/*
 * Holds the CapabilitiesReceiver of an audio output, null until a caller sets it.
 */
package audio;

public class AudioOutput {
    public CapabilitiesReceiver capabilitiesReceiver;
}
