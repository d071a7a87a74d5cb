/*
 * A Runnable that runs one of many small jobs, chosen by the integer kind. Each job reads its
 * inputs from the untyped target and payload fields and casts them to the types that kind expects,
 * so a runner works only when its kind matches what was stored. The jobs include passing finished
 * futures and tasks on to callbacks, measurement service and trigger handling, ad SDK
 * initialization and preference loading, writing a disk cache entry, applying a sign-in result,
 * and the default branch, which drains a serial executor's queue. initializeMobileAds is the one
 * job that creates further runners: it builds kind 4 runners and either hands them to executors or
 * finishes initialization itself.
 */
package app.task;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.security.NetworkSecurityPolicy;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;

import androidx.work.ListenableWorker;

import com.google.android.gms.internal.ads.CrashReporter;
import com.google.android.gms.internal.ads.SettingsFlags;
import com.google.android.gms.internal.ads.InitFlags;
import com.google.android.gms.internal.ads.AppSettings;
import com.google.android.gms.internal.ads.AdapterProvider;
import com.google.android.gms.internal.ads.AdsFlags;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

import org.json.JSONException;
import org.json.JSONObject;

import adprefs.AdLogger;
import adprefs.AdPreferences;
import admanager.ManagerAdRequest;
import admanager.ManagerAdView;
import adrequest.RequestBase;
import adrequest.RequestSettings;
import adsclient.ClientRegistry;
import adsclient.ClientServices;
import adsclient.ManagerListener;
import adsclient.MobileAdsManager;
import adsclient.RequestSettingsParcel;
import adslog.AdExecutors;
import adslog.AdsLog;
import adsruntime.AdsRuntime;
import analytics.ConsentType;
import analytics.MeasurementApp;
import analytics.MeasurementConfig;
import analytics.MeasurementFlags;
import analytics.MeasurementFrontend;
import analytics.MeasurementLog;
import analytics.MeasurementService;
import analytics.MeasurementStore;
import analytics.MeasurementUtils;
import analytics.ReferrerConnection;
import analytics.ReferrerReader;
import analytics.ScreenInfo;
import analytics.ServiceClient;
import analytics.ServiceConnector;
import analytics.TriggerUri;
import analytics.WorkerThread;
import apiclient.ApiConnection;
import apimanager.SignInHandler;
import binder.BinderProxy;
import clients.ApiClient;
import common.Failures;
import common.Messages;
import commonapi.AccountAccessor;
import commonapi.AccountAccessorProxy;
import commonapi.Checks;
import commonapi.ResolveAccountResult;
import components.EventFactory;
import components.EventSource;
import components.ReferenceHolder;
import components.ForegroundNotifier;
import connection.ConnectionStatus;
import constraints.ConstraintController;
import coroutines.CancellableTask;
import direct.ImmediateExecutor;
import events.Event;
import events.EventSink;
import executor.SerialExecutor;
import executor.WorkerState;
import foreground.ForegroundRunner;
import foreground.ForegroundUpdater;
import functions.SetterCallback;
import futures.SettableResult;
import futureutil.FutureUtil;
import handlers.ErrorCallback;
import imagestream.ImageStreamHandler;
import initialization.InitListener;
import intrinsics.StackTraces;
import kotlinerrors.NullCauseException;
import listenable.ListenableResult;
import scheduling.WorkScheduler;
import sessions.SessionHelper;
import signals.CacheStore;
import signals.CacheWriteRequest;
import signals.DiskCachingManager;
import signals.JsBridge;
import signals.SignalBundle;
import signals.WebViewHolder;
import signin.SignInResult;
import strings.Texts;
import tasks.CompletionCallback;
import tasks.ContinuationListener;
import tasks.ListenerEntry;
import tasks.PendingTask;
import tasks.ResultListener;
import tasks.TaskExecutors;
import tasks.TaskImpl;
import tasks.WrappedException;
import tostring.ValueHolder;
import trackers.ConstraintTracker;
import work.ForegroundDetails;
import work.WorkLogger;
import workmodel.WorkDefinition;

/**
 * The runner holds no state of its own beyond the three fields. Each run call follows only the
 * branch for its kind, so one instance can be run more than once with the same inputs.
 */
public final class TaskRunner implements Runnable {
    /**
     * Selects the branch in run. Kind 26 and any value without a case go to the default branch,
     * which drains a SerialExecutor queue, and toString also gives kind 26 its own form.
     */
    public final int kind;
    /**
     * Holds the main input for most kinds: the callback, context, executor or frontend that the
     * branch casts and acts on.
     */
    public Object payload;
    /**
     * Holds the second input for most kinds. drainQueue overwrites it with the task it is running
     * and clears it afterwards, so for kind 26 it is non-null only while a queued task is running.
     */
    public Object target;

    /**
     * Kind 6 with target and payload both null. Case 6 casts and uses both, so they must be
     * assigned through the public fields before run is called.
     */
    public TaskRunner() {
        kind = 6;
    }

    public TaskRunner(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * The target-first form, which initializeMobileAds uses to build its kind 4 runners as new
     * TaskRunner(sdk, 4, appContext).
     */
    public TaskRunner(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Makes the same three assignments as the other forms, with payload given first and the
     * boolean left unused by the code shown.
     */
    public TaskRunner(Object payload, Object target, int kind, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Fixed to kind 5. The referrer service becomes the target and the first connection the
     * payload, which case 5 later reads for its reader and packageName.
     */
    public TaskRunner(ReferrerConnection serviceHolder, com.google.android.gms.internal.measurement.InstallReferrerService service, ReferrerConnection context) {
        kind = 5;
        this.target = service;
        this.payload = serviceHolder;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Reads the future's stored value directly first. If it is a FailureValue, the cause
            // goes straight to onFailure and get is never called.
            case 0: {
                Throwable cause;
                Object result = ((ResultFuture) this.target).value;
                Throwable failureCause = result instanceof FailureValue ? ((FailureValue) result).cause : null;
                if (failureCause == null) {
                    Object value;
                    try {
                        BaseFuture future = (ResultFuture) this.target;
                        // get would block on an unfinished future. This check turns that case into
                        // an IllegalStateException, which the Throwable catch below passes to
                        // onFailure.
                        if (!future.isDone()) {
                            throw new IllegalStateException(Messages.format("Future was expected to be done: %s", future));
                        }
                        // waits for the value, restoring the interrupt flag afterwards
                        boolean wasInterrupted = false;
                        try {
                            while (true) {
                                try {
                                    value = future.get();
                                    break;
                                } catch (InterruptedException ex) {
                                    // Each interruption is recorded and get is retried, so the
                                    // loop exits only with a value or with an ExecutionException
                                    // or other throwable.
                                    wasInterrupted = true;
                                }
                            }
                        } finally {
                            if (wasInterrupted) {
                                Thread.currentThread().interrupt();
                            }
                        }
                    } catch (ExecutionException ex) {
                        // The ExecutionException is unwrapped so the callback sees the original
                        // failure, not the wrapper.
                        cause = ex.getCause();
                        ((ScoreCallback) this.payload).onFailure(cause);
                        return;
                    } catch (Throwable ex) {
                        cause = ex;
                        ((ScoreCallback) this.payload).onFailure(cause);
                        return;
                    }
                    ScoreCallback callback = (ScoreCallback) this.payload;
                    Float fraction = (Float) value;
                    // Only a fraction of at least 1.0 is stored and reported. For example, 0.5
                    // skips straight to clearing pending, while 1.0 sets the score, updates the
                    // tracker and reports it.
                    if (fraction >= 1.0f) {
                        ScoreTracker tracker = callback.tracker;
                        // The score is written under the tracker's lock so update(false) works on
                        // the newly written value and not on one changed by another thread.
                        synchronized (tracker.lock) {
                            tracker.score = fraction;
                            tracker.update(false);
                        }
                        callback.tracker.report(callback.key, callback.tag, fraction, callback.extras);
                    }
                    // The pending flag is cleared on every successful get, whether or not the
                    // score was reported. The failure paths return through onFailure without
                    // reaching this line.
                    callback.tracker.pending.set(false);
                } else {
                    ((ScoreCallback) this.payload).onFailure(failureCause);
                }
                return;
            }
            case 1: {
                AtomicReference ref = ((ReferenceHolder) this.target).reference;
                // Fails fast with NullPointerException before subscribing if the holder has no
                // reference to write into.
                Objects.requireNonNull(ref);
                SetterCallback consumer = new SetterCallback(2, ref);
                ErrorCallback errors = new ErrorCallback(1);
                ((EventSource) this.payload).subscribe(consumer, errors);
                return;
            }
            case 2: {
                // The event is made by the factory when the runner executes, not when it is built,
                // so it reflects state at run time.
                Event action = ((EventFactory) this.payload).create();
                ((EventSink) this.target).accept(action);
                return;
            }
            case 3: {
                ManagerAdView adView = (ManagerAdView) this.target;
                RequestBase adRequest = (ManagerAdRequest) this.payload;
                try {
                    // Only an IllegalStateException from load is reported to the crash reporter
                    // under the label "AdManagerAdView.loadAd" and then swallowed. Other
                    // exceptions propagate out of run.
                    adView.loader.load(adRequest.parcel);
                    return;
                } catch (IllegalStateException ex) {
                    CrashReporter.forContext(adView.getContext()).report("AdManagerAdView.loadAd", ex);
                    return;
                }
            }
            case 4: {
                MobileAdsManager sdk = (MobileAdsManager) this.target;
                Context appContext = (Context) this.payload;
                // Takes managerLock, the same lock initializeMobileAds holds while posting this
                // runner. A background completion therefore waits until the caller's setup block
                // has finished.
                synchronized (sdk.managerLock) {
                    sdk.completeInitialization(appContext);
                }
                return;
            }
            case 5: {
                ReferrerReader reader = ((ReferrerConnection) this.payload).reader;
                MeasurementApp app = reader.app;
                WorkerThread scheduler = app.scheduler;
                // Both the scheduler's started state and the current thread are checked before the
                // binder call, so the call happens only on the measurement worker thread.
                MeasurementApp.checkStarted(scheduler);
                scheduler.checkOnWorkerThread();
                com.google.android.gms.internal.measurement.InstallReferrerService referrerService = (com.google.android.gms.internal.measurement.InstallReferrerService) this.target;
                MeasurementLog log = app.log;
                String packageName = ((ReferrerConnection) this.payload).packageName;
                Bundle bundle = new Bundle();
                // The request bundle carries only the package name, under the key "package_name".
                bundle.putString("package_name", packageName);
                try {
                    BinderProxy proxy = (com.google.android.gms.internal.measurement.InstallReferrerServiceProxy) referrerService;
                    Parcel parcel = proxy.obtainParcel();
                    com.google.android.gms.internal.measurement.ParcelValues.writeNullable(parcel, bundle);
                    // Sends the first call transaction with the package bundle. The reply parcel is
                    // recycled after the result bundle is read from it.
                    Parcel result = proxy.transact(parcel, IBinder.FIRST_CALL_TRANSACTION);
                    Bundle installReferrer = (Bundle) com.google.android.gms.internal.measurement.ParcelValues.readNullable(result, Bundle.CREATOR);
                    result.recycle();
                    // A null reply bundle is logged as an error and not thrown, so execution still
                    // reaches the checks that follow.
                    if (installReferrer == null) {
                        MeasurementApp.checkStarted(log);
                        log.error.log("Install Referrer Service returned a null response");
                    }
                } catch (Exception ex) {
                    MeasurementApp.checkStarted(log);
                    String errorMessage = ex.getMessage();
                    // Any exception from building, sending or reading the parcel is logged with
                    // its message, and the method goes on.
                    log.error.logValue(errorMessage, "Exception occurred while retrieving the Install Referrer");
                }
                // Looks up the scheduler again from the reader's app and repeats the started and
                // worker-thread checks after the binder exchange.
                scheduler = reader.app.scheduler;
                MeasurementApp.checkStarted(scheduler);
                scheduler.checkOnWorkerThread();
                throw new IllegalStateException("Unexpected call on client side");
            }
            case 6: {
                MeasurementFrontend svc = (MeasurementFrontend) this.target;
                List triggers = (List) this.payload;
                svc.checkOnWorkerThread();
                // Runs only on API level 30 (R) and above. On older releases the trigger list is
                // neither queued nor processed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    SparseArray storedTimestamps = svc.store().triggerTimestamps();
                    Iterator it = triggers.iterator();
                    while (it.hasNext()) {
                        TriggerUri trigger = (TriggerUri) it.next();
                        // A trigger is skipped when the store already has a timestamp for its
                        // source at or after its own. With a stored value of 100, triggers at 90
                        // or 100 are skipped and one at 101 is queued.
                        if (storedTimestamps.contains(trigger.source) && (Long) storedTimestamps.get(trigger.source) >= trigger.timestamp) {
                            continue;
                        }
                        svc.pendingTriggers().add(trigger);
                    }
                    // processTriggers is called once, after every new trigger has been queued, not
                    // once per trigger.
                    svc.processTriggers();
                }
                return;
            }
            case 7: {
                // Synchronizing on the AtomicReference lets notify be called, since it needs the
                // monitor. The finally block wakes a thread waiting on the same reference even if
                // reading the flag throws.
                synchronized ((AtomicReference) this.target) {
                    try {
                        AtomicReference ref = (AtomicReference) this.target;
                        MeasurementApp app = ((MeasurementFrontend) this.payload).app;
                        MeasurementConfig config = app.config;
                        String pkg = app.identity().appId();
                        // Stores the config flag read for this app's id, so a waiting thread finds
                        // it in the reference when it wakes.
                        ref.set(config.readFlag(pkg, MeasurementFlags.CONFIG_FLAG));
                    } finally {
                        ((AtomicReference) this.target).notify();
                    }
                }
                return;
            }
            // A session id is returned only when analytics storage consent is granted, the session
            // has not expired at the current time, and the stored id is nonzero. Otherwise the
            // callback receives null.
            case 8: {
                SessionHelper helper = ((MeasurementFrontend) this.payload).sessionHelper();
                MeasurementStore store = helper.store();
                ConsentType consentType = ConsentType.ANALYTICS_STORAGE;
                Long sessionId = null;
                if (!store.consent().isGranted(consentType)) {
                    helper.log().debug.log("Analytics storage consent denied; will not get session id");
                } else {
                    MeasurementStore store2 = helper.store();
                    if (!store2.isSessionExpired(System.currentTimeMillis()) && helper.store().sessionId.get() != 0) {
                        sessionId = Long.valueOf(helper.store().sessionId.get());
                    }
                }
                com.google.android.gms.internal.measurement.BundleReceiver callback = (com.google.android.gms.internal.measurement.BundleReceiver) this.target;
                MeasurementApp app = ((MeasurementFrontend) this.payload).app;
                // A found id is sent through utils.sendLong, and the method returns early so null
                // is not also delivered.
                if (sessionId != null) {
                    MeasurementUtils utils = app.utils;
                    MeasurementApp.checkInitialized(utils);
                    utils.sendLong(callback, sessionId);
                    return;
                }
                try {
                    // Delivers a null result when there is no id. A RemoteException from that
                    // delivery is logged and not rethrown.
                    callback.receive(null);
                } catch (RemoteException ex) {
                    MeasurementLog log = app.log;
                    MeasurementApp.checkStarted(log);
                    log.error.logValue(ex, "getSessionId failed with exception");
                }
                return;
            }
            case 9: {
                MeasurementFrontend svc = (MeasurementFrontend) this.payload;
                // The Boolean comes from target and the frontend from payload, and the flag is
                // passed to setEnabled with true as the second argument.
                Boolean flag = (Boolean) this.target;
                svc.setEnabled(flag, true);
                return;
            }
            case 10: {
                MeasurementFrontend appService = ((AppMeasurementDynamiteService) this.payload).app.frontend;
                // The frontend must be ready, on its worker thread and initialized before the
                // interceptor field is touched.
                MeasurementApp.checkReady(appService);
                com.google.android.gms.internal.measurement.EventInterceptor newInterceptor = (com.google.android.gms.internal.measurement.EventInterceptor) this.target;
                appService.checkOnWorkerThread();
                appService.checkInitialized();
                com.google.android.gms.internal.measurement.EventInterceptor oldInterceptor = appService.eventInterceptor;
                // Setting the same interceptor again is always allowed. A different one is
                // accepted only when none is set yet; otherwise checkState fails with
                // "EventInterceptor already set."
                if (newInterceptor != oldInterceptor) {
                    Checks.checkState("EventInterceptor already set.", oldInterceptor == null);
                }
                // Passing null here, when the current interceptor is also null, leaves the field
                // null.
                appService.eventInterceptor = newInterceptor;
                return;
            }
            case 11: {
                ServiceClient client = (ServiceClient) this.payload;
                MeasurementService service = client.service;
                // With no bound service the screen is logged as failed and dropped, not queued for
                // later.
                if (service == null) {
                    client.log().error.log("Failed to send current screen to service");
                    return;
                }
                try {
                    ScreenInfo screen = (ScreenInfo) this.target;
                    // A null screen sends id 0 with a null name and class. Both forms pass the
                    // host app's package name.
                    if (screen == null) {
                        service.setCurrentScreen(0L, null, null, client.app.context.getPackageName());
                    } else {
                        service.setCurrentScreen(screen.screenId, screen.screenName, screen.screenClass, client.app.context.getPackageName());
                    }
                    // markActive runs only after setCurrentScreen returns. A RemoteException skips
                    // it and is only logged.
                    client.markActive();
                    return;
                } catch (RemoteException ex) {
                    client.log().error.logValue(ex, "Failed to send current screen to the service");
                    return;
                }
            }
            case 12: {
                ServiceClient client = ((ServiceConnector) this.payload).client;
                client.checkOnWorkerThread();
                // Acts only when a service is still bound, so a repeated disconnect notice with
                // the service already cleared does nothing. Otherwise the service is cleared, the
                // disconnect is logged with the component name, and a reconnect is started.
                if (client.service != null) {
                    client.service = null;
                    client.log().info.logValue((ComponentName) this.target, "Disconnected from device MeasurementService");
                    client.checkOnWorkerThread();
                    client.reconnect();
                    return;
                }
                return;
            }
            case 13:
                handleServiceConnected();
                return;
            case 14: {
                WorkLogger logger = WorkLogger.get();
                String tag = WorkScheduler.TAG;
                // The single spec is wrapped in an array because the delegate's schedule takes an
                // array. Its id is logged before the call.
                WorkDefinition[] workSpecs = new WorkDefinition[]{(WorkDefinition) this.target};
                logger.debug(tag, Texts.concat("Scheduling work ", workSpecs[0].id));
                ((WorkScheduler) this.payload).delegate.schedule(workSpecs);
                return;
            }
            case 15:
                loadAdPreferences();
                return;
            case 16: {
                ContinuationListener task = (ContinuationListener) this.payload;
                PendingTask result;
                try {
                    // The continuation receives the finished source task and returns the next task
                    // to wait on.
                    result = task.continuation.then((PendingTask) this.target);
                } catch (WrappedException ex) {
                    // A WrappedException is unwrapped when its cause is an Exception. Otherwise
                    // the wrapper itself is set as the result task's failure.
                    if (ex.getCause() instanceof Exception) {
                        task.resultTask.setException((Exception) ex.getCause());
                    } else {
                        task.resultTask.setException(ex);
                    }
                    return;
                } catch (Exception ex) {
                    task.resultTask.setException(ex);
                    return;
                }
                // A continuation that returns null fails the chain with a NullPointerException,
                // passed through the task's own onFailure.
                if (result == null) {
                    task.onFailure(new NullPointerException("Continuation returned null"));
                } else {
                    // The task is registered as success, failure and completion listener, each on
                    // the immediate executor. flushIfComplete then delivers right away if the
                    // returned task had already finished before the listeners were added.
                    ImmediateExecutor executor = TaskExecutors.IMMEDIATE;
                    result.addSuccessListener(executor, task);
                    result.addFailureListener(executor, task);
                    TaskImpl impl = (TaskImpl) result;
                    ListenerEntry entry = new ListenerEntry(executor, (CompletionCallback) task);
                    impl.listeners.add(entry);
                    impl.flushIfComplete();
                }
                return;
            }
            case 17:
                deliverResult();
                return;
            case 18: {
                ArrayList listeners = (ArrayList) this.target;
                ConstraintTracker obj = (ConstraintTracker) this.payload;
                Iterator it = listeners.iterator();
                while (it.hasNext()) {
                    ConstraintController listener = (ConstraintController) it.next();
                    // Every listener gets the same currentState assigned before its callback is
                    // updated, so each callback sees the value the tracker held when this loop
                    // ran.
                    listener.currentValue = obj.currentState;
                    listener.updateCallback(listener.callback, obj.currentState);
                }
                return;
            }
            case 19:
                writeDiskCacheEntry();
                return;
            case 20: {
                JsBridge bridge = (JsBridge) this.target;
                String js = (String) this.payload;
                WebViewHolder webview = bridge.view;
                // Runs the script with no result callback, so any value it produces is discarded.
                // WebView calls are expected on the thread that owns the view.
                webview.webView.evaluateJavascript(js, null);
                return;
            }
            case 21: {
                ForegroundRunner task = (ForegroundRunner) this.payload;
                SettableResult future = task.future;
                ListenableWorker worker = task.worker;
                try {
                    // get blocks until the target future completes. A failure there, or missing
                    // foreground info, is caught below and set on the runner's future.
                    ForegroundDetails info = (ForegroundDetails) ((SettableResult) this.target).get();
                    WorkDefinition spec = task.spec;
                    if (info == null) {
                        // A worker marked important must supply ForegroundInfo. If it does not,
                        // this message names the worker class in the IllegalStateException.
                        String msg = "Worker was marked important (" + spec.workerClassName + ") but did not provide ForegroundInfo";
                        throw new IllegalStateException(msg);
                    }
                    WorkLogger logger = WorkLogger.get();
                    String tag = ForegroundRunner.TAG;
                    logger.debug(tag, "Updating notification for " + spec.workerClassName);
                    // The worker is flagged as running in the foreground before the notification
                    // update is sent.
                    worker.setRunInForeground(true);
                    ForegroundUpdater updater = task.updater;
                    Context appContext = task.context;
                    UUID workId = worker.getId();
                    SettableResult completer = new SettableResult();
                    ForegroundNotifier notifier = new ForegroundNotifier(updater, completer, workId, info, appContext, 3, false);
                    // The notifier runs on the updater's task executor and completes the new
                    // completer. Chaining future to that completer makes the runner's future
                    // finish when the notification update does.
                    updater.taskExecutor.execute(notifier);
                    future.setFuture(completer);
                    return;
                } catch (Throwable ex) {
                    future.setException(ex);
                    return;
                }
            }
            case 22: {
                ListenableResult listenable = (ListenableResult) this.target;
                Throwable failureCause = null;
                // A cancelled future cancels the coroutine task with a null cause instead of
                // resuming it.
                if (((Future) listenable).isCancelled()) {
                    ((CancellableTask) this.payload).cancel(null);
                    return;
                }
                try {
                    // getDone reads the value without waiting. A successful value resumes the task
                    // directly.
                    Object result = FutureUtil.getDone(listenable);
                    ((CancellableTask) this.payload).resumeWith(result);
                    return;
                } catch (ExecutionException ex) {
                    failureCause = ex.getCause();
                    // An ExecutionException without a cause is thrown as a NullCauseException with
                    // its stack trace trimmed, rather than resuming the task. Any other cause
                    // resumes the task with a failure wrapping that cause.
                    if (failureCause == null) {
                        NullCauseException failure = new NullCauseException();
                        String name = StackTraces.class.getName();
                        StackTraces.sanitize(failure, name);
                        throw failure;
                    }
                    ((CancellableTask) this.payload).resumeWith(Failures.create(failureCause));
                    return;
                }
            }
            case 23: {
                // The weak reference may have been cleared before this runs. In that case the drop
                // is logged and the handler is not called.
                Map decoded = (Map) ((WeakReference) this.target).get();
                if (decoded == null) {
                    Log.d("ImageStreamReader", "Image buffer was dropped by garbage collector.");
                } else {
                    ((ImageStreamHandler) this.payload).onImage(decoded);
                }
                return;
            }
            case 24: {
                SignInResult resolver = (SignInResult) this.target;
                ConnectionStatus connectionResult = resolver.connectionResult;
                // Status code 0 means the sign-in connection succeeded. Any other code fails the
                // connection with that status.
                boolean isSuccess = (connectionResult.code == 0);
                SignInHandler task = (SignInHandler) this.payload;
                if (isSuccess) {
                    ResolveAccountResult resolveResult = resolver.resolveResult;
                    Checks.checkNotNull(resolveResult);
                    ConnectionStatus resolveCode = resolveResult.status;
                    // Sign-in can succeed while account resolution fails. That case is logged with
                    // a stack trace and the connection fails with the resolve status, not the
                    // sign-in status.
                    if (resolveCode.code != 0) {
                        String errorMsg = String.valueOf(resolveCode);
                        Exception ex = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(errorMsg), ex);
                        task.connection.onSignInFailed(resolveCode);
                        task.client.disconnect();
                        return;
                    }
                    ApiConnection signinCoordinator = task.connection;
                    IBinder accountToken = resolveResult.accountBinder;
                    AccountAccessor accountAccessor;
                    if (accountToken == null) {
                        accountAccessor = null;
                    } else {
                        // An accessor in the same process is used directly. Otherwise the binder
                        // is wrapped in a proxy for the same interface descriptor.
                        IInterface local = accountToken.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        if (local instanceof AccountAccessor) {
                            accountAccessor = (AccountAccessor) local;
                        } else {
                            accountAccessor = new AccountAccessorProxy(accountToken, "com.google.android.gms.common.internal.IAccountAccessor", 0);
                        }
                    }
                    Set scopes = task.scopes;
                    // A null accessor or null scopes fails the connection with a new status of
                    // code 4 and no resolution.
                    if (accountAccessor == null || scopes == null) {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        signinCoordinator.onSignInFailed(new ConnectionStatus(4, null, null));
                    } else {
                        signinCoordinator.accountAccessor = accountAccessor;
                        signinCoordinator.scopes = scopes;
                        // The accessor and scopes are always stored on the coordinator, but the
                        // remote service is requested only when the coordinator is already
                        // connected.
                        if (signinCoordinator.connected) {
                            ApiClient apiClient = signinCoordinator.client;
                            apiClient.getRemoteService(accountAccessor, scopes);
                        }
                    }
                    // The sign-in client is disconnected on every exit from this case: success,
                    // resolve failure and sign-in failure.
                    task.client.disconnect();
                    return;
                }
                task.connection.onSignInFailed(connectionResult);
                task.client.disconnect();
                return;
            }
            case 25:
                initializeMobileAds();
                return;
            // Handles kind 26 and every unlisted kind. RuntimeExceptions from queued tasks are
            // caught inside drainQueue, so only Errors reach the catch here.
            default: {
                try {
                    this.drainQueue();
                    return;
                } catch (Error anyErr) {
                    // The state is reset to IDLE under the queue lock before the Error is
                    // rethrown. Without this the state would stay RUNNING and every later
                    // drainQueue would return at once without running anything.
                    synchronized (((SerialExecutor) this.payload).queue) {
                        ((SerialExecutor) this.payload).state = WorkerState.IDLE;
                    }
                    throw anyErr;
                }
            }
        }
    }

    @Override
    public String toString() {
        // Kind 0 prints the class name with its ScoreCallback appended as a holder on the
        // builder's linked list.
        if (this.kind == 0) {
            ToStringBuilder builder = new ToStringBuilder(TaskRunner.class.getSimpleName());
            ValueHolder holder = new ValueHolder(7, false);
            builder.tail.next = holder;
            builder.tail = holder;
            holder.value = (ScoreCallback) this.payload;
            return builder.toString();
        }
        // Kinds other than 0 and 26 use Object's default string.
        if (this.kind != 26) {
            return super.toString();
        }
        Object current = this.target;
        // A non-null target means drainQueue is in the middle of a task, so that task is shown.
        // Otherwise the executor's state is printed.
        if (current != null) {
            return "SequentialExecutorWorker{running=" + current + "}";
        }
        String state = String.valueOf(((SerialExecutor) this.payload).state);
        return "SequentialExecutorWorker{state=" + state + "}";
    }

    /**
     * Runs queued tasks one at a time until the queue is empty, stepping aside if another worker
     * is already running.
     */
    public void drainQueue() {
        boolean started = false;
        boolean prevInterrupt = false;
        try {
            while (true) {
                synchronized (((SerialExecutor) this.payload).queue) {
                    // On the first pass only, a worker that finds the state already RUNNING
                    // returns, so at most one worker drains a given queue. The winner counts the
                    // run and marks the state RUNNING under the same lock.
                    if (!started) {
                        WorkerState expected = ((SerialExecutor) this.payload).state;
                        WorkerState running = WorkerState.RUNNING;
                        if (expected == running) {
                            return;
                        }
                        ((SerialExecutor) this.payload).workerRunCount++;
                        ((SerialExecutor) this.payload).state = running;
                        started = true;
                    }
                    // The poll and the switch to IDLE on an empty queue happen under one lock, so
                    // the state becomes IDLE only when the queue is seen empty at that moment.
                    this.target = ((SerialExecutor) this.payload).queue.poll();
                    if (this.target == null) {
                        ((SerialExecutor) this.payload).state = WorkerState.IDLE;
                        break;
                    }
                }
                // Clears the interrupt flag before each task so one task's interrupt does not leak
                // into the next. Any interrupt seen is remembered and restored in the outer
                // finally.
                prevInterrupt |= Thread.interrupted();
                try {
                    ((Runnable) this.target).run();
                } catch (RuntimeException ex) {
                    // A failing task is logged at SEVERE and the loop moves on to the next task.
                    // Errors are not caught here and leave through the finally blocks.
                    SerialExecutor.LOGGER.log(Level.SEVERE, "Exception while executing runnable " + this.target, ex);
                } finally {
                    // Cleared after every task, so toString reports the executor state between
                    // tasks.
                    this.target = null;
                }
            }
        } finally {
            if (prevInterrupt) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * All steps run under the connector's monitor. connecting is cleared even when the client is
     * local-only and the remote service is then ignored.
     */
    private final void handleServiceConnected() {
        MeasurementService remote = (MeasurementService) this.target;
        ServiceConnector helper = (ServiceConnector) this.payload;
        synchronized (helper) {
            helper.connecting = false;
            if (helper.client.isLocalOnly()) {
                return;
            }
            helper.client.log().verbose.log("Connected to remote service");
            ServiceClient svc = helper.client;
            svc.checkOnWorkerThread();
            // Once the remote service is installed, the client is marked active and its queued
            // work is flushed to the new service.
            svc.service = remote;
            svc.markActive();
            svc.flushQueue();
        }
    }

    private final void deliverResult() {
        ListenerEntry entry = (ListenerEntry) this.payload;
        // The listener is read and called under the entry's lock, so clearing it under the same
        // lock prevents any later delivery. A null listener skips getResult entirely.
        synchronized (entry.lock) {
            ResultListener listener = (ResultListener) entry.listener;
            if (listener != null) {
                Object result = ((PendingTask) this.target).getResult();
                listener.onResult(result);
            }
        }
    }

    private final void writeDiskCacheEntry() {
        CacheWriteRequest dcs = (CacheWriteRequest) this.target;
        SignalBundle item = (SignalBundle) this.payload;
        DiskCachingManager disk = dcs.manager;
        String key = dcs.key;
        // Nothing is written when the key is empty or caching is disabled.
        if (TextUtils.isEmpty(key) || disk.isDisabled()) {
            return;
        }
        JSONObject root = new JSONObject();
        JSONObject inner = new JSONObject();
        // entry stays empty unless a non-empty response is present, so a bundle without a response
        // writes nothing.
        String entry = "";
        try {
            inner.put("params", item.params);
            inner.put("signal_dictionary", ClientServices.INSTANCE.util.toJson(item.signals));
            root.put("sr", inner);
            String response = item.response;
            if (!TextUtils.isEmpty(response)) {
                // The response is first encoded by the caching manager, then its UTF-8 bytes are
                // Base64 encoded. The write time in milliseconds is stored beside it under
                // "ts_ms".
                String compressed = DiskCachingManager.encode(response);
                // A single line, with '-' and '_' in place of '+' and '/'.
                root.put("rs", Base64.encodeToString(compressed.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP));
                long now = System.currentTimeMillis();
                root.put("ts_ms", now);
                entry = root.toString();
            }
        } catch (JSONException ex) {
            AdsRuntime app = AdsRuntime.INSTANCE;
            app.errorReporter.report("DiskCachingManager.createStringToWrite", ex);
            // On a JSONException the root is written with whatever keys were added before the
            // failure, after the error is reported.
            entry = root.toString();
        }
        if (!TextUtils.isEmpty(entry)) {
            CacheStore cache = disk.store;
            // The store is loaded before its lock is taken. commit writes to disk synchronously
            // before returning.
            cache.ensureLoaded();
            synchronized (cache.lock) {
                cache.editor.putString(key, entry).commit();
            }
        }
    }

    /**
     * Reads the private "admob" preferences into the manager under its lock. A missing
     * key keeps the field's current value.
     */
    private final void loadAdPreferences() {
        AdPreferences aspm = (AdPreferences) this.target;
        Context appContext = (Context) this.payload;
        // Opens the private preferences and an editor before taking the manager's lock.
        SharedPreferences prefs = appContext.getSharedPreferences("admob", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        try {
            synchronized (aspm.lock) {
                aspm.prefs = prefs;
                aspm.editor = edit;
                NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted();
                aspm.useHttps = aspm.prefs.getBoolean("use_https", aspm.useHttps);
                aspm.contentUrlOptedOut = aspm.prefs.getBoolean("content_url_opted_out", aspm.contentUrlOptedOut);
                aspm.contentUrlHashes = aspm.prefs.getString("content_url_hashes", aspm.contentUrlHashes);
                aspm.gadIdless = aspm.prefs.getBoolean("gad_idless", aspm.gadIdless);
                aspm.contentVerticalOptedOut = aspm.prefs.getBoolean("content_vertical_opted_out", aspm.contentVerticalOptedOut);
                aspm.contentVerticalHashes = aspm.prefs.getString("content_vertical_hashes", aspm.contentVerticalHashes);
                aspm.versionCode = aspm.prefs.getInt("version_code", aspm.versionCode);
                // When the ignore flag is on and the registry flags are loaded, stored app
                // settings are replaced by empty settings with a last-update time of 0.
                if (((Boolean) SettingsFlags.ignoreStoredSettings.get()).booleanValue() && ClientRegistry.INSTANCE.flags.loaded) {
                    aspm.appSettings = new AppSettings("", 0L);
                } else {
                    // Otherwise the stored JSON and timestamp are read, each defaulting to the
                    // value already held in appSettings.
                    aspm.appSettings = new AppSettings(aspm.prefs.getString("app_settings_json", aspm.appSettings.json), aspm.prefs.getLong("app_settings_last_update_ms", aspm.appSettings.lastUpdateMs));
                }
                aspm.appLastBackgroundTimeMs = aspm.prefs.getLong("app_last_background_time_ms", aspm.appLastBackgroundTimeMs);
                aspm.requestInSessionCount = aspm.prefs.getInt("request_in_session_count", aspm.requestInSessionCount);
                aspm.firstAdRequestTimeMs = aspm.prefs.getLong("first_ad_req_time_ms", aspm.firstAdRequestTimeMs);
                aspm.neverPoolSlots = aspm.prefs.getStringSet("never_pool_slots", aspm.neverPoolSlots);
                aspm.displayCutout = aspm.prefs.getString("display_cutout", aspm.displayCutout);
                aspm.appMeasurementNpa = aspm.prefs.getInt("app_measurement_npa", aspm.appMeasurementNpa);
                aspm.sdAppMeasureNpa = aspm.prefs.getInt("sd_app_measure_npa", aspm.sdAppMeasureNpa);
                aspm.sdAppMeasureNpaTs = aspm.prefs.getLong("sd_app_measure_npa_ts", aspm.sdAppMeasureNpaTs);
                aspm.inspectorInfo = aspm.prefs.getString("inspector_info", aspm.inspectorInfo);
                aspm.linkedDevice = aspm.prefs.getBoolean("linked_device", aspm.linkedDevice);
                aspm.linkedAdUnit = aspm.prefs.getString("linked_ad_unit", aspm.linkedAdUnit);
                aspm.inspectorUiStorage = aspm.prefs.getString("inspector_ui_storage", aspm.inspectorUiStorage);
                aspm.tcString = aspm.prefs.getString("IABTCF_TCString", aspm.tcString);
                aspm.hasConsentForCookies = aspm.prefs.getInt("gad_has_consent_for_cookies", aspm.hasConsentForCookies);
                try {
                    // Defaults to "{}" when absent. A parse failure only logs a warning and leaves
                    // the previous settings object in place.
                    aspm.nativeAdvancedSettings = new JSONObject(aspm.prefs.getString("native_advanced_settings", "{}"));
                } catch (JSONException ex) {
                    AdsLog.warn("Could not convert native advanced settings to json object", ex);
                }
                // Runs under the lock after every field has been read, so it sees the complete
                // loaded set.
                aspm.onPreferencesLoaded();
            }
        } catch (Throwable ex) {
            AdsRuntime app = AdsRuntime.INSTANCE;
            app.errorReporter.report("AdSharedPreferenceManagerImpl.initializeOnBackgroundThread", ex);
            AdLogger.logError("AdSharedPreferenceManagerImpl.initializeOnBackgroundThread, errorMessage = ", ex);
        }
    }

    /**
     * The first lock block decides among three outcomes. If initialization is in progress the
     * listener is queued; if it is finished the listener is called at once with the status;
     * otherwise initialization is marked started and the listener is queued.
     */
    private final void initializeMobileAds() {
        Context appContext = (Context) this.target;
        InitListener listener = (InitListener) this.payload;
        MobileAdsManager sdk = MobileAdsManager.getInstance();
        synchronized (sdk.lock) {
            boolean isInitializing = sdk.initializing;
            if (isInitializing) {
                sdk.listeners.add(listener);
                return;
            }
            boolean isDone = sdk.initialized;
            if (isDone) {
                listener.onInitialized(sdk.getInitializationStatus());
                return;
            }
            sdk.initializing = true;
            sdk.listeners.add(listener);
        }
        // Only the caller that starts initialization reaches this check. Callers that arrive while
        // it is in progress, or after it is done, return before it.
        if (appContext == null) {
            throw new IllegalArgumentException("Context cannot be null.");
        }
        synchronized (sdk.managerLock) {
            try {
                sdk.loadManager(appContext);
                sdk.manager.registerListener(new ManagerListener(0, sdk));
                sdk.manager.setAdapterProvider(new AdapterProvider());
                RequestSettings config = sdk.requestSettings;
                // Both tags at -1 count as the default and are not sent. For example, primary 1
                // with secondary -1 is sent as a settings parcel.
                boolean isDefault = config.primaryTag == -1 && config.secondaryTag == -1;
                if (!isDefault) {
                    try {
                        sdk.manager.setRequestSettings(new RequestSettingsParcel(config));
                    } catch (RemoteException ex) {
                        AdsLog.error("Unable to set request configuration parcel.", ex);
                    }
                }
            } catch (RemoteException ex) {
                AdsLog.warn("MobileAdsSettingManager initialization failed", ex);
            }
            AdsFlags.load(appContext);
            boolean needsBackgroundInit = true;
            // Completion goes off the calling thread only when offThreadInit is set together with
            // backgroundThread, or with secondaryThread. Otherwise it runs inline under
            // managerLock.
            if (((Boolean) InitFlags.backgroundThread.get()).booleanValue() && ((Boolean) ClientRegistry.INSTANCE.flags.get(AdsFlags.offThreadInit)).booleanValue()) {
                AdsLog.info("Initializing on bg thread");
                // The kind 4 runner needs managerLock, which is held here, so on the background
                // executor it completes only after this block exits.
                AdExecutors.background.execute(new TaskRunner(sdk, 4, appContext));
                needsBackgroundInit = false;
            }
            if (needsBackgroundInit) {
                if (((Boolean) InitFlags.secondaryThread.get()).booleanValue() && ((Boolean) ClientRegistry.INSTANCE.flags.get(AdsFlags.offThreadInit)).booleanValue()) {
                    // The secondary executor is tried only when the background path was not taken,
                    // and it needs its own flag as well as offThreadInit.
                    AdExecutors.secondary.execute(new TaskRunner(sdk, 4, appContext));
                } else {
                    AdsLog.info("Initializing on calling thread");
                    // The inline path completes initialization while managerLock is still held,
                    // the same lock case 4 takes.
                    sdk.completeInitialization(appContext);
                }
            }
        }
    }
}
