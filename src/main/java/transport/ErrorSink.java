/*
 * Receives each error as a code string and a message string.
 */
package transport;

public interface ErrorSink {
    void error(String code, String message);
}
