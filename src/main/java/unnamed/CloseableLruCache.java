/*
 * Caches up to 25 prepared SQL statements keyed by their SQL text. On a miss, create prepares the
 * statement through the owner's driver. Whenever an entry leaves the cache, by eviction or
 * replacement, entryRemoved closes the old statement before passing the event to the base class.
 */
package unnamed;

public final class CloseableLruCache extends BoundedCache {
    public final StatementCacheOwner owner;

    public CloseableLruCache(StatementCacheOwner owner) {
        super(25);
        this.owner = owner;
    }

    @Override
    public final Object create(Object obj) {
        String str = (String) obj;
        return this.owner.driver.prepare(str);
    }

    @Override
    public final void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
        try {
            String str = (String) key;
            AutoCloseable closeable = (SqlStatement) oldValue;
            SqlStatement replacement = (SqlStatement) newValue;
            // The old statement is closed first; if close throws, the base class never sees the
            // removal and the throwable propagates unchanged.
            closeable.close();
            super.entryRemoved(evicted, str, closeable, replacement);
        } catch (Throwable thrown) {
            throw sneakyRethrow(thrown);
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
