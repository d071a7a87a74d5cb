/*
 * A callback that is told the InitStatus once initialization reports one.
 */
package initialization;

public interface InitListener {
    void onInitialized(InitStatus status);
}
