/*
 * Pairs a delegate IndexKey with an int index as a value key. Equality needs an equal delegate
 * and the same index, and the hash mixes both: index 2 gives 62 plus the delegate's hash.
 */
package unnamed;

public final class IndexedKey extends IndexKey {
    public final IndexKey delegate;
    public final int index;

    public IndexedKey(IndexKey appPrefsHub, int i) {
        this.delegate = appPrefsHub;
        this.index = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof IndexedKey) {
            IndexedKey indexedKey = (IndexedKey) obj;
            if (indexedKey.delegate.equals(this.delegate) && indexedKey.index == this.index) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return (this.index * 31) + this.delegate.hashCode();
    }
}
