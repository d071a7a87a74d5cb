/*
 * Pairs an integer kind with the MobileAdsManager that owns the listener; both are fixed at
 * construction.
 */
package adsclient;

// Registered with the settings manager on behalf of its owner.
public class ManagerListener {
    public final int kind;
    public final MobileAdsManager owner;

    public ManagerListener(int kind, MobileAdsManager owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
