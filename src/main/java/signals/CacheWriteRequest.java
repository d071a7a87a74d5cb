/*
 * Pairs a cache key with a DiskCachingManager.
 */
package signals;

public class CacheWriteRequest {
    public DiskCachingManager manager;
    public String key;
}
