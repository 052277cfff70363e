/*
 * Iterates over the non-null entries of a SlotArray's slots in index order, one per computeNext
 * call.
 */
package unnamed;

public final class BackingArrayIterator extends ComputingIterator {
    public final SlotArray backing;
    public int index;

    public BackingArrayIterator(final SlotArray backing) {
        this.backing = backing;
        // Starting at -1 makes the first call examine slot 0. With slots [null, a, null], the
        // first call yields a at index 1 and the next ends the iteration.
        this.index = -1;
    }

    // Skips empty slots; state 2 marks the end, state 1 a ready value.
    @Override
    public final void computeNext() {
        int n;
        Object[] slots;
        do {
            n = this.index + 1;
            this.index = n;
            slots = this.backing.slots;
        } while (n < slots.length && slots[n] == null);
        if (n >= slots.length) {
            this.state = 2;
            return;
        }
        final Object o = slots[n];
        this.nextValue = o;
        this.state = 1;
    }
}
