/*
 * Map entry handed out by a persistent map iterator; setValue also writes the new value into the
 * map that owns the iterator.
 */
package unnamed;

public final class MutableMapEntry extends ReadOnlyMapEntry {
    public final MapOwner owner;
    public Object value;

    public MutableMapEntry(MapOwner owner, Object obj, Object obj2) {
        super(obj, obj2, (byte) 0);
        this.owner = owner;
        this.value = obj2;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final Object setValue(Object obj) {
        // The entry's own value changes first, even when the map no longer contains the key.
        Object obj2 = this.value;
        this.value = obj;
        PersistentMapIterator mapIterator = (PersistentMapIterator) this.owner.iterator;
        PersistentMap persistentMap = mapIterator.owner;
        Object key = this.key;
        if (!persistentMap.containsKey(key)) {
            return obj2;
        }
        boolean isEditable = mapIterator.isEditable;
        if (isEditable) {
            if (!isEditable) {
                RuntimeChecks.fail();
                return null;
            }
            PathNode pathNode = mapIterator.path[mapIterator.pathLastIndex];
            Object currentKey = pathNode.buffer[pathNode.index];
            // In editable mode, the iterator's path is rebuilt from its current key after the put,
            // with hash 0 for a null key, so iteration can continue over the changed structure.
            persistentMap.put(key, obj);
            mapIterator.insertEntry(currentKey != null ? currentKey.hashCode() : 0, persistentMap.root, currentKey, 0);
        } else {
            persistentMap.put(key, obj);
        }
        // Syncing expectedModCount keeps the iterator from treating this write as a concurrent
        // modification.
        mapIterator.expectedModCount = persistentMap.modCount;
        return obj2;
    }
}
