/*
 * Precondition checks for GL work that throw IllegalStateException on a mismatch.
 */
package glutil;

import java.util.concurrent.atomic.AtomicBoolean;

public class GlChecks {
    public static void checkFlag(AtomicBoolean flag, boolean expected) {
        if (flag.get() != expected) {
            throw new IllegalStateException("Renderer initialized is not " + expected);
        }
    }

    public static void checkThread(Thread thread) {
        // Compares by identity, so a null thread never matches and always throws.
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Not on the GL thread");
        }
    }
}
