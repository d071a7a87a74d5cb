/*
 * Plain JUnit tests for three more task kinds: kind 26 guarded delivery, kind 27 computation, and
 * kind 99 disposal of a session by name.
 */
package app.runner;

import static org.junit.Assert.*;

import com.google.android.gms.internal.ads.LockedAction;
import com.google.android.gms.internal.measurement.EventInterceptor;
import compute.ResultComputer;
import dispatch.Dispatcher;
import guard.GuardedRunner;
import java.util.ArrayList;
import java.util.List;
import messages.Envelope;
import org.junit.Test;
import registry.Registry;
import sessions.CompatSession;
import settings.Options;
import tasks.CompletionHandle;

public class OtherJobsTest {
    @Test
    public void guardedDeliveryUnderLock() {
        List<Object> got = new ArrayList<>();
        LockedAction owner = new LockedAction(() -> got.add("b"));
        Envelope envelope = new Envelope();
        DispatchTask next = new DispatchTask(new Dispatcher(e -> got.add(e == envelope && Thread.holdsLock(owner.lock))), 4, envelope);
        new DispatchTask(new GuardedRunner(() -> got.add("verify"), owner), 26, next).run();
        assertEquals(List.of("verify", "b", true), got);
        got.clear();
        // When the check throws, the exception escapes, and neither the action nor the nested
        // dispatch runs.
        DispatchTask failing = new DispatchTask(new GuardedRunner(() -> { throw new IllegalStateException(); }, owner), 26, next);
        assertThrows(IllegalStateException.class, failing::run);
        assertTrue(got.isEmpty());
    }

    @Test
    public void computeStoresResult() {
        ResultComputer computer = new ResultComputer(new Options(4));
        EventInterceptor source = new EventInterceptor();
        source.value = 3;
        new DispatchTask(computer, 27, source).run();
        assertEquals(12, computer.result.get());
    }

    @Test
    public void disposeSessionByName() {
        List<Object> got = new ArrayList<>();
        CompletionHandle handle = new CompletionHandle() {
            public void complete(Object result) { got.add("done " + result); }
            public void fail(Exception e) { got.add(e.getClass()); }
        };
        CompatSession session = new CompatSession();
        Registry.entries.put("s", session);
        new DispatchTask("s", 99, handle).run();
        assertTrue(session.disposed);
        new DispatchTask("s", 99, handle).run();
        new DispatchTask("none", 99, handle).run();
        assertEquals(List.of("done null", "done null", IllegalArgumentException.class), got);
        // Registry.entries is static, so it is cleared to keep other tests unaffected.
        Registry.entries.clear();
    }
}
