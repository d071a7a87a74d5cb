package audio;

import android.media.AudioRouting;

// Registered with the audio track while routing changes are followed.
public interface RoutingListener extends AudioRouting.OnRoutingChangedListener {
}
