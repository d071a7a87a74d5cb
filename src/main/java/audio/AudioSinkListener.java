/*
 * Wraps a ComponentListener that is fixed at construction.
 */
package audio;

import playback.ComponentListener;

public class AudioSinkListener {
    public final ComponentListener listener;

    public AudioSinkListener(ComponentListener listener) {
        this.listener = listener;
    }
}
