/*
 * Robolectric tests that run a DispatchTask with a target, a kind number and a payload, then check
 * camera-side effects: output and input surfaces on the processors, session setup, plugin
 * callbacks, and messages on the event channels. A fake transport records every send into the sent
 * list and keeps the last reply, so assertions compare channel and message pairs. Work that a task
 * posts to the main looper becomes visible only after the looper is idled.
 */
package app.runner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.os.*;
import android.util.Size;
import android.view.Surface;
import channels.ChannelReply;
import core.*;
import dualrendering.DualSurfaceProcessor;
import events.CameraEvents;
import io.flutter.plugins.camera.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import rendering.*;

@RunWith(RobolectricTestRunner.class)
public class CameraJobsTest {
    /**
     * Prefix that every expected channel name below starts with.
     */
    static final String API = "dev.flutter.pigeon.camera_android.Camera";
    final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Filled by the fake transport with channel and message, and by plugin callbacks with their
     * values; JUnit gives each test a fresh list.
     */
    final List<Object> sent = new ArrayList<>();
    /**
     * The reply handed over with the latest send, kept so a test can answer it.
     */
    ChannelReply reply;

    /**
     * Runs the task at once on the test thread; anything it posts waits on the paused main looper.
     */
    static void run(Object target, int kind, Object payload) {
        new DispatchTask(target, kind, payload).run();
    }

    /**
     * Both APIs share one recording transport, and the camera API's .1 suffix is what ends the
     * camera channel names expected below.
     */
    CameraEvents events() {
        CameraEvents e = new CameraEvents();
        e.handler = main;
        e.cameraApi = new com.google.android.gms.internal.measurement.CameraEventApi();
        e.cameraApi.channelSuffix = ".1";
        // Records the channel and then the message as two separate list entries.
        e.cameraApi.transport = (channel, message, r) -> {
            sent.addAll(List.of(channel, message));
            reply = r;
        };
        e.globalApi = new api.GlobalApi();
        e.globalApi.messageTransport = e.cameraApi.transport;
        return e;
    }

    static SurfaceRequest request(boolean primary) {
        SurfaceRequest r = new SurfaceRequest();
        r.primary = primary;
        r.resolution = new Size(640, 480);
        return r;
    }

    @Test
    public void outputSurfaceRegisteredThenDroppedOnItsEvent() {
        SurfaceProcessor single = new SurfaceProcessor(main);
        DualSurfaceProcessor dual = new DualSurfaceProcessor(main);
        SurfaceOutput one = new SurfaceOutput(new Surface(new SurfaceTexture(0)));
        SurfaceOutput two = new SurfaceOutput(new Surface(new SurfaceTexture(0)));
        run(single, 1, one);
        run(dual, 6, two);
        assertEquals(List.of(one.surface), single.renderer.outputSurfaces);
        assertEquals(Map.of(one, one.surface), single.outputSurfaces);
        assertEquals(List.of(two.surface), dual.renderer.outputSurfaces);
        assertEquals(Map.of(two, two.surface), dual.outputSurfaces);
        run(one, 3, one.listener);
        run(two, 3, two.listener);
        assertEquals(List.of(Map.of(), List.of(), Map.of(), List.of()),
                List.of(single.outputSurfaces, single.renderer.outputSurfaces, dual.outputSurfaces, dual.renderer.outputSurfaces));
    }

    @Test
    public void inputSurfaceOnGlThread() {
        SurfaceProcessor p = new SurfaceProcessor(main);
        SurfaceRequest request = request(true);
        TransformationInfo info = new TransformationInfo();
        request.transformationInfo = info;
        run(p, 2, request);
        assertEquals(1, p.inputSurfaceCount);
        assertNotNull(request.surface);
        assertNull(request.transformationCallback.info);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(info, request.transformationCallback.info);
        // Pointing the renderer at another thread makes kind 2 throw; the test expects the count
        // to have already risen to 2 and no surface to be set.
        p.renderer.glThread = new Thread();
        SurfaceRequest late = request(true);
        assertThrows(IllegalStateException.class, () -> run(p, 2, late));
        assertEquals(2, p.inputSurfaceCount);
        assertNull(late.surface);
        // An uninitialized renderer is also expected to make kind 2 throw.
        p.renderer.initialized.set(false);
        assertThrows(IllegalStateException.class, () -> run(p, 2, late));
    }

    @Test
    public void dualInputSurfaces() {
        DualSurfaceProcessor p = new DualSurfaceProcessor(main);
        SurfaceRequest primary = request(true);
        SurfaceRequest secondary = request(false);
        run(p, 5, primary);
        run(p, 5, secondary);
        assertEquals(2, p.inputSurfaceCount);
        assertSame(p.primaryTexture, shadowOf(primary.surface).getSurfaceTexture());
        assertSame(p.secondaryTexture, shadowOf(secondary.surface).getSurfaceTexture());
    }

    @Test
    public void sessionNeedsCamera() {
        session.SessionConfig config = new session.SessionConfig();
        config.camera = new CameraHandle();
        run(new usecase.UseCaseSet(), 18, config);
        config.camera = null;
        assertThrows(NullPointerException.class, () -> run(null, 18, config));
    }

    @Test
    public void pluginCallbacksGetValues() {
        exposure.ExposureOffset offset = new exposure.ExposureOffset();
        offset.value = 1.5;
        run((ExposureOffsetCallback) sent::add, 21, offset);
        run((StringCallback) sent::add, 24, "path");
        assertEquals(List.of(1.5, "path"), sent);
    }

    @Test
    public void areaUpdatePostedThenSent() {
        CameraCharacteristics cc = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(cc).set(CameraCharacteristics.CONTROL_MAX_REGIONS_AE, 1);
        PointFeature point = new PointFeature();
        point.cameraProperties = new CameraProperties();
        point.cameraProperties.characteristics = cc;
        exposurelock.ExposureLockFeature lock = new exposurelock.ExposureLockFeature();
        lock.mode = exposurelock.ExposureMode.LOCKED;
        autofocus.AutoFocusFeature focus = new autofocus.AutoFocusFeature();
        focus.mode = autofocus.FocusMode.AUTO;
        CameraCallback b = new CameraCallback();
        b.camera = new Camera();
        b.camera.events = events();
        b.camera.cameraFeatures = new CameraFeatures();
        b.camera.cameraFeatures.features.putAll(Map.of("EXPOSURE_LOCK", lock, "AUTO_FOCUS", focus, "EXPOSURE_POINT", point, "FOCUS_POINT", point));
        preview.ResolutionInfo info = new preview.ResolutionInfo();
        info.resolution = new Size(1280, 720);
        run(b, 22, info);
        // Kind 22 only posts the update; nothing is sent until the looper runs.
        assertTrue(sent.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // The message carries the 1280 by 720 size, both modes and two flags, on the area channel
        // with the .1 suffix.
        assertEquals(List.of(CameraAreaUpdate.CHANNEL + ".1", List.of(1280, 720, lock.mode, focus.mode, true, false)), sent);
    }

    @Test
    public void orientationSentOnGlobalChannel() {
        CameraEvents events = events();
        for (orientation.ScreenOrientation o : orientation.ScreenOrientation.values()) {
            sent.clear();
            run(events, 23, o);
            assertEquals(List.of(API + "GlobalEventApi.deviceOrientationChanged",
                    List.of(DeviceOrientation.valueOf(o.name()))), sent);
        }
    }

    @Test
    public void errorSentOnCameraChannel() {
        run(events(), 25, "boom");
        assertEquals(List.of(API + "EventApi.error.1", List.of("boom")), sent);
        reply.reply(null);
        assertTrue(reply.handler.error.getMessage().endsWith("CameraEventApi.error.1"));
    }

    @Test
    public void illegalStateReported() {
        transport.ErrorSink sink = (code, message) -> sent.addAll(List.of(code, message));
        run(sink, 28, new IllegalStateException("x"));
        run(sink, 28, new IllegalStateException());
        String e = "IllegalStateException";
        assertEquals(List.of(e, "Caught " + e + ": x", e, "Caught " + e + ": null"), sent);
    }
}
