/*
 * Stores values in a HashSlotMap whose entries are either one object or an ElementList of objects.
 * pop takes values off the null key one at a time, collapsing back to the single form when one
 * value remains. flatten walks the slot metadata to gather every value into one list. Instances
 * only wrap a map and delegate equality, hashing and printing to it.
 */
package unnamed;

public final class MultiValueMap {
    public final HashSlotMap map;

    public MultiValueMap(HashSlotMap map) {
        this.map = map;
    }

    // Removes and returns the last value stored under the null key; a list left with one value collapses back to it.
    public static final Object pop(HashSlotMap map) {
        Object entry = map.get(null);
        if (entry == null) {
            return null;
        }
        if (entry instanceof ElementList) {
            ElementList list = (ElementList) entry;
            if (!list.isEmpty()) {
                int lastIndex = list.size - 1;
                Object last = list.get(lastIndex);
                list.removeAt(lastIndex);
                last.getClass();
                // An emptied list is dropped, and a list shrunk to one element is replaced by that
                // element, so popping [a, b] returns b and stores a directly.
                if (list.isEmpty()) {
                    map.remove(null);
                }
                if (list.size == 1) {
                    map.set(null, list.first());
                }
                return last;
            }
            com.adjust.sdk.sig.r3.e("List is empty.");
            return null;
        }
        map.remove(null);
        return entry;
    }

    // Collects every stored value, expanding list entries into their elements.
    public static final ElementList flatten(HashSlotMap map) {
        if (map.isEmpty()) {
            ElementList empty = EmptyObjectLists.EMPTY;
            empty.getClass();
            return empty;
        }
        ElementList result = new ElementList();
        Object[] values = map.values;
        long[] metadata = map.metadata;
        // Groups 0 through length - 2 are scanned, so the last metadata word is never read; with
        // fewer than two words the result stays empty.
        int lastGroup = metadata.length - 2;
        if (lastGroup >= 0) {
            int group = 0;
            while (true) {
                long word = metadata[group];
                // the group holds at least one occupied slot
                if ((((~word) << 7) & word & (-9187201950435737472L)) != -9187201950435737472L) {
                    int fullGroupSize = 8;
                    // Every group before the last scans 8 slots. For the last group, ~0 >>> 31 is
                    // 1, giving 7 slots, and the break below then ends the loop.
                    int slotCount = 8 - ((~(group - lastGroup)) >>> 31);
                    for (int slot = 0; slot < slotCount; slot++) {
                        // A low control byte under 128 marks an occupied slot, whose value sits at
                        // index group * 8 + slot. The shift below moves on to the next slot's
                        // byte.
                        if ((255 & word) < 128) {
                            Object obj = values[(group << 3) + slot];
                            if (obj instanceof ElementList) {
                                result.addAll((ElementList) obj);
                            } else {
                                obj.getClass();
                                result.add(obj);
                            }
                        }
                        word >>= 8;
                    }
                    if (slotCount != fullGroupSize) {
                        break;
                    }
                }
                if (group == lastGroup) {
                    break;
                }
                group++;
            }
        }
        return result;
    }

    public final boolean equals(Object other) {
        return (other instanceof MultiValueMap) && this.map.equals(((MultiValueMap) other).map);
    }

    public final int hashCode() {
        return this.map.hashCode();
    }

    public final String toString() {
        return "MultiValueMap(map=" + this.map + ')';
    }
}
