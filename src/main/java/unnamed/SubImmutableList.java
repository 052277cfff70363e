/*
 * Read-only view of a window of another uo4 list; it shares the delegate's backing array through d
 * instead of copying elements.
 */
package unnamed;

import java.util.Iterator;
import java.util.ListIterator;

public final class SubImmutableList extends uo4 {
    public final uo4 delegate;
    public final transient int offset;
    public final transient int length;

    public SubImmutableList(uo4 delegate, int offset, int length) {
        this.delegate = delegate;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final int f() {
        // Start of this window in the shared array: a delegate start of 2 and an offset of 3 give
        // 5.
        return offset + delegate.f();
    }

    @Override
    public final int e() {
        // The end is the start plus the length: with the same numbers and a length of 4, this
        // gives 9.
        return delegate.f() + offset + length;
    }

    @Override
    public final Object[] d() {
        return delegate.d();
    }

    @Override
    public final boolean g() {
        return true;
    }

    @Override
    public final uo4 subList(int fromIndex, int toIndex) {
        a19.A(fromIndex, toIndex, length);
        int offset = this.offset;
        // Indices are shifted into the delegate's coordinates, so a sublist of this sublist is
        // built directly on the delegate instead of wrapping this view.
        return delegate.subList(fromIndex + offset, toIndex + offset);
    }

    @Override
    public final Object get(int index) {
        a19.v(index, length);
        // Index 0 here maps to delegate index offset.
        return delegate.get(index + offset);
    }

    @Override
    public final int size() {
        return length;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public Object writeReplace() {
        return super.writeReplace();
    }

}
