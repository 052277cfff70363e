/*
 * Adapts an open-addressing hash set to the standard Set interface and forwards most calls to it.
 * Both fields refer to the same OpenHashSet, so reads and writes share one table. addAll and
 * removeAll work on the table directly. addAll writes into the slot chosen by findInsertIndex and
 * links that slot onto the insertion-order chain. removeAll probes the metadata bytes itself and
 * then calls removeAt. Each bulk method reports a change by comparing size before and after.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class ScatterSet implements MutableSetMarker, Set, MappedMarker {
    public final OpenHashSet map;
    public final OpenHashSet mutableMap;

    public ScatterSet(OpenHashSet openHashSet) {
        this.map = openHashSet;
        this.mutableMap = openHashSet;
    }

    @Override
    public final boolean add(Object obj) {
        return this.mutableMap.add(obj);
    }

    @Override
    public final boolean addAll(Collection collection) {
        // Fails with a NullPointerException on a null collection before any element is touched.
        collection.getClass();
        Iterable iterable = (Iterable) collection;
        OpenHashSet set = this.mutableMap;
        int i = set.size;
        for (Object obj : iterable) {
            int before = set.size;
            int d = set.findInsertIndex(obj);
            // An element already present keeps its slot and its place in the chain.
            if (set.size == before) {
                continue;
            }
            set.elements[d] = obj;
            // Append the slot to the end of the insertion-order links.
            long[] jArr = set.links;
            int i2 = set.tail;
            // Each link word packs two 31-bit slot indices. The low bits hold the previous slot,
            // which is the old tail. Bits 31 to 61 hold the next slot, set here to all ones, the
            // Integer.MAX_VALUE value used as "no slot".
            jArr[d] = 0x3fffffff80000000L | (i2 & 2147483647L);
            // When the chain was empty, the tail is Integer.MAX_VALUE and there is no earlier
            // entry to update. Otherwise only that entry's next field is replaced, and its
            // previous field is kept.
            if (i2 != Integer.MAX_VALUE) {
                jArr[i2] = (jArr[i2] & 0xc00000007fffffffL) | ((d & 2147483647L) << 31);
            }
            set.tail = d;
            // The first element linked into an empty chain also becomes its head.
            if (set.head == Integer.MAX_VALUE) {
                set.head = d;
            }
        }
        // A change is detected through size alone, so the result rests on findInsertIndex growing
        // size for new elements.
        return i != set.size;
    }

    @Override
    public final void clear() {
        this.mutableMap.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.contains(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        collection.getClass();
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            if (!this.map.contains(it.next())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equal only to another ScatterSet with an equal backing set; a plain Set holding the same
        // elements compares unequal.
        if (obj == null || ScatterSet.class != obj.getClass()) {
            return false;
        }
        return this.map.equals(((ScatterSet) obj).map);
    }

    @Override
    public final int hashCode() {
        return this.map.hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return this.map.size == 0;
    }

    @Override
    public final Iterator iterator() {
        return new ScatterSetIterator(this);
    }

    @Override
    public final boolean remove(Object obj) {
        return this.mutableMap.remove(obj);
    }

    @Override
    public final boolean removeAll(Collection collection) {
        collection.getClass();
        Iterable<Object> iterable = (Iterable) collection;
        OpenHashSet set = this.mutableMap;
        int i = set.size;
        for (Object obj : iterable) {
            // Probe the table group by group until the element or an empty slot is found.
            int hash = (obj != null ? obj.hashCode() : 0) * -862048943;
            int spread = hash ^ (hash << 16);
            // The low 7 bits of the spread hash are compared against metadata bytes. The remaining
            // bits, masked by capacity, give the first probe position.
            int low = spread & 127;
            int capacity = set.capacity;
            int probe = (spread >>> 7) & capacity;
            int step = 0;
            int index;
            search:
            while (true) {
                long[] metadata = set.metadata;
                int word = probe >> 3;
                int shift = (probe & 7) << 3;
                // Reads 8 metadata bytes starting at probe, even when they straddle two longs. For
                // example, probe 5 gives word 0 and shift 40, so bytes 5 to 7 come from word 0 and
                // bytes 0 to 4 from word 1. The mask from -shift >> 63 is zero when shift is 0,
                // because Java would treat a shift by 64 as a shift by 0.
                long group = ((metadata[word + 1] << (64 - shift)) & (-((long) shift) >> 63)) | (metadata[word] >>> shift);
                long diff = (low * 72340172838076673L) ^ group;
                // Copies the 7-bit value into every byte and sets the high bit of each byte that
                // may equal it. Each candidate is then confirmed with equalsNullable.
                long matches = ~diff & (diff - 72340172838076673L) & 0x8080808080808080L;
                while (matches != 0L) {
                    int candidate = ((Long.numberOfTrailingZeros(matches) >> 3) + probe) & capacity;
                    if (GsonHelper.equalsNullable(set.elements[candidate], obj)) {
                        index = candidate;
                        break search;
                    }
                    // Clears the lowest flagged byte and moves to the next candidate in the same
                    // group.
                    matches &= matches - 1L;
                }
                // Once the group holds an empty slot, the element cannot lie further along its
                // chain, so the search ends with -1.
                if ((group & (~group << 6) & 0x8080808080808080L) != 0L) {
                    index = -1;
                    break;
                }
                // The step grows by 8 each round, so successive groups start 8, 24, 48 and so on
                // slots after the first.
                step += 8;
                probe = (probe + step) & capacity;
            }
            if (index >= 0) {
                set.removeAt(index);
            }
        }
        return i != set.size;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        collection.getClass();
        return this.mutableMap.retainAll(collection);
    }

    @Override
    public final int size() {
        return this.map.size;
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        objArr.getClass();
        return FlowUtils.copyToArray(this, objArr);
    }

    @Override
    public final String toString() {
        return this.map.toString();
    }

    @Override
    public final Object[] toArray() {
        return FlowUtils.toObjectArray(this);
    }
}
