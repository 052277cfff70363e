/*
 * A small object pool keyed by type: recycle keeps up to maxPerKey items under a key, obtain hands
 * one back (or null). Items that are Recyclable hear when they enter and leave the pool.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public class ViewRecycler<T> {
    private final HashMap<Object, ArrayList<T>> pools;
    private final int maxPerKey;

    public ViewRecycler(int keyCount, int maxPerKey) {
        this.pools = new HashMap<>(keyCount);
        this.maxPerKey = maxPerKey;
    }

    public synchronized <R> R obtain(Object key, Class<R> type) {
        ArrayList<T> pool = pools.get(key);
        if (pool == null || pool.isEmpty()) {
            return null;
        }
        T item = pool.remove(pool.size() - 1);
        if (item instanceof Recyclable) {
            ((Recyclable) item).onRemoveFromBin(this);
        }
        return type.cast(item);
    }

    public synchronized void recycle(Object key, T item) {
        ArrayList<T> pool = pools.get(key);
        if (pool == null) {
            pool = new ArrayList<>(maxPerKey);
            pools.put(key, pool);
        }
        if (pool.size() < maxPerKey && !pool.contains(item)) {
            pool.add(item);
            if (item instanceof Recyclable) {
                ((Recyclable) item).onAddToBin(this);
            }
        }
    }
}
