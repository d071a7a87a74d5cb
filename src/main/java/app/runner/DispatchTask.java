/*
 * Runs one of many small jobs picked by an integer kind, with a target and a payload set at
 * construction. run() switches on kind and casts target and payload to the types that branch
 * expects, so whoever builds a task must pair kind, target and payload correctly or the cast
 * throws ClassCastException. The jobs cover camera event channels, audio routing changes, playback
 * metrics reporting, player message delivery, player state updates, GL input and output surface
 * setup, wifi lock release and session disposal. Some branches hand work on: kind 17 posts a new
 * kind-16 task to a handler, and kind 22 posts an area update. All three fields are final, so a
 * task does not change after it is built.
 */
package app.runner;

import checks.Checks;

import core.SurfaceRequest;
import core.CameraAreaUpdate;
import core.TransformationNotifier;

import relay.PlayerRelay;

import media.TimelineWindow;
import media.TimelineSnapshot;

import playback.PlaybackState;
import playback.MessageWrapper;
import playback.PlaylistTimeline;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.media.AudioDeviceInfo;
import android.media.AudioRouting;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.util.Size;
import android.view.Surface;

import com.google.android.gms.internal.ads.MessageChannel;
import com.google.android.gms.internal.ads.LockedAction;
import com.google.android.gms.internal.measurement.EventInterceptor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Each instance is a single job. The meaning of target and payload depends entirely on kind, and
 * neither is checked before it is cast.
 */
public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run(). Kinds 0 to 28 each have a case. Any other value falls to the
     * default branch, which treats target as a session name.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * Arguments come in the order target, kind, payload, which differs from the order the fields
     * are declared. Callers such as case 17 depend on this order.
     */
    public DispatchTask(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    // Verifies first, then runs the wrapped task while holding the owner's lock.
    private final void runGuarded() {
        guard.GuardedRunner guardedRunner = (guard.GuardedRunner) target;
        guardedRunner.verifier.verify();
        LockedAction lockSource = guardedRunner.lockOwner;
        // The payload must itself be a DispatchTask, so guarded jobs nest: the inner task's own
        // kind decides what runs under the lock.
        DispatchTask next = (DispatchTask) payload;
        // The wrapped task runs only after verify() returns. Both the perform() call and the task
        // run while holding the lock on lockSource.lock.
        synchronized (lockSource.lock) {
            lockSource.perform();
            next.run();
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            case 26:
                runGuarded();
                return;
            case 27:
                compute.ResultComputer computer = (compute.ResultComputer) target;
                AtomicInteger result = computer.result;
                settings.Options options = computer.options;
                // The computed value is stored in the computer's shared AtomicInteger, so another
                // thread can read it after this task has run. The call always passes 0 as its last
                // argument.
                result.set(computer.compute((EventInterceptor) payload, options, 0));
                return;
            case 25:
                replies.ReplyHandler errorReply = new replies.ReplyHandler(8);
                com.google.android.gms.internal.measurement.CameraEventApi cameraApi = ((events.CameraEvents) target).cameraApi;
                // The channel name is the fixed prefix plus the API's suffix. The same name is
                // given to the reply object, so a reply can be tied to the channel it came from.
                String errorChannel = "dev.flutter.pigeon.camera_android.CameraEventApi.error" + cameraApi.channelSuffix;
                MessageChannel errorChannelApi = new MessageChannel(cameraApi.transport, errorChannel, io.flutter.plugins.camera.MessageCodec.INSTANCE, null, 5);
                // The payload is the error text, sent as a one-element list copied into an
                // ArrayList.
                List errorArgs = Collections.singletonList((String) payload);
                errorChannelApi.send(new ArrayList<>(errorArgs), new channels.ChannelReply(2, errorReply, errorChannel));
                return;
            case 24:
                ((io.flutter.plugins.camera.StringCallback) target).accept((String) payload);
                return;
            case 28:
                String message = String.valueOf(((IllegalStateException) payload).getMessage());
                ((transport.ErrorSink) target).error("IllegalStateException", "Caught IllegalStateException: ".concat(message));
                return;
            case 16:
                MessageChannel routingCallback = (MessageChannel) target;
                // Runs on the handler thread that case 17 posts to. It does nothing when there is
                // no routing listener or no capabilities receiver. Capabilities are recomputed
                // only when the device differs from the last routed one, so repeated reports of
                // the same device cause no work.
                if (((audio.RoutingListener) routingCallback.routingListener) != null) {
                    audio.CapabilitiesReceiver receiver = ((audio.AudioOutput) ((holders.ValueHolder) routingCallback.outputHolder).value).capabilitiesReceiver;
                    if (receiver != null) {
                        AudioDeviceInfo audioDeviceInfo = (AudioDeviceInfo) payload;
                        // The payload is never null here, because case 17 posts this task only for
                        // a non-null device.
                        if (!audioDeviceInfo.equals((AudioDeviceInfo) receiver.routedDevice)) {
                            receiver.routedDevice = audioDeviceInfo;
                            receiver.onCapabilitiesChanged(audio.OutputCapabilities.resolve((Context) receiver.context, receiver.attributes, audioDeviceInfo));
                        }
                    }
                }
                return;
            case 17:
                MessageChannel routingSource = (MessageChannel) target;
                // getClass() dereferences the target, so a null target fails here with
                // NullPointerException before the routing is read.
                routingSource.getClass();
                AudioDeviceInfo routedDevice = ((AudioRouting) payload).getRoutedDevice();
                // When there is no routed device, nothing is posted and the last stored device
                // stays unchanged.
                if (routedDevice != null) {
                    ((Handler) routingSource.handler).post(new DispatchTask(routingSource, 16, routedDevice));
                    return;
                }
                return;
            case 14:
                audio.AudioSinkListener sinkListener = (audio.AudioSinkListener) target;
                sinkListener.getClass();
                // Decoder statistics from the payload are passed on to the owner's decoder
                // counters.
                PlayerRelay.forward(sinkListener.listener.owner.decoderCounters, (playback.DecoderStats) payload);
                return;
            case 15:
                audio.AudioSinkListener errorListener = (audio.AudioSinkListener) target;
                playback.AudioTrackInfo trackInfo = (playback.AudioTrackInfo) payload;
                // Empty block only synchronizes with writers of the track info.
                synchronized (trackInfo) {
                }
                playback.ComponentListener componentListener = errorListener.listener;
                analytics.EventCollector collector = componentListener.owner.analyticsCollector;
                // The event time is built from the collector's queue reading period, so the event
                // is stamped against the period currently being read.
                collector.sendEvent(collector.createEventTime(collector.queue.readingPeriod), 1013, new analytics.EventAction(0));
                return;
            case 11:
                ((analytics.MetricsReporter) target).session.reportPlaybackErrorEvent((PlaybackErrorEvent) payload);
                return;
            case 13:
                PlaybackStateEvent playbackStateEvent = (PlaybackStateEvent) payload;
                ((analytics.MetricsReporter) target).session.reportPlaybackStateEvent(playbackStateEvent);
                return;
            case 12:
                ((analytics.MetricsReporter) target).session.reportPlaybackMetrics((PlaybackMetrics) payload);
                return;
            case 9:
                ((analytics.MetricsReporter) target).session.reportTrackChangeEvent((TrackChangeEvent) payload);
                return;
            case 10:
                ((analytics.MetricsReporter) target).session.reportNetworkEvent((NetworkEvent) payload);
                return;
            case 8:
                MessageWrapper messageWrapper = (MessageWrapper) payload;
                ((playback.PlayerInternal) target).getClass();
                try {
                    // The cancel flag is read under the message's lock; a cancelled message is not
                    // delivered.
                    synchronized (messageWrapper) {
                        if (messageWrapper.canceled) {
                            // A cancelled message returns before markProcessed, so it is neither
                            // handled nor marked processed.
                            return;
                        }
                    }
                    try {
                        messageWrapper.target.handleMessage(messageWrapper.type, messageWrapper.content);
                    } finally {
                        // The message is marked processed whether handleMessage returns normally
                        // or throws.
                        messageWrapper.markProcessed(true);
                    }
                } catch (playback.PlaybackError error) {
                    Logger.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", error);
                    // The checked playback error is logged and rethrown wrapped in a
                    // RuntimeException, since run() cannot throw checked exceptions.
                    throw new RuntimeException(error);
                }
                return;
            case 7:
                playback.PlayerController controller = (playback.PlayerController) target;
                playback.PlaybackUpdate update = (playback.PlaybackUpdate) payload;
                // Operations acknowledged by this update are subtracted from the pending count,
                // and state is applied only once the count reaches zero. For example, with 3
                // pending, an update carrying 2 leaves 1 and changes nothing. A later update
                // carrying 1 brings the count to 0 and applies the state. A discontinuity reported
                // by an earlier partial update is kept in the flags until then.
                int pendingCount = controller.pendingOperationCount - update.operationCount;
                controller.pendingOperationCount = pendingCount;
                if (update.positionDiscontinuity) {
                    controller.pendingDiscontinuityReason = update.discontinuityReason;
                    controller.hasPendingDiscontinuity = true;
                }
                if (pendingCount == 0) {
                    TimelineSnapshot newTimeline = update.state.timeline;
                    // When the timeline goes from non-empty to empty, the masking index is reset
                    // to -1 and the masking position to 0.
                    if (!controller.playbackState.timeline.isEmpty() && newTimeline.isEmpty()) {
                        controller.maskingIndex = -1;
                        controller.maskingPositionMs = 0L;
                    }
                    if (!newTimeline.isEmpty()) {
                        List timelines = Arrays.asList(((PlaylistTimeline) newTimeline).timelines);
                        // The playlist must have exactly one child timeline per media holder. Each
                        // holder then receives the child at the same index.
                        Checks.require(timelines.size() == controller.mediaHolders.size());
                        for (int index = 0; index < timelines.size(); index++) {
                            controller.mediaHolders.get(index).timeline = (TimelineSnapshot) timelines.get(index);
                        }
                    }
                    int windowIndex = -1;
                    // windowIndex stays -1 and positionMs stays at this sentinel unless a position
                    // change is detected below.
                    long positionMs = -9223372036854775807L;
                    boolean positionChanged = true;
                    if (controller.hasPendingDiscontinuity) {
                        boolean bothEmpty = update.state.timeline.isEmpty() && controller.playbackState.timeline.isEmpty();
                        boolean samePeriod = update.state.periodId.equals(controller.playbackState.periodId);
                        boolean samePosition = update.state.startPosition == controller.playbackState.currentPosition;
                        // Only a change of period or position counts as a discontinuity.
                        if (bothEmpty || (samePeriod && samePosition)) {
                            // For example, if the period id is equal and the new start position
                            // equals the current position, the pending discontinuity is dropped
                            // and positionChanged becomes false.
                            positionChanged = false;
                        }
                        if (positionChanged) {
                            windowIndex = controller.getCurrentIndex();
                            // For a content period in a non-empty timeline, the reported position
                            // is the start position plus the offset that getPeriod writes into the
                            // controller's reused period object. A start of 5000 with an offset of
                            // 2000 gives 7000. For ads or an empty timeline, the start position is
                            // used as is.
                            if (!newTimeline.isEmpty() && !update.state.periodId.isAd()) {
                                PlaybackState state = update.state;
                                source.PeriodId periodId = state.periodId;
                                long start = state.startPosition;
                                Object uid = periodId.uid;
                                TimelineWindow timelineWindow = controller.period;
                                newTimeline.getPeriod(uid, timelineWindow);
                                positionMs = start + timelineWindow.offset;
                            } else {
                                positionMs = update.state.startPosition;
                            }
                        }
                    } else {
                        positionChanged = false;
                    }
                    // The flag is cleared before updateState, so the next batch starts without a
                    // discontinuity. The stored reason is not cleared; it is passed along as it
                    // stands.
                    controller.hasPendingDiscontinuity = false;
                    controller.updateState(update.state, 1, positionChanged, controller.pendingDiscontinuityReason, positionMs, windowIndex);
                    return;
                }
                // While operations are still pending, only the counters and discontinuity flags
                // change.
                return;
            case 6:
                dualrendering.DualSurfaceProcessor dualProcessor = (dualrendering.DualSurfaceProcessor) target;
                executors.GlExecutor dualExecutor = dualProcessor.executor;
                rendering.SurfaceOutput request = (rendering.SurfaceOutput) payload;
                // The output's surface is requested with a listener bound to this processor and
                // output. The surface is registered with the renderer and then recorded under the
                // output, so it can later be found by its output.
                Surface dualOutputSurface = request.getSurface(dualExecutor, new listeners.SurfaceEventListener(dualProcessor, 2, request));
                dualProcessor.renderer.registerOutputSurface(dualOutputSurface);
                dualProcessor.outputSurfaces.put(request, dualOutputSurface);
                return;
            case 5:
                dualrendering.DualSurfaceProcessor inputProcessor = (dualrendering.DualSurfaceProcessor) target;
                inputProcessor.inputSurfaceCount++;
                SurfaceRequest surfaceRequest = (SurfaceRequest) payload;
                dualrendering.DualRenderer dualRenderer = inputProcessor.renderer;
                // These checks require an initialized renderer and that the task runs on the
                // renderer's GL thread. The SurfaceTexture below is created from a texture name on
                // that thread.
                glutil.GlChecks.checkFlag(dualRenderer.initialized, true);
                glutil.GlChecks.checkThread(dualRenderer.glThread);
                boolean primary = surfaceRequest.primary;
                // Primary requests use the primary texture name; all other requests use the
                // secondary one. The buffer size is set to the requested resolution before the
                // Surface is created.
                SurfaceTexture surfaceTexture = new SurfaceTexture(primary ? dualRenderer.primaryTextureName : dualRenderer.secondaryTextureName);
                Size size = surfaceRequest.resolution;
                surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight());
                Surface surface = new Surface(surfaceTexture);
                dualrendering.DualSurfaceReleaser releaser = new dualrendering.DualSurfaceReleaser(inputProcessor, surfaceTexture, surface);
                // The releaser is given both the texture and the surface, so it can free them when
                // the requester is done with the surface.
                surfaceRequest.provideSurface(surface, inputProcessor.executor, releaser);
                if (primary) {
                    inputProcessor.primaryTexture = surfaceTexture;
                } else {
                    inputProcessor.secondaryTexture = surfaceTexture;
                    // Only the secondary texture gets a frame-available listener in this branch.
                    // The primary texture is stored without one.
                    surfaceTexture.setOnFrameAvailableListener(inputProcessor, inputProcessor.handler);
                }
                return;
            case 4:
                ((dispatch.Dispatcher) target).deliver((messages.Envelope) payload);
                return;
            case 3:
                rendering.SurfaceOutput eventOutput = (rendering.SurfaceOutput) target;
                eventOutput.getClass();
                ((functional.OutputEventConsumer) ((AtomicReference) payload).get()).accept(new core.SurfaceOutputEvent(eventOutput));
                return;
            case 2:
                rendering.SurfaceProcessor processor = (rendering.SurfaceProcessor) target;
                SurfaceRequest inputRequest = (SurfaceRequest) payload;
                processor.inputSurfaceCount++;
                rendering.Renderer renderer = processor.renderer;
                glutil.GlChecks.checkFlag(renderer.initialized, true);
                glutil.GlChecks.checkThread(renderer.glThread);
                int textureName = renderer.textureName;
                SurfaceTexture texture = new SurfaceTexture(textureName);
                Size bufferSize = inputRequest.resolution;
                texture.setDefaultBufferSize(bufferSize.getWidth(), bufferSize.getHeight());
                Surface inputSurface = new Surface(texture);
                executors.GlExecutor glExecutor = processor.executor;
                callbacks.TransformationCallback callback = new callbacks.TransformationCallback(processor, 13, inputRequest);
                core.TransformationInfo pendingInfo = null;
                // The callback and executor are installed, and any transformation info already
                // present is read, under the request's lock. If info was set before the callback
                // existed, it is delivered right away through the GL executor instead of being
                // missed.
                synchronized (inputRequest.lock) {
                    inputRequest.transformationCallback = callback;
                    inputRequest.transformationExecutor = glExecutor;
                    pendingInfo = inputRequest.transformationInfo;
                }
                if (pendingInfo != null) {
                    glExecutor.execute(new TransformationNotifier(callback, pendingInfo, 0));
                }
                // The surface is handed over together with a releaser that holds the processor,
                // request, texture and surface, so all of them can be released together later.
                inputRequest.provideSurface(inputSurface, processor.executor, new rendering.SurfaceReleaser(processor, inputRequest, texture, inputSurface));
                texture.setOnFrameAvailableListener(processor, processor.handler);
                return;
            case 1:
                rendering.SurfaceProcessor outputProcessor = (rendering.SurfaceProcessor) target;
                executors.GlExecutor executor = outputProcessor.executor;
                rendering.SurfaceOutput output = (rendering.SurfaceOutput) payload;
                // This mirrors case 6, but the listener is bound to a single-input processor.
                Surface outputSurface = output.getSurface(executor, new listeners.SurfaceEventListener(outputProcessor, 1, output));
                outputProcessor.renderer.registerOutputSurface(outputSurface);
                outputProcessor.outputSurfaces.put(output, outputSurface);
                return;
            case 0:
                wifi.WifiLockManager lockManager = (wifi.WifiLockManager) target;
                AtomicBoolean shouldRelease = (AtomicBoolean) payload;
                // The flag is read under the manager's monitor, and the lock is released only if
                // the flag is still true when the task runs and a lock has been created.
                synchronized (lockManager) {
                    if (shouldRelease.get()) {
                        WifiManager.WifiLock wifiLock = (WifiManager.WifiLock) lockManager.wifiLock;
                        if (wifiLock != null) {
                            wifiLock.release();
                        }
                    }
                }
                return;
            case 18:
                Set useCases = new HashSet();
                usecase.UseCaseSet useCaseSet = (usecase.UseCaseSet) target;
                // A null target is accepted here and leaves the set empty. The payload's camera is
                // then dereferenced, so a null camera throws NullPointerException.
                if (useCaseSet != null) {
                    useCases.addAll(useCaseSet.useCases);
                }
                ((session.SessionConfig) payload).camera.getClass();
                return;
            case 23:
                events.CameraEvents orientationEvents = (events.CameraEvents) target;
                io.flutter.plugins.camera.DeviceOrientation platformOrientation;
                // Each screen orientation maps to the platform value of the same name, and any
                // other value falls back to portrait up. A null payload makes this enum switch
                // throw NullPointerException.
                switch ((orientation.ScreenOrientation) payload) {
                    case PORTRAIT_UP:
                        platformOrientation = io.flutter.plugins.camera.DeviceOrientation.PORTRAIT_UP;
                        break;
                    case PORTRAIT_DOWN:
                        platformOrientation = io.flutter.plugins.camera.DeviceOrientation.PORTRAIT_DOWN;
                        break;
                    case LANDSCAPE_LEFT:
                        platformOrientation = io.flutter.plugins.camera.DeviceOrientation.LANDSCAPE_LEFT;
                        break;
                    case LANDSCAPE_RIGHT:
                        platformOrientation = io.flutter.plugins.camera.DeviceOrientation.LANDSCAPE_RIGHT;
                        break;
                    default:
                        platformOrientation = io.flutter.plugins.camera.DeviceOrientation.PORTRAIT_UP;
                        break;
                }
                replies.ReplyHandler orientationReply = new replies.ReplyHandler(8);
                api.GlobalApi globalApi = orientationEvents.globalApi;
                // The orientation goes out on a fixed global channel rather than a per-camera one,
                // and the reply is tagged with the same channel name.
                MessageChannel orientationChannel = new MessageChannel(globalApi.messageTransport, "dev.flutter.pigeon.camera_android.CameraGlobalEventApi.deviceOrientationChanged", io.flutter.plugins.camera.MessageCodec.INSTANCE, null, 5);
                List orientationArgs = Collections.singletonList(platformOrientation);
                orientationChannel.send(new ArrayList<>(orientationArgs), new channels.ChannelReply(5, orientationReply, "dev.flutter.pigeon.camera_android.CameraGlobalEventApi.deviceOrientationChanged"));
                return;
            case 22:
                io.flutter.plugins.camera.Camera cameraInstance = ((io.flutter.plugins.camera.CameraCallback) target).camera;
                events.CameraEvents areaEvents = cameraInstance.events;
                preview.ResolutionInfo resolutionInfo = (preview.ResolutionInfo) payload;
                Integer width = resolutionInfo.resolution.getWidth();
                Integer height = resolutionInfo.resolution.getHeight();
                // Features are looked up by string key. The casts assume the map holds the
                // exposure-lock and auto-focus features under these keys.
                exposurelock.ExposureMode exposureMode = ((exposurelock.ExposureLockFeature) cameraInstance.cameraFeatures.features.get("EXPOSURE_LOCK")).mode;
                autofocus.FocusMode focusMode = ((autofocus.AutoFocusFeature) cameraInstance.cameraFeatures.features.get("AUTO_FOCUS")).mode;
                Integer maxExposureRegions = ((CameraCharacteristics) cameraInstance.cameraFeatures.exposurePoint().cameraProperties.characteristics).get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
                // A point is supported only when the maximum region count is reported and is above
                // zero. Both null and 0 give false.
                Boolean exposurePointSupported = Boolean.valueOf(maxExposureRegions != null && maxExposureRegions.intValue() > 0);
                Integer maxFocusRegions = ((CameraCharacteristics) cameraInstance.cameraFeatures.focusPoint().cameraProperties.characteristics).get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
                Boolean focusPointSupported = Boolean.valueOf(maxFocusRegions != null && maxFocusRegions.intValue() > 0);
                CameraAreaUpdate areaUpdate = new CameraAreaUpdate(areaEvents, width, height, exposurePointSupported, focusPointSupported, exposureMode, focusMode);
                ((Handler) areaEvents.handler).post(areaUpdate);
                return;
            case 19:
                holders.ValueHolder loaderHolder = ((tracks.LoaderCallback) target).holder;
                tracks.TrackRequest trackRequest = (tracks.TrackRequest) payload;
                ((tracks.TrackManager) loaderHolder.value).owner.loaders.get(trackRequest.key).cancel(true);
                return;
            case 20:
                loading.MediaLoader mediaLoader = (loading.MediaLoader) target;
                // The pending flag is cleared before load is called, so it is already false while
                // the URI loads.
                mediaLoader.pending = false;
                mediaLoader.load((Uri) payload);
                return;
            case 21:
                io.flutter.plugins.camera.ExposureOffsetCallback exposureCallback = (io.flutter.plugins.camera.ExposureOffsetCallback) target;
                Double offset = ((exposure.ExposureOffset) payload).value;
                // The boxed offset from the payload is handed straight to the callback.
                exposureCallback.accept(offset);
                return;
            default:
                // In this branch, target is a session name and payload is a completion handle. If
                // looking up the session or completing the handle throws any Exception, the handle
                // is failed with that exception.
                String name = (String) target;
                tasks.CompletionHandle completion = (tasks.CompletionHandle) payload;
                try {
                    sessions.CompatSession compatSession = sessions.CompatSession.lookup(name);
                    // A session that cannot be disposed is left as it is.
                    try {
                        compatSession.dispose();
                    } catch (IllegalStateException ignored) {
                    }
                    // The handle is completed with null whether dispose() succeeds or throws
                    // IllegalStateException.
                    completion.complete(null);
                    return;
                } catch (Exception e) {
                    completion.fail(e);
                    return;
                }
        }
    }
}
