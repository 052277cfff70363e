/*
 * Walks the keys of an IdentityMap's table by following next links from firstIndex. It stops at
 * index -2 or after the number of entries the table held at creation. modCount is snapshotted and
 * checked on every step, so any change made other than through this iterator's remove fails fast.
 */
package unnamed;

import java.util.Iterator;

public final class EntryIterator implements Iterator {
    public int curIndex;
    public final IdentityMap owner;
    public int prevIndex;
    public int tableOpChangeCount;
    public int remaining;

    public EntryIterator(IdentityMap operation) {
        this.owner = operation;
        Table table = operation.table;
        this.curIndex = table.firstIndex;
        this.prevIndex = -1;
        this.tableOpChangeCount = table.modCount;
        this.remaining = table.size;
    }

    @Override
    public final boolean hasNext() {
        if (this.owner.table.modCount == this.tableOpChangeCount) {
            // -2 ends the chain, and remaining caps iteration at the size captured when the
            // iterator was created.
            if (this.curIndex != -2 && this.remaining > 0) {
                return true;
            }
        } else {
            ConfigDispatcher.throwConcurrentModification();
        }
        return false;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            Object keyAt = this.owner.keyAt(this.curIndex);
            int i = this.curIndex;
            this.prevIndex = i;
            this.curIndex = this.owner.table.next[i];
            this.remaining--;
            return keyAt;
        }
        TypeHelper.throwNoSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        Table table = this.owner.table;
        if (table.modCount == this.tableOpChangeCount) {
            // prevIndex is -1 until next succeeds and again after each remove, so two removes in a
            // row fail this check.
            Checks.checkState("no calls to next() since the last call to remove()", this.prevIndex != -1);
            table.removeAt(this.prevIndex, TypeSystemBase.hashOf(table.elements[this.prevIndex]));
            int i = this.curIndex;
            // If the cursor equals the table size after the removal, it moves to the removed slot,
            // and the next call continues from there.
            if (i == table.size) {
                this.curIndex = this.prevIndex;
            }
            this.prevIndex = -1;
            // Re-snapshots modCount so the iterator's own removal does not trip the
            // concurrent-change check.
            this.tableOpChangeCount = table.modCount;
            return;
        }
        ConfigDispatcher.throwConcurrentModification();
    }
}
