/*
 * Builds a store of per-element counts that is shared copy-on-write. While shared is set, the next
 * insert first copies every key and count into a fresh ArrayStore, so the previous store is never
 * modified.
 */
package unnamed;

public final class ListBuilder extends ListBuilderBase 
{
    public ArrayStore list;
    public boolean shared;

    @Override
    public final ListBuilderBase add(Object element) 
    {
        insert(1, element);
        return this;
    }

    public final void insert(int occurrences, Object element) {
        ArrayStore current = this.list;
        // Zero occurrences return before the null check, so a null element with a count of 0 is
        // accepted silently.
        if (occurrences == 0) {
            return;
        }
        // Copy-on-write: detach from a store that is still shared before modifying it
        if (this.shared) {
            ArrayStore copy = new ArrayStore();
            copy.ensureCapacity(current.size);
            int index;
            if (current.size == 0) {
                index = -1;
            } else {
                index = 0;
            }
            // Walks the indices 0 to size - 1 and uses -1 to mean done; an empty store starts at
            // -1 and copies nothing.
            while (index != -1) {
                IndexChecks.checkElementIndex(index, current.size);
                Object key = current.keys[index];
                IndexChecks.checkElementIndex(index, current.size);
                copy.setCount(current.counts[index], key);
                index++;
                if (index < current.size) {
                    continue;
                }
                index = -1;
            }
            this.list = copy;
        }
        this.shared = false;
        element.getClass();
        ArrayStore updated = this.list;
        // Adds to the existing count, so an element counted 2 becomes 3 after add.
        updated.setCount(updated.count(element) + occurrences, element);
    }
}
