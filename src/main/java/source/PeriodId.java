/*
 * Identifies a period by uid and ad-group index with value equality, so two ids built from equal
 * parts match and hash alike.
 */
package source;

import java.util.Objects;

public class PeriodId {
    public final Object uid;
    // -1 outside an ad group.
    public final int adGroupIndex;

    public PeriodId(Object uid, int adGroupIndex) {
        this.uid = uid;
        this.adGroupIndex = adGroupIndex;
    }

    public boolean isAd() {
        return adGroupIndex != -1;
    }

    @Override
    public boolean equals(Object other) {
        // uid is dereferenced here, so it must not be null; ("a", -1) and ("a", 0) are different
        // ids.
        return other instanceof PeriodId && uid.equals(((PeriodId) other).uid) && adGroupIndex == ((PeriodId) other).adGroupIndex;
    }

    @Override
    public int hashCode() {
        return Objects.hash(uid, adGroupIndex);
    }
}
