/*
 * Guards that fail fast on a null argument or a broken state.
 */
package commonapi;

public final class Checks {
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    /**
     * The message comes before the condition and is thrown as-is when expression is false.
     */
    public static void checkState(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
