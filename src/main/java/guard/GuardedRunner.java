package guard;

import com.google.android.gms.internal.ads.RE;

import compute.Verifier;

public class GuardedRunner {
    public final Verifier verifier;
    public final RE lockOwner;

    public GuardedRunner(Verifier verifier, RE lockOwner) {
        this.verifier = verifier;
        this.lockOwner = lockOwner;
    }
}
