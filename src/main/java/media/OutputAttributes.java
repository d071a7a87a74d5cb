/*
 * An immutable wrapper around the platform AudioAttributes used for output.
 */
package media;

import android.media.AudioAttributes;

public class OutputAttributes {
    public final AudioAttributes audioAttributes;

    public OutputAttributes(AudioAttributes audioAttributes) {
        this.audioAttributes = audioAttributes;
    }
}
