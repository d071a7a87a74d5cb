/*
 * The initialization state passed to InitListener: not ready, or ready.
 */
package initialization;

public enum InitStatus {
    NOT_READY, READY
}
