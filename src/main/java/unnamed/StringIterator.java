/*
 * Iterator whose kind picks the source; kind 7 walks the children of a ViewGroup in order.
 */
package unnamed;

import android.view.ViewGroup;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class StringIterator implements Iterator<Object> {
    public final Object source;
    public final byte kind;
    /**
     * Position of the next child to return. It starts at 0 and only grows.
     */
    private int index;

    public StringIterator(Object source, byte kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        // The child count is read on each call, so children added or removed mid-walk shift what
        // comes next.
        return index < ((ViewGroup) source).getChildCount();
    }

    @Override
    public Object next() {
        ViewGroup group = (ViewGroup) source;
        if (index >= group.getChildCount()) {
            throw new NoSuchElementException();
        }
        // Returns the child at index, then moves past it. With 3 children, calls return children
        // 0, 1 and 2, and a fourth call throws.
        return group.getChildAt(index++);
    }
}
