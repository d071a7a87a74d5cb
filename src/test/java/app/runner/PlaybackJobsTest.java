/*
 * Robolectric tests that run DispatchTask kinds against playback, audio, metrics and loading
 * targets and check their effects. The got list collects whatever callbacks, listeners and proxies
 * receive. The shared PlayerCore and capabilities receiver give the tests a place to observe
 * results. Posted work becomes visible only after the main looper is idled.
 */
package app.runner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.*;
import android.media.metrics.*;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.*;
import analytics.*;
import audio.*;
import com.google.android.gms.internal.ads.MessageChannel;
import holders.ValueHolder;
import java.lang.reflect.Proxy;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicBoolean;
import loading.MediaLoader;
import media.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;
import playback.*;
import source.PeriodId;
import tracks.*;

@RunWith(RobolectricTestRunner.class)
public class PlaybackJobsTest {
    final android.content.Context ctx = RuntimeEnvironment.getApplication();
    final List<Object> got = new ArrayList<>();
    /**
     * Receives the decoder counters and analytics events sent through its component listener.
     */
    final PlayerCore owner = new PlayerCore();

    static void run(Object target, int kind, Object payload) {
        new DispatchTask(target, kind, payload).run();
    }

    @Test
    public void wifiLockReleasedOnlyWhileFlagSet() {
        wifi.WifiLockManager m = new wifi.WifiLockManager();
        m.wifiLock = ctx.getSystemService(WifiManager.class).createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "t");
        m.wifiLock.acquire();
        run(m, 0, new AtomicBoolean(false));
        assertTrue(m.wifiLock.isHeld());
        run(m, 0, new AtomicBoolean(true));
        assertFalse(m.wifiLock.isHeld());
        m.wifiLock = null;
        run(m, 0, new AtomicBoolean(true));
    }

    @Test
    public void playbackUpdateAppliedWhenPendingReachesZero() {
        TimelineWindow period = new TimelineWindow();
        period.uid = "a";
        period.offset = 5000;
        PlaylistTimeline playlist = new PlaylistTimeline(new TimelineSnapshot(), new TimelineSnapshot(period));
        PlaybackState old = new PlaybackState(new TimelineSnapshot(), new PeriodId("z", -1), 0, 0);
        PlaybackState next = new PlaybackState(playlist, new PeriodId("a", -1), 2000, 0);
        PlayerController c = new PlayerController(old);
        c.mediaHolders.addAll(List.of(new MediaHolder(), new MediaHolder()));
        c.pendingOperationCount = 3;
        run(c, 7, new PlaybackUpdate(next, 2, true, 4));
        assertSame(old, c.playbackState);
        run(c, 7, new PlaybackUpdate(next, 1, true, 2));
        assertSame(next, c.playbackState);
        // The discontinuity position is the period offset plus the position, 5000 + 2000 = 7000,
        // and the reason is 2, as the second update carries.
        assertEquals(List.of(true, 7000L, 2), List.of(c.positionChanged, c.discontinuityPositionMs, c.discontinuityReason));
        // The second holder takes the playlist's second timeline, where period a lies, so the
        // current index is 1.
        assertSame(playlist.timelines[1], c.mediaHolders.get(1).timeline);
        assertEquals(1, c.getCurrentIndex());
        // With one holder left for a two-timeline playlist, applying the update is expected to
        // throw.
        c.mediaHolders.remove(0);
        c.pendingOperationCount = 1;
        assertThrows(IllegalArgumentException.class, () -> run(c, 7, new PlaybackUpdate(next, 1, false, 0)));
    }

    @Test
    public void messageHandledAndMarkedProcessed() throws Exception {
        MessageWrapper message = new MessageWrapper((type, content) -> got.add(type + ":" + content), 5, "hi");
        FutureTask<Boolean> waiter = new FutureTask<>(message::blockUntilDelivered);
        new Thread(waiter).start();
        run(new PlayerInternal(), 8, message);
        assertEquals(List.of("5:hi"), got);
        assertTrue(waiter.get(5, TimeUnit.SECONDS));
        // A cancelled message is not delivered, and waiting on it returns false.
        MessageWrapper canceled = new MessageWrapper((type, content) -> got.add("late"), 2, null);
        canceled.cancel();
        run(new PlayerInternal(), 8, canceled);
        assertEquals(List.of("5:hi"), got);
        assertFalse(canceled.blockUntilDelivered());
        // A PlaybackError from the target escapes wrapped in a RuntimeException, yet the message
        // is still marked processed and one log line is written.
        MessageWrapper failing = new MessageWrapper((type, content) -> { throw new PlaybackError("x"); }, 1, null);
        Exception e = assertThrows(RuntimeException.class, () -> run(new PlayerInternal(), 8, failing));
        assertTrue(e.getCause() instanceof PlaybackError && failing.processed);
        assertEquals(1, ShadowLog.getLogsForTag("ExoPlayerImplInternal").size());
    }

    @Test
    public void metricsEventsReachTheSession() {
        org.robolectric.util.ReflectionHelpers.setField(ctx.getSystemService(MediaMetricsManager.class), "mService",
                Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {IMediaMetricsManager.class}, (p, m, a) -> got.add(a[1])));
        MetricsReporter reporter = new MetricsReporter(ctx);
        List<Object> events = List.of(new TrackChangeEvent.Builder(TrackChangeEvent.TRACK_TYPE_AUDIO).build(),
                new NetworkEvent.Builder().build(), new PlaybackErrorEvent.Builder().setException(new Exception()).build(),
                new PlaybackMetrics.Builder().build(), new PlaybackStateEvent.Builder().build());
        for (int i = 0; i < 5; i++) {
            run(reporter, 9 + i, events.get(i));
        }
        assertEquals(events, got);
    }

    @Test
    public void decoderStatsReachOwner() {
        DecoderStats stats = new DecoderStats();
        run(new AudioSinkListener(new ComponentListener(owner)), 14, stats);
        assertSame(stats, owner.decoderCounters.value);
    }

    @Test
    public void sinkErrorSendsEvent1013AtReadingPeriod() {
        PeriodId reading = new PeriodId("r", -1);
        owner.analyticsCollector.queue.readingPeriod = reading;
        owner.analyticsCollector.listeners.add((time, id, action) -> got.addAll(List.of(time.periodId, id, action.kind)));
        run(new AudioSinkListener(new ComponentListener(owner)), 15, new AudioTrackInfo());
        assertEquals(List.of(reading, 1013, 0), got);
    }

    /**
     * Shared by the routing tests, and built with default audio attributes.
     */
    final CapabilitiesReceiver receiver = new CapabilitiesReceiver(ctx, new OutputAttributes(new AudioAttributes.Builder().build()));

    /**
     * Connects a message channel to the shared receiver through an audio output, with a no-op
     * routing listener and a main-looper handler.
     */
    MessageChannel routing() {
        AudioOutput output = new AudioOutput();
        output.capabilitiesReceiver = receiver;
        MessageChannel mc = new MessageChannel(null, "x", null, null, 0);
        mc.routingListener = (RoutingListener) router -> {};
        mc.outputHolder = new ValueHolder(output);
        mc.handler = new Handler(Looper.getMainLooper());
        return mc;
    }

    // A device of that type with an AC3 5.1 profile.
    static AudioDeviceInfo device(int type) {
        return AudioDeviceInfoBuilder.newBuilder().setType(type).setProfiles(List.of(AudioProfileBuilder.newBuilder()
                .setFormat(AudioFormat.ENCODING_AC3).setChannelMasks(new int[] {AudioFormat.CHANNEL_OUT_5POINT1}).build())).build();
    }

    @Test
    public void routingChangeUpdatesCapabilitiesOnNewDeviceOnly() {
        AudioDeviceInfo hdmi = device(AudioDeviceInfo.TYPE_HDMI);
        shadowOf(ctx.getSystemService(AudioManager.class)).addOutputDeviceWithDirectProfiles(hdmi);
        MessageChannel mc = routing();
        run(mc, 16, hdmi);
        OutputCapabilities caps = receiver.capabilities;
        assertEquals(Set.of(AudioFormat.ENCODING_PCM_16BIT, AudioFormat.ENCODING_AC3), caps.encodings);
        assertEquals(6, caps.maxChannelCount);
        run(mc, 16, hdmi);
        assertSame(caps, receiver.capabilities);
        // Bluetooth takes stereo PCM only, whatever the platform plays directly.
        run(mc, 16, device(AudioDeviceInfo.TYPE_BLUETOOTH_A2DP));
        assertEquals(Set.of(AudioFormat.ENCODING_PCM_16BIT), receiver.capabilities.encodings);
    }

    @Test
    public void routingReadPostsUpdateOnlyWithRoutedDevice() {
        MessageChannel mc = routing();
        AudioTrack track = new AudioTrack.Builder().build();
        run(mc, 17, track);
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        AudioDeviceInfo hdmi = device(AudioDeviceInfo.TYPE_HDMI);
        ShadowAudioTrack.setRoutedDevice(hdmi);
        run(mc, 17, track);
        assertNull(receiver.routedDevice);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(hdmi, receiver.routedDevice);
    }

    @Test
    public void cancelTrackLoadCancelsLoaderUnderKey() {
        LoaderOwner owner = new LoaderOwner();
        Map<Object, MediaLoader> loaders = owner.loaders;
        for (String key : List.of("k", "j")) {
            loaders.put(key, new MediaLoader(got::add));
            loaders.get(key).load(Uri.parse("file:///none"));
        }
        run(new LoaderCallback(new ValueHolder(new TrackManager(owner))), 19, new TrackRequest("k"));
        assertTrue(loaders.get("k").loading.isCancelled());
        assertFalse(loaders.get("j").loading.isDone());
    }

    @Test
    public void startLoadReadsTheUri() throws Exception {
        java.io.File file = java.io.File.createTempFile("media", null);
        java.nio.file.Files.write(file.toPath(), new byte[] {1, 2, 3});
        MediaLoader loader = new MediaLoader(Runnable::run);
        loader.pending = true;
        run(loader, 20, Uri.fromFile(file));
        assertFalse(loader.pending);
        assertArrayEquals(new byte[] {1, 2, 3}, loader.loading.get());
    }
}
