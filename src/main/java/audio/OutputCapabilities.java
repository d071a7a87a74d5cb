/*
 * Works out which encodings and how many channels an audio device can play for given output
 * attributes. resolve starts from 16-bit PCM in stereo. For devices other than Bluetooth, it adds
 * the formats found both in the platform's direct profiles (API level 33 and up) and on the
 * device. The TreeSet keeps encodings sorted and without duplicates.
 */
package audio;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioProfile;

import java.util.Set;
import java.util.TreeSet;

import media.OutputAttributes;

public class OutputCapabilities {
    // Playable encodings in ascending order; 16-bit PCM is always among them.
    public final Set<Integer> encodings;
    public final int maxChannelCount;

    public OutputCapabilities(Set<Integer> encodings, int maxChannelCount) {
        this.encodings = encodings;
        this.maxChannelCount = maxChannelCount;
    }

    public static OutputCapabilities resolve(Context context, OutputAttributes attributes, AudioDeviceInfo device) {
        Set<Integer> encodings = new TreeSet<>();
        encodings.add(AudioFormat.ENCODING_PCM_16BIT);
        // Two channels is the floor; only profiles with wider masks raise it.
        int maxChannelCount = 2;
        int type = device.getType();
        // Bluetooth outputs take stereo PCM only. Otherwise the platform's direct profiles for these
        // attributes count, as far as the device has a profile of their encoding.
        if (type != AudioDeviceInfo.TYPE_BLUETOOTH_A2DP && type != AudioDeviceInfo.TYPE_BLE_HEADSET && type != AudioDeviceInfo.TYPE_BLE_SPEAKER) {
            AudioManager audioManager = context.getSystemService(AudioManager.class);
            for (AudioProfile profile : audioManager.getDirectProfilesForAttributes(attributes.audioAttributes)) {
                for (AudioProfile deviceProfile : device.getAudioProfiles()) {
                    // A format counts only if one of the device's own profiles has it. Matches
                    // repeated across device profiles add nothing new to the set.
                    if (deviceProfile.getFormat() == profile.getFormat()) {
                        encodings.add(profile.getFormat());
                        for (int mask : profile.getChannelMasks()) {
                            // The channel count is the number of bits set in the mask, so a mask
                            // with six bits set raises the maximum to 6.
                            maxChannelCount = Math.max(maxChannelCount, Integer.bitCount(mask));
                        }
                    }
                }
            }
        }
        return new OutputCapabilities(encodings, maxChannelCount);
    }
}
