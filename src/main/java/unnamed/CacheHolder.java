/*
 * Holds one shared LruCache, built with the argument 10 when the class loads.
 */
package unnamed;

public abstract class CacheHolder {
    public static final android.util.LruCache DEFAULT_CACHE;

    static {
        DEFAULT_CACHE = new android.util.LruCache(10);
    }
}
