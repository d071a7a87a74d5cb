/*
 * Holds the log tag and the Scheduler that work is forwarded to.
 */
package scheduling;

/** Hands work to the scheduler that really runs it. */
public class WorkScheduler {
    public static final String TAG = "WM-WorkScheduler";
    public Scheduler delegate;
}
