/*
 * Publishes a camera's initialization details on a message channel. The channel name ends with the
 * camera API's suffix, so each API instance has its own channel. The constructor fixes the values
 * in their send order, and run sends them once, with the reply tied to the same channel name.
 */
package core;

import com.google.android.gms.internal.ads.MessageChannel;
import com.google.android.gms.internal.measurement.CameraEventApi;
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
        // The list order, not the parameter order, is what gets sent: exposure and focus modes
        // come before the two point-support flags.
        values = Arrays.asList(width, height, exposureMode, focusMode, exposurePoint, focusPoint);
    }

    @Override
    public void run() {
        CameraEventApi cameraApi = events.cameraApi;
        String channel = CHANNEL + cameraApi.channelSuffix;
        // Each send gets a fresh mutable copy, so the stored list itself is never handed out.
        new MessageChannel(cameraApi.transport, channel, io.flutter.plugins.camera.MessageCodec.INSTANCE, null, 5).send(new ArrayList<>(values), new channels.ChannelReply(2, new replies.ReplyHandler(8), channel));
    }
}
