/*
 * A live window over backingList that covers backing indices from offset up to, but not including,
 * end. Each index is shifted by offset. Each insertion or removal through the view moves end, so
 * size() stays end - offset. The variant byte picks ListIndexChecks or ListIndexGuards and the
 * matching iterator variant. Variant 0 also null-checks collection and array arguments. Otherwise
 * both branches do the same work. Changes made directly to backingList do not move end.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class SubListView implements List, MutableListMarker {
    /**
     * 0 selects ListIndexChecks and iterator variant 0. Any other value selects ListIndexGuards
     * and iterator variant 1.
     */
    public final byte variant;
    public final List backingList;
    /**
     * First backing index in the window. It never changes after construction.
     */
    public final int offset;
    /**
     * Exclusive backing index of the window's end. It equals offset when the view is empty.
     */
    public int end;

    /**
     * i and i2 are backing indices. SubListView(list, 2, 5, b) covers backing positions 2, 3 and
     * 4, so its size is 3.
     */
    public SubListView(List list, int i, int i2, byte b) {
        this.variant = b;
        this.backingList = list;
        this.offset = i;
        this.end = i2;
    }

    @Override
    public final void add(int i, Object element) {
        switch (this.variant) {
            case 0:
                // i is relative to the view: i = 0 inserts at backing index offset. end grows by
                // one so the new element stays inside the window.
                this.backingList.add(i + this.offset, element);
                this.end++;
                return;
            default:
                this.backingList.add(i + this.offset, element);
                this.end++;
                return;
        }
    }

    @Override
    public final boolean addAll(int i, Collection collection) {
        switch (this.variant) {
            case 0:
                collection.getClass();
                this.backingList.addAll(i + this.offset, collection);
                // Adding 3 elements to a window [2, 5) gives [2, 8). The result is true only when
                // the collection was non-empty.
                this.end = collection.size() + this.end;
                return collection.size() > 0;
            default:
                this.backingList.addAll(i + this.offset, collection);
                int size = collection.size();
                this.end += size;
                return size > 0;
        }
    }

    @Override
    public final void clear() {
        switch (this.variant) {
            case 0:
                // Removes from end - 1 down to offset. Deleting the highest index first leaves
                // each lower index still pointing at its element.
                int i = this.end - 1;
                int i2 = this.offset;
                if (i2 <= i) {
                    while (true) {
                        this.backingList.remove(i);
                        if (i != i2) {
                            i--;
                        } else {
                            break;
                        }
                    }
                }
                // The window collapses to empty. When end already equals offset, the loop is
                // skipped and nothing changes.
                this.end = i2;
                return;
            default:
                int i3 = this.end - 1;
                int i4 = this.offset;
                if (i4 <= i3) {
                    while (true) {
                        this.backingList.remove(i3);
                        if (i3 != i4) {
                            i3--;
                        } else {
                            break;
                        }
                    }
                }
                this.end = i4;
                return;
        }
    }

    @Override
    public final boolean contains(Object obj) {
        switch (this.variant) {
            case 0:
                int i = this.offset;
                int i2 = this.end;
                while (i < i2) {
                    // Scans backing indices offset to end - 1 in order, using nx4.f for each
                    // comparison. An empty window returns false.
                    if (nx4.f(this.backingList.get(i), obj)) {
                        return true;
                    }
                    i++;
                }
                return false;
            default:
                int i3 = this.offset;
                int i4 = this.end;
                while (i3 < i4) {
                    if (nx4.f(this.backingList.get(i3), obj)) {
                        return true;
                    }
                    i3++;
                }
                return false;
        }
    }

    @Override
    public final boolean containsAll(Collection collection) {
        switch (this.variant) {
            case 0:
                collection.getClass();
                Iterator it = collection.iterator();
                while (it.hasNext()) {
                    // Calls contains once for each element, so the cost grows with view size times
                    // collection size. An empty collection gives true.
                    if (!contains(it.next())) {
                        return false;
                    }
                }
                return true;
            default:
                Iterator it2 = collection.iterator();
                while (it2.hasNext()) {
                    if (!contains(it2.next())) {
                        return false;
                    }
                }
                return true;
        }
    }

    @Override
    public final Object get(int i) {
        switch (this.variant) {
            case 0:
                // The index is checked against this view before the shift. In a window starting at
                // 2, get(1) reads backing index 3.
                ListIndexChecks.checkIndex(i, this);
                return this.backingList.get(i + this.offset);
            default:
                ListIndexGuards.checkIndex(i, this);
                return this.backingList.get(i + this.offset);
        }
    }

    @Override
    public final int indexOf(Object obj) {
        switch (this.variant) {
            case 0:
                int i = this.offset;
                int i2 = this.end;
                for (int i3 = i; i3 < i2; i3++) {
                    if (nx4.f(this.backingList.get(i3), obj)) {
                        // Returns a position relative to the view. A match at backing index 4 in a
                        // window starting at 2 gives 2.
                        return i3 - i;
                    }
                }
                return -1;
            default:
                int i4 = this.offset;
                int i5 = this.end;
                for (int i6 = i4; i6 < i5; i6++) {
                    if (nx4.f(this.backingList.get(i6), obj)) {
                        return i6 - i4;
                    }
                }
                return -1;
        }
    }

    @Override
    public final boolean isEmpty() {
        switch (this.variant) {
            case 0:
                // Empty exactly when the window has no width.
                return this.end == this.offset;
            default:
                return this.end == this.offset;
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.variant) {
            case 0:
                // The iterator starts at view position 0 and works through this view, not the
                // backing list directly.
                return new SubListIterator(this, 0, (byte) 0);
            default:
                return new SubListIterator(this, 0, (byte) 1);
        }
    }

    @Override
    public final int lastIndexOf(Object obj) {
        switch (this.variant) {
            case 0:
                // Searches backward from the last element in the window. It returns -1 for an
                // empty window or when nothing matches.
                int i = this.end - 1;
                int i2 = this.offset;
                if (i2 <= i) {
                    while (!nx4.f(this.backingList.get(i), obj)) {
                        if (i != i2) {
                            i--;
                        } else {
                            return -1;
                        }
                    }
                    return i - i2;
                }
                return -1;
            default:
                int i3 = this.end - 1;
                int i4 = this.offset;
                if (i4 <= i3) {
                    while (!nx4.f(this.backingList.get(i3), obj)) {
                        if (i3 != i4) {
                            i3--;
                        } else {
                            return -1;
                        }
                    }
                    return i3 - i4;
                }
                return -1;
        }
    }

    @Override
    public final ListIterator listIterator() {
        switch (this.variant) {
            case 0:
                // Same starting point as iterator(); listIterator(int) below chooses another.
                return new SubListIterator(this, 0, (byte) 0);
            default:
                return new SubListIterator(this, 0, (byte) 1);
        }
    }

    @Override
    public final boolean remove(Object obj) {
        switch (this.variant) {
            case 0:
                int i = this.offset;
                int i2 = this.end;
                for (int i3 = i; i3 < i2; i3++) {
                    // Only the first match is removed, and end shrinks by one.
                    if (nx4.f(this.backingList.get(i3), obj)) {
                        this.backingList.remove(i3);
                        this.end--;
                        return true;
                    }
                }
                return false;
            default:
                int i4 = this.offset;
                int i5 = this.end;
                for (int i6 = i4; i6 < i5; i6++) {
                    if (nx4.f(this.backingList.get(i6), obj)) {
                        this.backingList.remove(i6);
                        this.end--;
                        return true;
                    }
                }
                return false;
        }
    }

    @Override
    public final boolean removeAll(Collection collection) {
        switch (this.variant) {
            case 0:
                collection.getClass();
                // Each element of the collection removes at most one match. For a view [a, a, b],
                // removeAll([a]) leaves [a, b]. The result compares end before and after.
                int i = this.end;
                Iterator it = collection.iterator();
                while (it.hasNext()) {
                    remove(it.next());
                }
                if (i != this.end) {
                    return true;
                }
                return false;
            default:
                int i2 = this.end;
                Iterator it2 = collection.iterator();
                while (it2.hasNext()) {
                    remove(it2.next());
                }
                if (i2 != this.end) {
                    return true;
                }
                return false;
        }
    }

    @Override
    public final boolean retainAll(Collection collection) {
        switch (this.variant) {
            case 0:
                collection.getClass();
                int i = this.end;
                // Walks backward so that a removal never shifts an index that has not been visited
                // yet. For example, retaining [b] in [a, b, a] removes both a's.
                int i2 = this.end - 1;
                int i3 = this.offset;
                if (i3 <= i2) {
                    while (true) {
                        if (!collection.contains(this.backingList.get(i2))) {
                            this.backingList.remove(i2);
                            this.end--;
                        }
                        if (i2 != i3) {
                            i2--;
                        } else {
                            break;
                        }
                    }
                }
                if (i != this.end) {
                    return true;
                }
                return false;
            default:
                int i4 = this.end;
                int i5 = this.end - 1;
                int i6 = this.offset;
                if (i6 <= i5) {
                    while (true) {
                        if (!collection.contains(this.backingList.get(i5))) {
                            this.backingList.remove(i5);
                            this.end--;
                        }
                        if (i5 != i6) {
                            i5--;
                        } else {
                            break;
                        }
                    }
                }
                if (i4 != this.end) {
                    return true;
                }
                return false;
        }
    }

    @Override
    public final Object set(int i, Object element) {
        switch (this.variant) {
            case 0:
                // Replaces an element without changing the window, so end stays the same.
                ListIndexChecks.checkIndex(i, this);
                return this.backingList.set(i + this.offset, element);
            default:
                ListIndexGuards.checkIndex(i, this);
                return this.backingList.set(i + this.offset, element);
        }
    }

    @Override
    public final int size() {
        switch (this.variant) {
            case 0:
                // Derived from the window bounds, never stored separately.
                return this.end - this.offset;
            default:
                return this.end - this.offset;
        }
    }

    @Override
    public final List subList(int i, int i2) {
        switch (this.variant) {
            case 0:
                // The nested view wraps this view, not backingList. Its inserts and removals go
                // through this view's methods, so this view's end stays in step too.
                ListIndexChecks.checkRange(i, i2, this);
                return new SubListView(this, i, i2, (byte) 0);
            default:
                ListIndexGuards.checkRange(i, i2, this);
                return new SubListView(this, i, i2, (byte) 1);
        }
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        switch (this.variant) {
            case 0:
                objArr.getClass();
                // Filling the array is left to FlowUtils, which goes through this view.
                return FlowUtils.toTypedArray(this, objArr);
            default:
                return FlowUtils.toTypedArray(this, objArr);
        }
    }

    @Override
    public final Object[] toArray() {
        switch (this.variant) {
            case 0:
                return FlowUtils.toObjectArray(this);
            default:
                return FlowUtils.toObjectArray(this);
        }
    }

    @Override
    public final ListIterator listIterator(int i) {
        switch (this.variant) {
            case 0:
                return new SubListIterator(this, i, (byte) 0);
            default:
                return new SubListIterator(this, i, (byte) 1);
        }
    }

    @Override
    public final boolean add(Object obj) {
        switch (this.variant) {
            case 0:
                // The post-increment inserts at the old end, just after the window's last element,
                // then widens the window by one.
                this.backingList.add(this.end++, obj);
                return true;
            default:
                this.backingList.add(this.end++, obj);
                return true;
        }
    }

    @Override
    public final boolean addAll(Collection collection) {
        switch (this.variant) {
            case 0:
                collection.getClass();
                // Inserts the whole collection at the window's end and widens it by the
                // collection's size.
                this.backingList.addAll(this.end, collection);
                this.end = collection.size() + this.end;
                return collection.size() > 0;
            default:
                this.backingList.addAll(this.end, collection);
                int size = collection.size();
                this.end += size;
                return size > 0;
        }
    }

    @Override
    public final Object remove(int i) {
        switch (this.variant) {
            case 0:
                ListIndexChecks.checkIndex(i, this);
                // The index is checked against this view, shifted by offset, and end shrinks by
                // one.
                Object element = this.backingList.remove(this.offset + i);
                this.end--;
                return element;
            default:
                ListIndexGuards.checkIndex(i, this);
                Object element2 = this.backingList.remove(this.offset + i);
                this.end--;
                return element2;
        }
    }
}
