/*
 * Checks the future and task jobs of TaskRunner: kind 0 reads a finished future into a score
 * callback, 16 chains a continuation, 17 passes a result to a listener, 22 resumes a coroutine
 * task from a future, and 26 drains a serial executor. The helpers score and chain build the
 * input, run one job and return the object to inspect. Log checks go through Robolectric's
 * ShadowLog and use the tag each callback is built with.
 */
package app.task;

import static org.junit.Assert.*;

import common.Failures;
import coroutines.CancellableTask;
import executor.SerialExecutor;
import executor.WorkerState;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import listenable.ListenableResult;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import tasks.*;

@RunWith(RobolectricTestRunner.class)
public class FutureJobsTest {
    /**
     * A null value leaves the future pending. The tag "T" + value keeps each call's logs apart:
     * score(0.5f) logs under "T0.5" and score(null) under "Tnull".
     */
    static ScoreCallback score(Object value) {
        ResultFuture future = new ResultFuture();
        if (value != null) future.set(value);
        ScoreCallback callback = new ScoreCallback(new ScoreTracker(), "k", "T" + value, null);
        new TaskRunner(future, 0, callback).run();
        return callback;
    }

    @Test
    public void scoreStoredFromOneFailuresReported() {
        // 1.0 is added to history, logged as "k=1.0" under its tag, and the pending flag is
        // cleared.
        ScoreTracker full = score(1.0f).tracker;
        assertEquals(List.of(1.0f), full.history);
        assertEquals("k=1.0", ShadowLog.getLogsForTag("T1.0").get(0).msg);
        assertFalse(full.pending.get());
        // 0.5 is neither stored nor logged, but the pending flag still ends up false.
        ScoreTracker half = score(0.5f).tracker;
        assertTrue(half.history.isEmpty() && !half.pending.get() && ShadowLog.getLogsForTag("T0.5").isEmpty());
        Exception cause = new Exception();
        // A FailureValue in the future is logged with its cause, and the tracker stays pending.
        ScoreCallback failed = score(new FailureValue(cause));
        assertSame(cause, ShadowLog.getLogsForTag(failed.tag).get(0).throwable);
        assertTrue(failed.tracker.pending.get());
        // A future that was never set gives an error whose message names the future with
        // status=PENDING.
        Throwable notDone = ShadowLog.getLogsForTag(score(null).tag).get(0).throwable;
        assertTrue(notDone.getMessage().matches("Future was expected to be done: .*ResultFuture@.*\\[status=PENDING]"));
    }

    /**
     * The first task already holds "a", so kind 16 can call the continuation at once; the result
     * task that is returned gets the outcome.
     */
    static TaskImpl chain(Continuation continuation) {
        TaskImpl first = new TaskImpl();
        first.setResult("a");
        TaskImpl result = new TaskImpl();
        new TaskRunner(first, 16, new ContinuationListener(continuation, result)).run();
        return result;
    }

    @Test
    public void continuationChainsIntoResultTask() {
        // The continuation returns a task holding "a" + "b", and the result follows it to "ab".
        assertEquals("ab", chain(t -> { TaskImpl next = new TaskImpl(); next.setResult(t.getResult() + "b"); return next; }).result);
        // A continuation that returns null fails the result with a NullPointerException.
        assertTrue(chain(t -> null).exception instanceof NullPointerException);
        Exception cause = new Exception();
        // The wrapper is removed: the result holds the cause itself.
        assertSame(cause, chain(t -> { throw new WrappedException(cause); }).exception);
        TaskImpl later = new TaskImpl();
        // A returned task that is still pending leaves the result open until it completes, and
        // this holds for both success and failure.
        TaskImpl result = chain(t -> later);
        assertFalse(result.complete);
        later.setResult("late");
        assertEquals("late", result.result);
        TaskImpl failing = new TaskImpl();
        result = chain(t -> failing);
        failing.setException(cause);
        assertSame(cause, result.exception);
    }

    @Test
    public void resultDeliveredToListenerOnly() {
        TaskImpl task = new TaskImpl();
        task.setResult("r");
        List<Object> got = new ArrayList<>();
        // IMMEDIATE runs the listener on this thread, so "r" is there when run returns; an entry
        // with a null listener on an unfinished task adds nothing and does not throw.
        new TaskRunner(task, 17, new ListenerEntry(TaskExecutors.IMMEDIATE, (ResultListener) got::add)).run();
        new TaskRunner(new TaskImpl(), 17, new ListenerEntry(TaskExecutors.IMMEDIATE, null)).run();
        assertEquals(List.of("r"), got);
    }

    @Test
    public void coroutineResumedFromDoneFuture() {
        List<Object> got = new ArrayList<>();
        CancellableTask task = new CancellableTask() {
            public void cancel(Throwable cause) { got.add("cancel " + cause); }
            public void resumeWith(Object value) { got.add(value); }
        };
        ListenableResult done = new ListenableResult(), failed = new ListenableResult(), cancelled = new ListenableResult();
        done.complete("v");
        Exception cause = new Exception();
        failed.completeExceptionally(cause);
        cancelled.cancel(false);
        // Done resumes with the value, failed resumes with a Failures wrapper holding the cause,
        // and cancelled calls cancel with a null cause.
        for (ListenableResult future : List.of(done, failed, cancelled)) new TaskRunner(future, 22, task).run();
        assertEquals("v", got.get(0));
        assertSame(cause, ((Failures) got.get(1)).exception);
        assertEquals("cancel null", got.get(2));
    }

    @Test
    public void serialQueueDrainedInOrder() {
        SerialExecutor executor = new SerialExecutor();
        List<Object> got = new ArrayList<>();
        // Records the message of each throwable logged on the executor's static logger; the
        // handler is never removed.
        SerialExecutor.LOGGER.addHandler(new Handler() {
            public void publish(LogRecord r) { got.add(r.getThrown().getMessage()); }
            public void flush() {}
            public void close() {}
        });
        executor.queue.add(() -> got.add(1));
        executor.queue.add(() -> { throw new RuntimeException("boom"); });
        executor.queue.add(() -> got.add(3));
        executor.queue.add(() -> { throw new Error(); });
        executor.queue.add(() -> got.add(5));
        // Kind 26 uses only the payload executor and drains its queue in order.
        TaskRunner worker = new TaskRunner(null, 26, executor);
        // The RuntimeException is logged and draining goes on to 3; the Error escapes run and
        // leaves 5 queued with the worker back to IDLE, so the second run picks it up.
        assertThrows(Error.class, worker::run);
        assertEquals("SequentialExecutorWorker{state=IDLE}", worker.toString());
        worker.run();
        assertEquals(List.of(1, "boom", 3, 5), got);
        ScoreCallback callback = new ScoreCallback(null, null, null, null);
        // TaskRunner's toString wraps the payload's toString.
        assertEquals("TaskRunner{" + callback + "}", new TaskRunner(null, 0, callback).toString());
    }
}
