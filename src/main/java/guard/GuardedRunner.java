/*
 * An immutable pairing of a Verifier with a LockedAction, both fixed at construction.
 */
package guard;

import com.google.android.gms.internal.ads.LockedAction;

import compute.Verifier;

public class GuardedRunner {
    public final Verifier verifier;
    public final LockedAction lockOwner;

    public GuardedRunner(Verifier verifier, LockedAction lockOwner) {
        this.verifier = verifier;
        this.lockOwner = lockOwner;
    }
}
