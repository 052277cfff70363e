/*
 * Live Map.Entry over an array-backed map. Kind 0 views an ArrayBackedMap from the key side, kind
 * 1 from the value side, and kind 2 views a CompactMap. The entry stores its key and a cached slot
 * index. Every access rechecks the index and searches again by hash if the slot no longer matches,
 * so reads and writes follow the current slot after the map changes. A missing slot reads as null,
 * and setValue then inserts the pair instead of updating it.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Map;

public final class MapEntryView extends AbstractMapEntry {
    public final byte kind;
    public final AbstractMap map;
    /**
     * For kind 1 this holds the value-side element the entry was built from, which acts as the
     * entry's key.
     */
    public final Object key;
    /**
     * Cached slot; -1 means the last refresh did not find the stored object.
     */
    public int index;

    public MapEntryView(ArrayBackedMap arrayBackedMap, int i, byte b) {
        super(0);
        this.kind = b;
        this.map = arrayBackedMap;
        switch (b) {
            case 1:
                this.key = arrayBackedMap.values[i];
                break;
            default:
                this.key = arrayBackedMap.keys[i];
                break;
        }
        this.index = i;
    }

    public final void refreshIndex() {
        ArrayBackedMap arrayBackedMap = (ArrayBackedMap) this.map;
        int i = this.index;
        Object obj = this.key;
        // The cached slot is kept only while it is in range and still holds the same key.
        // Otherwise the key is searched again, and the result may be -1.
        if (i != -1 && i <= arrayBackedMap.size && Preconditions.equalsNullable(arrayBackedMap.keys[i], obj)) {
            return;
        }
        this.index = arrayBackedMap.findKeyIndex(TypeSystemBase.hashOf(obj), obj);
    }

    public final void refreshValueIndex() {
        ArrayBackedMap arrayBackedMap = (ArrayBackedMap) this.map;
        int i = this.index;
        Object obj = this.key;
        // Same check as refreshIndex, but it compares against the values array and searches by
        // value.
        if (i != -1 && i <= arrayBackedMap.size && Preconditions.equalsNullable(obj, arrayBackedMap.values[i])) {
            return;
        }
        this.index = arrayBackedMap.findValueIndex(TypeSystemBase.hashOf(obj), obj);
    }

    public final void refreshSetIndex() {
        CompactMap compactMap = (CompactMap) this.map;
        int i = this.index;
        Object obj = this.key;
        // For a CompactMap the slot must be below size() and its stored key must equal this
        // entry's key.
        if (i == -1 || i >= compactMap.size() || !Preconditions.equalsNullable(obj, compactMap.getKeys()[this.index])) {
            Object obj2 = CompactMap.ABSENT;
            this.index = compactMap.indexOfKey(obj);
        }
    }

    @Override
    public final Object getKey() {
        // Every kind returns the stored object. For kind 1 that is the value-side element.
        switch (this.kind) {
            case 0:
                return this.key;
            case 1:
                return this.key;
            default:
                return this.key;
        }
    }

    @Override
    public final Object getValue() {
        AbstractMap map = this.map;
        switch (this.kind) {
            case 0:
                refreshIndex();
                int i = this.index;
                if (i == -1) {
                    return null;
                }
                return ((ArrayBackedMap) map).values[i];
            case 1:
                refreshValueIndex();
                int i2 = this.index;
                if (i2 == -1) {
                    return null;
                }
                // For kind 1 the opposite side is returned: the key paired with the stored value.
                return ((ArrayBackedMap) map).keys[i2];
            default:
                CompactMap compactMap = (CompactMap) map;
                Map backingMap = compactMap.getBackingMap();
                Object obj = null;
                if (backingMap != null) {
                    // When the CompactMap has a backing Map, reads and writes go straight to it
                    // and the cached index is not used.
                    return backingMap.get(this.key);
                }
                refreshSetIndex();
                int i3 = this.index;
                if (i3 != -1) {
                    obj = compactMap.getValues()[i3];
                }
                return obj;
        }
    }

    @Override
    public final Object setValue(Object obj) {
        AbstractMap map = this.map;
        Object entryKey = this.key;
        switch (this.kind) {
            case 0: {
                refreshIndex();
                int i = this.index;
                ArrayBackedMap arrayBackedMap = (ArrayBackedMap) map;
                if (i == -1) {
                    // If the key is gone from the map, setValue re-inserts it with the new value
                    // and returns null as the previous value.
                    arrayBackedMap.insertWithKey(entryKey, obj, false);
                    obj = null;
                } else {
                    Object obj2 = arrayBackedMap.values[i];
                    // An equal value leaves the map untouched and returns the argument. For
                    // example, with values[i] = "a", setValue("a") returns "a" without calling
                    // setValueAt.
                    if (!Preconditions.equalsNullable(obj2, obj)) {
                        arrayBackedMap.setValueAt(this.index, obj, false);
                        obj = obj2;
                    }
                }
                return obj;
            }
            case 1: {
                refreshValueIndex();
                int i3 = this.index;
                ArrayBackedMap arrayBackedMap2 = (ArrayBackedMap) map;
                if (i3 == -1) {
                    // Inverse view: the stored object is the value side and obj becomes its key.
                    arrayBackedMap2.insertWithValue(entryKey, obj, false);
                    obj = null;
                } else {
                    Object obj2 = arrayBackedMap2.keys[i3];
                    if (!Preconditions.equalsNullable(obj2, obj)) {
                        // Writes the key slot at the index refreshed above and returns the key
                        // that was there before.
                        arrayBackedMap2.setKeyAt(this.index, obj, false);
                        obj = obj2;
                    }
                }
                return obj;
            }
            default:
                CompactMap compactMap = (CompactMap) map;
                Map backingMap = compactMap.getBackingMap();
                if (backingMap != null) {
                    return backingMap.put(entryKey, obj);
                }
                refreshSetIndex();
                int i5 = this.index;
                // If the slot is missing, put adds the pair and the entry keeps index -1 until its
                // next refresh.
                if (i5 == -1) {
                    compactMap.put(entryKey, obj);
                    return null;
                }
                // Replaces the value in place in the values array at the refreshed index and
                // returns the previous value.
                Object obj3 = compactMap.getValues()[i5];
                compactMap.getValues()[this.index] = obj;
                return obj3;
        }
    }

    /**
     * Kind 2 constructor; the key is read from the CompactMap's keys array at slot i.
     */
    public MapEntryView(CompactMap compactMap, int i) {
        super(0);
        this.kind = 2;
        this.map = compactMap;
        Object obj = CompactMap.ABSENT;
        this.key = compactMap.getKeys()[i];
        this.index = i;
    }
}
