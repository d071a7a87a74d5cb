/*
 * Looks up a flag's value by asking the Flag itself; loaded is kept for callers.
 */
package adsclient;

import com.google.android.gms.internal.ads.Flag;

public class Flags {
    // Set once the flags are loaded for a Context.
    public boolean loaded;

    public Object get(Flag flag) {
        return flag.get();
    }
}
