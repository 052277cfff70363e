/*
 * Presents an immutable list in reverse order without copying it; every index is mirrored onto the
 * wrapped list. Reversing again returns the wrapped list itself, so double reversal adds no
 * layers.
 */
package unnamed;

import java.util.Iterator;
import java.util.ListIterator;

public final class ReversedList extends ImmutableList {
    public final transient ImmutableList original;

    public ReversedList(ImmutableList immutableList) {
        this.original = immutableList;
    }

    @Override
    public final ImmutableList subList(int fromIndex, int toIndex) {
        Preconditions.checkPositionIndexes(fromIndex, toIndex, this.original.size());
        // The bounds are swapped and mirrored, then reversed: with size 5, subList(1, 3) takes
        // original positions 2 to 4 and reverses them, giving original[3] then original[2].
        return this.original.subList(this.original.size() - toIndex, this.original.size() - fromIndex).reverse();
    }

    @Override
    public final boolean contains(Object o) {
        return this.original.contains(o);
    }

    @Override
    public final boolean g() {
        return this.original.g();
    }

    @Override
    public final Object get(int index) {
        // The index is checked against the size before mirroring: with size 5, index 0 reads
        // original[4].
        Preconditions.checkElementIndex(index, this.original.size());
        return this.original.get((this.original.size() - 1) - index);
    }

    @Override
    public final int indexOf(Object o) {
        // The first match in reverse order is the last match in the wrapped list: with size 5 and
        // a last match at 3, the result is 1.
        int lastIndexOf = this.original.lastIndexOf(o);
        if (lastIndexOf >= 0) {
            return (this.original.size() - 1) - lastIndexOf;
        }
        return -1;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final int lastIndexOf(Object o) {
        // The reverse mapping of indexOf: the first original match gives the last reversed
        // position.
        int indexOf = this.original.indexOf(o);
        if (indexOf >= 0) {
            return (this.original.size() - 1) - indexOf;
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final int size() {
        return this.original.size();
    }

    @Override
    public Object writeReplace() {
        return super.writeReplace();
    }

    @Override
    public final ImmutableList reverse() {
        return this.original;
    }
}
