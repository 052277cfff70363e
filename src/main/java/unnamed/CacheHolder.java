/*
 * Holds one shared BoundedCache, built with the argument 10 when the class loads.
 */
package unnamed;

public abstract class CacheHolder {
    public static final BoundedCache DEFAULT_CACHE;

    static {
        DEFAULT_CACHE = new BoundedCache(10);
    }
}
