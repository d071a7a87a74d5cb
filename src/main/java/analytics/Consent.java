/*
 * Tracks granted consent types in an EnumSet that starts empty, so nothing counts as granted until
 * it is added.
 */
package analytics;

import java.util.EnumSet;

public class Consent {
    public final EnumSet<ConsentType> granted = EnumSet.noneOf(ConsentType.class);

    public boolean isGranted(ConsentType type) {
        return granted.contains(type);
    }
}
