/*
 * A mutable routing holder; CameraAreaUpdate reads cameraApi for the transport and the channel
 * suffix.
 */
package events;

import android.os.Handler;
import api.GlobalApi;
import com.google.android.gms.internal.measurement.CameraEventApi;

// Where a camera's events go: its own event API, the global one, and the handler they are sent on.
public class CameraEvents {
    public CameraEventApi cameraApi;
    public GlobalApi globalApi;
    public Handler handler;
}
