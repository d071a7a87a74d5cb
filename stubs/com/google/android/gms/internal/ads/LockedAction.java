// Stand-in for the ads library's obfuscated class: a lock object and an action that perform() runs.
package com.google.android.gms.internal.ads;

public class LockedAction {
    public final Object lock = new Object();
    public final Runnable action;

    public LockedAction(Runnable action) {
        this.action = action;
    }

    public void perform() {
        action.run();
    }
}
