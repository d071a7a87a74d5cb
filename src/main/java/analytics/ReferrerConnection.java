/*
 * Pairs a ReferrerReader with a package name; both are fixed at construction.
 */
package analytics;

public class ReferrerConnection {
    public final ReferrerReader reader;
    public final String packageName;

    public ReferrerConnection(ReferrerReader reader, String packageName) {
        this.reader = reader;
        this.packageName = packageName;
    }
}
