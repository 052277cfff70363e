/*
 * Set view over an ImmutablePersistentMap: kind 0 exposes its entries and any other kind its keys.
 * Size comes from the map, contains delegates to map lookups, and iterators walk from the map's
 * root node.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapViewSet extends BaseSet {
    public final byte kind;
    public final ImmutablePersistentMap map;

    public MapViewSet(ImmutablePersistentMap immutablePersistentMap, byte b) {
        this.kind = b;
        this.map = immutablePersistentMap;
    }

    @Override // unnamed.BaseSet
    public final int getSize() {
        // Both views have one element per mapping, so both kinds return the map's size.
        switch (this.kind) {
            case 0:
                return this.map.size;
            default:
                return this.map.size;
        }
    }

    @Override
    public final boolean contains(Object obj) {
        switch (this.kind) {
            case 0:
                if (!(obj instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry entry = (Map.Entry) obj;
                Object obj2 = this.map.get(entry.getKey());
                // A null lookup result is ambiguous. In a map holding a to null, the entry (a,
                // null) is confirmed through containsKey, while (b, null) returns false.
                if (obj2 != null) {
                    return obj2.equals(entry.getValue());
                }
                if (entry.getValue() != null || !this.map.containsKey(entry.getKey())) {
                    return false;
                }
                return true;
            default:
                return this.map.containsKey(obj);
        }
    }

    @Override
    public final Iterator iterator() {
        int i = 0;
        switch (this.kind) {
            case 0:
                ImmutablePersistentMap map = this.map;
                MapNode mapNode = map.root;
                // Each iterator gets eight ArrayPairIterator helpers, and the byte passed to them
                // (0 for entries, 1 for keys) follows the view's kind.
                ArrayIteratorBase[] arrayIteratorBaseArr = new ArrayIteratorBase[8];
                for (int i2 = 0; i2 < 8; i2++) {
                    arrayIteratorBaseArr[i2] = new ArrayPairIterator((byte) 0);
                }
                return new MapIterator(mapNode, arrayIteratorBaseArr);
            default:
                ImmutablePersistentMap map2 = this.map;
                MapNode mapNode2 = map2.root;
                ArrayIteratorBase[] arrayIteratorBaseArr2 = new ArrayIteratorBase[8];
                while (i < 8) {
                    arrayIteratorBaseArr2[i] = new ArrayPairIterator((byte) 1);
                    i++;
                }
                return new MapIterator(mapNode2, arrayIteratorBaseArr2);
        }
    }
}
