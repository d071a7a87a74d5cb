/*
 * Holds two integer request tags that callers set; both start unset.
 */
package adrequest;

public class RequestSettings {
    // -1 means unset.
    public int primaryTag = -1;
    public int secondaryTag = -1;
}
