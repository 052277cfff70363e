/*
 * Exposes a hash trie as a read-only Map: reads go through the root node with the key's hash, and
 * every standard mutating Map method throws UnsupportedOperationException. Changes happen only
 * through putWith, which returns a new map, or this same instance when the trie reports no change.
 * count is kept beside the root, so size and isEmpty need no traversal. The entry, key and value
 * views are built on demand over this map.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ImmutablePersistentMap implements Map, ReadOnlyMarker {

    public static final ImmutablePersistentMap EMPTY = new ImmutablePersistentMap(TrieNode.EMPTY, 0);
    public final int count;
    public final TrieNode root;

    public ImmutablePersistentMap(TrieNode root, int count) {
        this.root = root;
        this.count = count;
    }

    public final ImmutablePersistentMap putWith(Object obj, ValueWriter writer) {
        // A null key hashes to 0, the same rule get and containsKey use, so a null key is found
        // consistently.
        int i = obj != null ? obj.hashCode() : 0;

        ModificationResult result = this.root.put(obj, i, 0, writer);
        // A null result means the trie did not change, so callers get this same instance back.
        if (result == null) {
            return this;
        }
        // count grows only when a new key was added. Putting a new key into a map of 3 gives 4,
        // while replacing an existing key's value keeps 3.
        return new ImmutablePersistentMap((TrieNode) result.node, this.count + (result.sizeIncreased ? 1 : 0));
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean containsKey(Object obj) {
        int hash = obj != null ? obj.hashCode() : 0;
        return this.root.containsKey(hash, 0, obj);
    }

    @Override
    public boolean containsValue(Object obj) {
        // Values are not indexed, so this scans every entry and takes time linear in the size.
        Set entries = entrySet();
        if (entries.isEmpty()) {
            return false;
        }
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            if (GsonHelper.equalsNullable(((Entry) it.next()).getValue(), obj)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Set entrySet() {
        return new MapViewSet(this, (byte) 0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Map)) {
            return false;
        }
        Map map = (Map) obj;
        // Sizes are compared first, which rejects maps of different sizes before any lookup.
        if (this.count != map.size()) {
            return false;
        }
        Iterable<Entry> iterable = (Iterable<Entry>) map.entrySet();
        // With equal counts, an empty other map means both are empty and equal without iterating.
        if ((iterable instanceof Collection) && ((Collection) iterable).isEmpty()) {
            return true;
        }
        for (Entry entry : iterable) {
            if (entry == null) {
                return false;
            }
            Object key = entry.getKey();
            Object value = entry.getValue();
            Object obj2 = get(key);
            // A null from get can mean a missing key or a stored null, and containsKey tells the
            // two apart. If the other map holds k mapped to null and this one has no k, the maps
            // are unequal.
            if (!GsonHelper.equalsNullable(value, obj2) || (obj2 == null && !containsKey(key))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Object get(Object obj) {
        int hash = obj != null ? obj.hashCode() : 0;
        return this.root.get(hash, 0, obj);
    }

    @Override
    public final int hashCode() {
        return entrySet().hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return this.count == 0;
    }

    @Override
    public final Set keySet() {
        return new MapViewSet(this, (byte) 1);
    }

    @Override
    public final Object put(Object obj, Object obj2) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void putAll(Map map) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object remove(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final int size() {
        return this.count;
    }

    @Override
    public final String toString() {
        return CollectionUtils.joinToString(entrySet(), ", ", "{", "}", null, new CallbackDispatcher3(this, (byte) 3), 24);
    }

    @Override
    public final Collection values() {
        return new MapValuesView(this, (byte) 1);
    }
}
