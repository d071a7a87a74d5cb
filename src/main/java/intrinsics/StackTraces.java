/*
 * Trims helper frames from stack traces.
 */
package intrinsics;

import java.util.Arrays;

public class StackTraces {
    // Drops the frames up to and including the last one of className.
    public static void sanitize(Throwable throwable, String className) {
        StackTraceElement[] trace = throwable.getStackTrace();
        // When className never appears, last stays -1 and the whole trace is kept. For frames A,
        // X, B, X, C and class X, only C remains.
        int last = -1;
        for (int i = 0; i < trace.length; i++) {
            if (className.equals(trace[i].getClassName())) {
                last = i;
            }
        }
        throwable.setStackTrace(Arrays.copyOfRange(trace, last + 1, trace.length));
    }
}
