/*
 * Covers the work, event and sign-in jobs of TaskRunner: 1 subscribe, 2 event, 14 schedule, 18
 * constraints, 21 foreground, 23 image frame and 24 sign-in. Callbacks write what they receive
 * into got, and JUnit's instance per test gives each test an empty list. The log helper gives the
 * first ShadowLog entry for a tag and throws IndexOutOfBoundsException if nothing was logged under
 * it.
 */
package app.task;

import static org.junit.Assert.*;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Binder;
import androidx.work.ListenableWorker;
import apiclient.ApiConnection;
import apimanager.SignInHandler;
import clients.ApiClient;
import commonapi.*;
import components.*;
import connection.ConnectionStatus;
import constraints.ConstraintController;
import events.*;
import foreground.*;
import futures.SettableResult;
import imagestream.ImageStreamHandler;
import java.lang.ref.WeakReference;
import java.util.*;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;
import scheduling.WorkScheduler;
import signin.SignInResult;
import trackers.ConstraintTracker;
import work.ForegroundDetails;
import workmodel.WorkDefinition;

@RunWith(RobolectricTestRunner.class)
public class WorkJobsTest {
    List<Object> got = new ArrayList<>();

    static ShadowLog.LogItem log(String tag) {
        return ShadowLog.getLogsForTag(tag).get(0);
    }

    @Test
    public void subscribe() {
        ReferenceHolder holder = new ReferenceHolder();
        holder.reference = new AtomicReference();
        EventSource source = new EventSource();
        source.value = "v";
        // The value "v" goes into the held reference. Then an error is set, which is logged under
        // "EventSource" and leaves "v" in place.
        new TaskRunner(holder, 1, source).run();
        source.error = new RuntimeException();
        new TaskRunner(holder, 1, source).run();
        assertEquals("v", holder.reference.get());
        assertSame(source.error, log("EventSource").throwable);
        holder.reference = null;
        // With no reference to write to, the job throws a NullPointerException.
        assertThrows(NullPointerException.class, () -> new TaskRunner(holder, 1, source).run());
    }

    @Test
    public void event() {
        EventFactory factory = new EventFactory();
        factory.name = "opened";
        // Kind 2 builds an Event named by the factory and passes it to the sink.
        new TaskRunner((EventSink) got::add, 2, factory).run();
        assertEquals("opened", ((Event) got.get(0)).name);
    }

    @Test
    public void scheduleWork() {
        WorkDefinition spec = new WorkDefinition();
        spec.id = "w1";
        WorkScheduler scheduler = new WorkScheduler();
        scheduler.delegate = got::add;
        new TaskRunner(spec, 14, scheduler).run();
        // The delegate receives an array holding only the spec, and the schedule is logged with
        // the work id.
        assertArrayEquals(new Object[]{spec}, (Object[]) got.get(0));
        assertEquals("Scheduling work w1", log(WorkScheduler.TAG).msg);
    }

    @Test
    public void constraints() {
        ArrayList<ConstraintController> list = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            list.add(new ConstraintController());
            list.get(i).callback = got::add;
        }
        ConstraintTracker tracker = new ConstraintTracker();
        tracker.currentState = 5;
        // State 5 is given to each controller: it sets currentValue and calls the callback, so got
        // is [5, 5].
        new TaskRunner(list, 18, tracker).run();
        assertEquals(5, list.get(1).currentValue);
        assertEquals(Arrays.asList(5, 5), got);
    }

    @Test
    public void foregroundWork() throws Exception {
        ForegroundRunner runner = new ForegroundRunner();
        runner.future = new SettableResult();
        // Its id becomes the tag of the posted notification.
        runner.worker = new ListenableWorker(new UUID(1, 2)) {
            @Override
            public void setRunInForeground(boolean on) {
                got.add(on);
            }
        };
        runner.spec = new WorkDefinition();
        runner.spec.workerClassName = "Up";
        runner.context = RuntimeEnvironment.getApplication();
        List<Runnable> posted = new ArrayList<>();
        runner.updater = new ForegroundUpdater();
        // Posted runnables are collected instead of run, so the future stays open until the test
        // runs the first one by hand.
        runner.updater.taskExecutor = posted::add;
        ForegroundDetails details = new ForegroundDetails();
        details.notification = new Notification();
        SettableResult info = new SettableResult();
        info.set(details);
        // With details present, the worker is set to run in the foreground and a notification
        // tagged with the worker id is posted; the posted step completes the future with null.
        new TaskRunner(info, 21, runner).run();
        assertEquals(Arrays.asList(true), got);
        assertFalse(runner.future.isDone());
        posted.get(0).run();
        assertTrue(runner.future.isDone());
        assertNull(runner.future.get());
        NotificationManager nm = runner.context.getSystemService(NotificationManager.class);
        assertEquals(new UUID(1, 2).toString(), nm.getActiveNotifications()[0].getTag());

        runner.future = new SettableResult();
        info = new SettableResult();
        // Missing foreground details fail the future with a message that names the worker class
        // "Up".
        info.set(null);
        new TaskRunner(info, 21, runner).run();
        Throwable cause = assertThrows(ExecutionException.class, runner.future::get).getCause();
        assertEquals("Worker was marked important (Up) but did not provide ForegroundInfo", cause.getMessage());
    }

    @Test
    public void imageFrame() {
        Map image = new HashMap();
        new TaskRunner(new WeakReference<>(image), 23, (ImageStreamHandler) got::add).run();
        // A cleared reference passes nothing to the handler and logs that the buffer was dropped.
        new TaskRunner(new WeakReference<>(null), 23, (ImageStreamHandler) got::add).run();
        assertEquals(Arrays.asList(image), got);
        assertEquals("Image buffer was dropped by garbage collector.", log("ImageStreamReader").msg);
    }

    @Test
    public void signIn() {
        List<ConnectionStatus> failed = new ArrayList<>();
        SignInHandler handler = new SignInHandler();
        handler.client = () -> got.add("off");
        handler.scopes = Collections.singleton("email");
        ApiConnection conn = handler.connection = new ApiConnection();
        conn.failureListener = failed::add;
        conn.connected = true;
        conn.client = new ApiClient();
        conn.client.broker = (accessor, scopes) -> got.add(accessor);
        SignInResult result = new SignInResult();
        // A status code of 0 makes sign-in go ahead to the account step.
        result.connectionResult = new ConnectionStatus(0, null, null);
        ResolveAccountResult resolve = result.resolveResult = new ResolveAccountResult();
        resolve.status = result.connectionResult;
        resolve.accountBinder = new AccountAccessorStub();
        // While connected, the broker gets the account binder and the handler's scopes are copied
        // to the connection; every run ends by calling the client, which records "off".
        new TaskRunner(result, 24, handler).run();
        assertSame(handler.scopes, conn.scopes);
        assertEquals(Arrays.asList(resolve.accountBinder, "off"), got);

        resolve.accountBinder = new Binder();
        conn.connected = false;
        // A plain Binder, not connected: the connection's accessor becomes a proxy over that
        // binder, and the broker is not called.
        new TaskRunner(result, 24, handler).run();
        assertSame(resolve.accountBinder, ((AccountAccessorProxy) conn.accountAccessor).asBinder());
        handler.scopes = null;
        // With scopes missing, the failure listener gets a status with code 4.
        new TaskRunner(result, 24, handler).run();
        resolve.status = new ConnectionStatus(8, null, null);
        // A failing resolve status is passed on as it is, and so is a failing connection status
        // after it.
        new TaskRunner(result, 24, handler).run();
        result.connectionResult = new ConnectionStatus(13, null, null);
        new TaskRunner(result, 24, handler).run();
        assertEquals(4, failed.get(0).code);
        assertEquals(Arrays.asList(failed.get(0), resolve.status, result.connectionResult), failed);
        // Five runs, and each ended with one "off" after the broker's single entry.
        assertEquals(Collections.nCopies(5, "off"), got.subList(1, 6));
    }
}
