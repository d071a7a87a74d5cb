/*
 * Runs the measurement jobs of TaskRunner against a started MeasurementApp: 5 install referrer, 6
 * trigger URIs, 7 config flag, 8 session id, 9 enable, 10 event interceptor, 11 current screen, 12
 * disconnect and 13 connect. JUnit makes a new instance per test, so each test gets its own app,
 * frontend and service client, and the initializer block starts the app before the test body runs.
 * Jobs that need the app's worker thread go through onWorker, which submits to app.scheduler and
 * returns what the job threw. Log checks read the app's per-level line lists.
 */
package app.task;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.content.ComponentName;
import android.os.*;

import com.google.android.gms.internal.measurement.*;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.*;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import analytics.*;

@RunWith(RobolectricTestRunner.class)
public class MeasurementJobsTest {
    MeasurementApp app = new MeasurementApp(RuntimeEnvironment.getApplication());
    MeasurementFrontend fe = app.frontend;
    ServiceClient client = new ServiceClient(app);

    { app.start(); }

    // Runs the job on the worker thread; returns what it threw, or null.
    Throwable onWorker(Object target, int kind, Object payload) throws Exception {
        try {
            // get blocks until the job is done; a throw from the job comes back wrapped in
            // ExecutionException.
            app.scheduler.submit(new TaskRunner(target, kind, payload)).get();
            return null;
        } catch (ExecutionException ex) {
            return ex.getCause();
        }
    }

    @Test
    public void installReferrer() throws Exception {
        List<Object> got = new ArrayList<>();
        // The fake service checks the interface token, records the transaction code and
        // package_name, and replies with no exception and a null result.
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface(InstallReferrerServiceProxy.DESCRIPTOR);
                got.add(code);
                got.add(((Bundle) ParcelValues.readNullable(data, Bundle.CREATOR)).getString("package_name"));
                reply.writeNoException();
                ParcelValues.writeNullable(reply, null);
                return true;
            }
        };
        ReferrerConnection conn = new ReferrerConnection(new ReferrerReader(app), "pkg.a");
        // The job sends code 1 with "pkg.a"; the null reply is logged as an error, and the job
        // then throws with the message checked below.
        Throwable t = onWorker(new InstallReferrerServiceProxy(service), 5, conn);
        assertEquals("Unexpected call on client side", t.getMessage());
        assertEquals(asList(1, "pkg.a"), got);
        assertEquals(asList("Install Referrer Service returned a null response"), app.log.error.lines);
        // off the worker thread nothing is sent
        assertThrows(IllegalStateException.class, () -> new TaskRunner(new InstallReferrerServiceProxy(service), 5, conn).run());
        // Still two entries: the call off the worker thread recorded neither a code nor a package.
        assertEquals(2, got.size());
    }

    @Test
    public void triggersQueuedOnlyWhenNewer() throws Exception {
        // Id 1 already has 1000 stored.
        fe.store().triggerTimestamps().put(1, 1000L);
        // (1, 1000) is not newer and is skipped; (1, 1001) and (2, 5) are queued, giving two
        // verbose lines and the stored values 1001 and 5.
        List<TriggerUri> list = asList(new TriggerUri(1, 1000), new TriggerUri(1, 1001), new TriggerUri(2, 5));
        assertNull(onWorker(fe, 6, list));
        assertEquals(asList(1001L, 5L), asList(fe.store().triggerTimestamps().get(1), fe.store().triggerTimestamps().get(2)));
        assertEquals(2, app.log.verbose.lines.size());
        // all now stored: none queued again
        assertNull(onWorker(fe, 6, list));
        assertEquals(2, app.log.verbose.lines.size());
    }

    @Test
    public void configFlagWakesWaiter() throws Exception {
        String key = MeasurementFlags.CONFIG_FLAG.key;
        // The app's config maps the flag key to "on" for this app id.
        app.config.values.put(app.identity().appId(), Collections.singletonMap(key, "on"));
        AtomicReference<Object> ref = new AtomicReference<>();
        // The thread waits on ref's monitor until a value is set; kind 7 is expected to store the
        // flag value and notify.
        Thread waiter = new Thread(() -> {
            synchronized (ref) {
                try {
                    while (ref.get() == null) ref.wait();
                } catch (InterruptedException e) { }
            }
        });
        // The loop below waits for the WAITING state, so the job's notify is what ends the wait
        // and not a value set before the thread reached it.
        waiter.start();
        while (waiter.getState() != Thread.State.WAITING) Thread.sleep(5);
        new TaskRunner(ref, 7, fe).run();
        // The join has a time bound so a missing notify fails the test instead of hanging it.
        waiter.join(2000);
        assertFalse(waiter.isAlive());
        assertEquals("on", ref.get());
    }

    @Test
    public void sessionIdOnlyWithConsentLiveSessionAndId() {
        List<Bundle> got = new ArrayList<>();
        BundleReceiver callback = got::add;
        MeasurementStore store = fe.store();
        store.sessionId.set(42);
        store.lastActivityMs = System.currentTimeMillis();
        // Session 42 with recent activity but no consent: the callback gets null and one debug
        // line is logged.
        new TaskRunner(callback, 8, fe).run();
        assertEquals(1, app.log.debug.lines.size());
        store.consent().granted.add(ConsentType.ANALYTICS_STORAGE);
        // With analytics storage granted, the bundle's "value" is the session id as a long.
        new TaskRunner(callback, 8, fe).run();
        assertEquals(42L, got.get(1).getLong("value"));
        store.sessionId.set(0);
        new TaskRunner(callback, 8, fe).run();
        store.sessionId.set(42);
        // Last activity now lies one millisecond past the timeout, so the session no longer counts
        // and null is passed.
        store.lastActivityMs -= store.sessionTimeoutMs + 1;
        new TaskRunner(callback, 8, fe).run();
        assertEquals(asList(null, got.get(1), null, null), got);
    }

    @Test
    public void enableMeasurement() throws Exception {
        // The Boolean target true turns on both the frontend and its store.
        assertNull(onWorker(true, 9, fe));
        assertTrue(fe.enabled && fe.store().enabled);
    }

    @Test
    public void eventInterceptorSetOnce() throws Exception {
        AppMeasurementDynamiteService svc = new AppMeasurementDynamiteService();
        svc.app = app;
        EventInterceptor first = new EventInterceptor();
        // Setting the same interceptor again is accepted; a different one is refused with the
        // message below, and the first one is kept.
        assertNull(onWorker(first, 10, svc));
        assertNull(onWorker(first, 10, svc));
        assertEquals("EventInterceptor already set.", onWorker(new EventInterceptor(), 10, svc).getMessage());
        assertSame(first, fe.eventInterceptor);
        // an app not yet started is refused
        svc.app = new MeasurementApp(app.context);
        assertTrue(onWorker(first, 10, svc) instanceof IllegalStateException);
    }

    @Test
    public void currentScreenSentOnlyWithService() {
        List<Object> got = new ArrayList<>();
        ScreenInfo screen = new ScreenInfo(7, "Home", "HomeActivity");
        // No service is connected yet, so only the error line is logged.
        new TaskRunner(screen, 11, client).run();
        assertEquals(asList("Failed to send current screen to service"), app.log.error.lines);
        client.service = (id, name, cls, pkg) -> got.addAll(asList(id, name, cls, pkg));
        new TaskRunner(screen, 11, client).run();
        // The service gets the id as a long, the name, the class and the app's package, and the
        // time of last activity is stamped.
        assertEquals(asList(7L, "Home", "HomeActivity", app.context.getPackageName()), got);
        assertTrue(client.lastActiveMs > 0);
    }

    @Test
    public void disconnectReconnectsOnce() throws Exception {
        client.service = (id, name, cls, pkg) -> { };
        ComponentName name = new ComponentName("pkg", "Svc");
        // A disconnect clears the service and starts connecting again; a second disconnect adds no
        // second info line.
        assertNull(onWorker(name, 12, client.connector));
        assertTrue(client.service == null && client.connector.connecting);
        assertNull(onWorker(name, 12, client.connector));
        assertEquals(1, app.log.info.lines.size());
    }

    @Test
    public void connectStoresServiceAndFlushes() throws Exception {
        List<String> ran = new ArrayList<>();
        client.queue.add(() -> ran.add("queued"));
        MeasurementService remote = (id, name, cls, pkg) -> { };
        // In local-only mode the connect clears the connecting flag but keeps no service and runs
        // nothing from the queue.
        client.localOnly = true;
        client.connector.connecting = true;
        assertNull(onWorker(remote, 13, client.connector));
        assertTrue(client.service == null && !client.connector.connecting);
        client.localOnly = false;
        // Outside local-only mode the remote is kept and the queued task runs.
        assertNull(onWorker(remote, 13, client.connector));
        assertSame(remote, client.service);
        assertEquals(asList("queued"), ran);
    }
}
