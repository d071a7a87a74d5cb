/*
 * The only consent type is analytics storage.
 */
package analytics;

public enum ConsentType {
    ANALYTICS_STORAGE
}
