/*
 * A live view of the range of a StateBackedList that starts at offset and holds size elements.
 * Each operation shifts its index by offset and delegates to the backing list. The view keeps its
 * own size and remembers the backing's modification count after each of its own changes. It
 * compares that count before operating, so a change made to the backing by any other path makes
 * the next call fail through ErrorLogger.throwConcurrentModification. retainAll works on the
 * backing's snapshot record directly, retrying its write until the write succeeds.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class SubList implements List, IndexedList {
    /**
     * Shared with any other view over the same list, including the nested views that subList
     * creates.
     */
    public final StateBackedList backing;
    public final int offset;
    /**
     * The backing's modification count as last seen by this view. Every successful mutation here
     * must refresh it.
     */
    public int modCount;
    public int size;

    public SubList(StateBackedList backing, int offset, int end) {
        this.backing = backing;
        this.offset = offset;
        this.modCount = FlowUtils.modCountOf(backing);
        // end is exclusive. With offset 2 and end 5, size is 3 and the view covers backing indexes
        // 2, 3 and 4.
        this.size = end - offset;
    }

    @Override
    public final boolean add(Object o) {
        checkForComodification();
        // Inserts just after the view's last element, which may fall in the middle of the backing
        // list rather than at its end.
        int index = this.offset + this.size;
        StateBackedList list = this.backing;
        list.add(index, o);
        this.size++;
        // Without this refresh, the view's own insert would make the next call report concurrent
        // modification.
        this.modCount = FlowUtils.modCountOf(list);
        return true;
    }

    @Override
    public final boolean addAll(int position, Collection collection) {
        checkForComodification();
        int index = position + this.offset;
        StateBackedList list = this.backing;
        boolean changed = list.addAll(index, collection);
        // size grows by collection.size() only when the backing reports a change.
        if (changed) {
            int oldSize = this.size;
            this.size = collection.size() + oldSize;
            this.modCount = FlowUtils.modCountOf(list);
        }
        return changed;
    }

    @Override
    public final void add(int i, Object obj) {
        checkForComodification();
        int index = this.offset + i;
        StateBackedList list = this.backing;
        list.add(index, obj);
        this.size++;
        this.modCount = FlowUtils.modCountOf(list);
    }

    @Override
    public final boolean addAll(Collection collection) {
        return addAll(this.size, collection);
    }

    @Override
    public final void clear() {
        // An empty view returns without running the comodification check.
        if (this.size > 0) {
            checkForComodification();
            int size = this.size;
            int start = this.offset;
            StateBackedList list = this.backing;
            list.removeRange(start, size + start);
            this.size = 0;
            this.modCount = FlowUtils.modCountOf(list);
        }
    }

    @Override
    public final boolean contains(Object obj) {
        return indexOf(obj) >= 0;
    }

    @Override
    public final boolean containsAll(Collection collection) {
        Iterable iterable = (Iterable) collection;
        // An empty collection is contained trivially, and in that case no contains call or
        // comodification check happens.
        if ((iterable instanceof Collection) && ((Collection) iterable).isEmpty()) {
            return true;
        }
        for (Object obj : iterable) {
            if (!contains(obj)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object get(int index) {
        checkForComodification();
        // The index is checked against the view's size, so an index outside the view is rejected
        // even when it is valid in the backing.
        FlowUtils.checkIndex(index, this.size);
        int backingIndex = this.offset + index;
        return this.backing.get(backingIndex);
    }

    @Override
    public final int indexOf(Object obj) {
        checkForComodification();
        int size = this.size;
        int start = this.offset;
        // Scans the backing positions covered by the view and returns the match relative to
        // offset. With offset 4 and a match at backing index 6, the result is 2.
        Iterator iterator = MathUtils.indexRange(start, size + start).iterator();
        int nextInt;
        do {
            IntRangeIterator range = (IntRangeIterator) iterator;
            if (!range.hasNext) {
                return -1;
            }
            nextInt = range.nextInt();
        } while (!GsonHelper.equalsNullable(obj, this.backing.get(nextInt)));
        return nextInt - start;
    }

    @Override
    public final boolean isEmpty() {
        return this.size == 0;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        checkForComodification();
        int size = this.size;
        int start = this.offset;
        // Scans backward from the view's last backing position and converts the match to a view
        // index in the same way.
        for (int index = size + start - 1; index >= start; index--) {
            if (!GsonHelper.equalsNullable(obj, this.backing.get(index))) {
                continue;
            } else {
                return index - start;
            }
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator(int i) {
        checkForComodification();
        ActionResult cursor = new ActionResult();
        cursor.index = i - 1;
        return new SubListIterator(cursor, this);
    }

    @Override
    public final boolean remove(Object obj) {
        int indexOf = indexOf(obj);
        if (indexOf >= 0) {
            // indexOf gives an int, so this calls remove(int) and not remove(Object).
            remove(indexOf);
            return true;
        }
        return false;
    }

    @Override
    public final Object remove(int index) {
        checkForComodification();
        int index2 = this.offset + index;
        StateBackedList list = this.backing;
        Object removed = list.remove(index2);
        this.size--;
        this.modCount = FlowUtils.modCountOf(list);
        return removed;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        Iterator iterator = collection.iterator();
        boolean removed = false;
        while (iterator.hasNext()) {
            // Each call removes only the first occurrence, so further duplicates in the view stay
            // unless the collection repeats them.
            if (remove(iterator.next())) {
                removed = true;
            }
        }
        return removed;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        checkForComodification();
        StateBackedList list = this.backing;
        int start = this.offset;
        int end = this.size + start;
        // The size of the whole backing list is recorded here so the removed count can be derived
        // from it afterwards.
        int oldSize = list.size();
        boolean updated;
        // Retry until the filtered list is written against an unchanged record
        do {
            int hits;
            ListStructure bucket;
            // hits and bucket are read under FlowUtils.lock so that both come from the same
            // record.
            synchronized (FlowUtils.lock) {
                TimestampedNode root = list.root;
                root.getClass();
                TimestampedNode node = (TimestampedNode) SnapshotUtils.readable(root);
                hits = node.hits;
                bucket = node.bucket;
            }
            bucket.getClass();
            ListBuilder builder = bucket.builder();
            // Filters only the view's range inside a builder over the whole list, leaving elements
            // outside the range untouched.
            builder.subList(start, end).retainAll(collection);
            ListStructure result = builder.build();
            if (GsonHelper.equalsNullable(result, bucket)) {
                // If filtering changed nothing, the loop ends without writing anything, and the
                // removed count below comes out as 0.
                break;
            }
            TimestampedNode root = list.root;
            root.getClass();
            Snapshot snapshot;
            synchronized (SnapshotUtils.snapshotLock) {
                snapshot = SnapshotUtils.takeSnapshot();
                // The update is attempted with the hits value read earlier. When tryUpdate reports
                // failure, the loop reads the record again and repeats the filtering.
                updated = FlowUtils.tryUpdate((TimestampedNode) SnapshotUtils.writable(root, list, snapshot), hits, result, true);
            }
            SnapshotUtils.finishSnapshot(snapshot, list);
        } while (!updated);
        // For example, a backing list of 10 that ends with 7 means 3 elements were removed from
        // the view, so size drops by 3.
        int removed = oldSize - list.size();
        if (removed > 0) {
            this.modCount = FlowUtils.modCountOf(this.backing);
            this.size -= removed;
        }
        return removed > 0;
    }

    @Override
    public final Object set(int index, Object obj) {
        // Unlike get, this method checks the index before it checks for comodification.
        FlowUtils.checkIndex(index, this.size);
        checkForComodification();
        int index2 = index + this.offset;
        StateBackedList list = this.backing;
        Object previous = list.set(index2, obj);
        // size stays the same, but modCount must still follow the backing's new count.
        this.modCount = FlowUtils.modCountOf(list);
        return previous;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        // toIndex may equal size. The new view stores a backing offset, so subList(1, 4) on a view
        // at offset 3 covers backing indexes 4 through 6.
        if (fromIndex < 0 || fromIndex > toIndex || toIndex > this.size) {
            RangeChecks.checkArgument("fromIndex or toIndex are out of bounds");
        }
        checkForComodification();
        int start = this.offset;
        return new SubList(this.backing, fromIndex + start, toIndex + start);
    }

    @Override
    public final Object[] toArray() {
        return CollectionArrays.copyToArray(this);
    }

    @Override
    public final Object[] toArray(Object[] array) {
        return CollectionArrays.copyToArray(this, array);
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    public final void checkForComodification() {
        if (FlowUtils.modCountOf(this.backing) == this.modCount) {
            return;
        }
        ErrorLogger.throwConcurrentModification();
    }
}
