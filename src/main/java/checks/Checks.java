/*
 * require throws an IllegalArgumentException with no message when the condition is false.
 */
package checks;

public final class Checks {
    public static void require(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }
}
