/*
 * Walks a delegate ListIterator in reverse: next and hasNext use the delegate's previous side, and
 * previous and hasPrevious use its next side. For example, over [a, b, c] with the delegate at the
 * end, next returns c and then b. Indices go through indexMapper. lastCallValid is set by next or
 * previous and cleared by remove or add, and it gates remove and set.
 */
package unnamed;

import java.util.ListIterator;

public final class IndexMappedListIterator<E> implements ListIterator<E> {
    public final ListIterator<E> delegate;
    public final IndexMapper indexMapper;
    public boolean lastCallValid;

    public IndexMappedListIterator(IndexMapper indexMapper, ListIterator<E> delegate) {
        this.delegate = delegate;
        this.indexMapper = indexMapper;
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final boolean hasNext() {
        return this.delegate.hasPrevious();
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.delegate.hasNext();
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final E next() {
        if (this.delegate.hasPrevious()) {
            this.lastCallValid = true;
            return this.delegate.previous();
        }
        TypeHelper.throwNoSuchElement();
        return null;
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        // Maps the delegate's next index into this reversed view; previousIndex is derived from
        // this value.
        return this.indexMapper.mapIndex(this.delegate.nextIndex());
    }

    @Override // java.util.ListIterator
    public final E previous() {
        if (this.delegate.hasNext()) {
            this.lastCallValid = true;
            return this.delegate.next();
        }
        TypeHelper.throwNoSuchElement();
        return null;
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        return nextIndex() - 1;
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final void remove() {
        StateChecks.checkState("no calls to next() since the last call to remove()", this.lastCallValid);
        this.delegate.remove();
        this.lastCallValid = false;
    }

    @Override // java.util.ListIterator
    public final void set(E e) {
        // set leaves lastCallValid unchanged, so it can be called repeatedly after a single next
        // or previous.
        StateChecks.checkState(this.lastCallValid);
        this.delegate.set(e);
    }

    @Override // java.util.ListIterator
    public final void add(E e) {
        ListIterator<E> listIterator = this.delegate;
        listIterator.add(e);
        // Stepping back over the new element leaves it just behind the cursor in reversed order,
        // so the next call to previous returns it and the next call to next is unaffected.
        listIterator.previous();
        this.lastCallValid = false;
    }
}
