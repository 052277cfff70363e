/*
 * Iterates over a PersistentMapBuilder's trie and also supports remove. It snapshots the builder's
 * modCount and fails on any change it did not make itself. After a removal the trie may be
 * restructured, so insertEntry walks from the root again to rebuild the path to the next key.
 */
package unnamed;

public class PersistentMapIterator extends TrieMapBaseIterator {
    public Object lastKey;
    public boolean canRemove;
    public final PersistentMapBuilder owner;
    public int expectedModCount;

    public PersistentMapIterator(PersistentMapBuilder builder, TrieNodeIterator[] nodeIterators) {
        super(builder.root, nodeIterators);
        this.owner = builder;
        this.expectedModCount = builder.modCount;
    }

    /**
     * Each depth consumes 5 hash bits. Once shift passes 30 (depth 7 gives 35), the node is
     * scanned linearly, stepping 2 because keys and values alternate in buffer, and the key is
     * expected to be present there.
     */
    public final void insertEntry(int hash, TrieNode node, Object key, int depth) {
        int shift = depth * 5;
        TrieNodeIterator[] path = this.path;
        if (shift > 30) {
            TrieNodeIterator nodeIterator = path[depth];
            Object[] buffer = node.buffer;
            nodeIterator.reset(buffer, buffer.length, 0);
            while (true) {
                TrieNodeIterator current = path[depth];
                if (GsonHelper.equalsNullable(current.buffer[current.index], key)) {
                    break;
                } else {
                    path[depth].index += 2;
                }
            }
            this.pathLastIndex = depth;
            return;
        }
        int bit = 1 << Descriptor.indexSegment(hash, shift);
        if (node.hasEntryAt(bit)) {
            int keyIndex = node.entryKeyIndex(bit);
            // Data entries take the first bitCount(dataMap)*2 slots of buffer, so three entries
            // give a data length of 6.
            path[depth].reset(node.buffer, Integer.bitCount(node.dataMap) * 2, keyIndex);
            this.pathLastIndex = depth;
            return;
        }
        int nodeIndex = node.nodeIndex(bit);
        TrieNode child = node.nodeAtIndex(nodeIndex);
        path[depth].reset(node.buffer, Integer.bitCount(node.dataMap) * 2, nodeIndex);
        insertEntry(hash, child, key, depth + 1);
    }

    @Override
    public final Object next() {
        if (this.owner.modCount == this.expectedModCount) {
            if (this.hasMore) {
                TrieNodeIterator current = this.path[this.pathLastIndex];
                // The key is read before advancing so that remove can delete it later.
                this.lastKey = current.buffer[current.index];
                this.canRemove = true;
                return super.next();
            }
            TypeHelper.throwNoSuchElement();
            return null;
        }
        ConfigDispatcher.throwConcurrentModification();
        return null;
    }

    @Override
    public final void remove() {
        if (!this.canRemove) {
            TypeHelper.throwIllegalState();
            return;
        }
        boolean hasMore = this.hasMore;
        PersistentMapBuilder builder = this.owner;
        if (hasMore) {
            if (!hasMore) {
                TypeHelper.throwNoSuchElement();
                return;
            }
            TrieNodeIterator current = this.path[this.pathLastIndex];
            // The following key is captured before removal, because removal may reshape the trie
            // and invalidate path. A null key is located with hash 0.
            Object nextKey = current.buffer[current.index];
            Object removedKey = this.lastKey;
            FlowUtils.asMutableMap(builder).remove(removedKey);
            insertEntry(nextKey != null ? nextKey.hashCode() : 0, builder.root, nextKey, 0);
        } else {
            Object removedKey = this.lastKey;
            FlowUtils.asMutableMap(builder).remove(removedKey);
        }
        this.lastKey = null;
        this.canRemove = false;
        // Resyncing with the builder's count lets iteration continue after this iterator's own
        // removal.
        this.expectedModCount = builder.modCount;
    }
}
