package core;

import com.google.android.gms.internal.ads.Mc;
import com.google.android.gms.internal.measurement.z_2;
import events.CameraEvents;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// Sends the initialized camera's preview size, modes and point support on its event channel.
public class CameraAreaUpdate implements Runnable {
    public static final String CHANNEL = "dev.flutter.pigeon.camera_android.CameraEventApi.initialized";
    public final CameraEvents events;
    public final List<Object> values;

    public CameraAreaUpdate(CameraEvents events, Integer width, Integer height, Boolean exposurePoint, Boolean focusPoint, exposurelock.ExposureMode exposureMode, autofocus.FocusMode focusMode) {
        this.events = events;
        values = Arrays.asList(width, height, exposureMode, focusMode, exposurePoint, focusPoint);
    }

    @Override
    public void run() {
        z_2 cameraApi = events.cameraApi;
        String channel = CHANNEL + cameraApi.Y;
        new Mc(cameraApi.Z, channel, io.flutter.plugins.camera.x_2.d, null, 5).h(new ArrayList<>(values), new channels.ChannelReply(2, new replies.ReplyHandler(8), channel));
    }
}
