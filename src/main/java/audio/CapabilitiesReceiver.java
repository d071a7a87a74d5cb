/*
 * Keeps the latest OutputCapabilities for a context and output attributes, along with the device
 * audio is routed to. Each onCapabilitiesChanged call replaces the previous capabilities.
 */
package audio;

import android.content.Context;
import android.media.AudioDeviceInfo;

import media.OutputAttributes;

public class CapabilitiesReceiver {
    public final Context context;
    public final OutputAttributes attributes;
    public AudioDeviceInfo routedDevice;
    public OutputCapabilities capabilities;

    public CapabilitiesReceiver(Context context, OutputAttributes attributes) {
        this.context = context;
        this.attributes = attributes;
    }

    public void onCapabilitiesChanged(OutputCapabilities capabilities) {
        this.capabilities = capabilities;
    }
}
