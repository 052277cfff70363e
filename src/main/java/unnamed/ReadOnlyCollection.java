/*
 * Base for read-only multisets: each distinct element is held once with a count. A lazily built
 * set view of element-count entries drives array copying, iteration, equality, hashing and
 * printing. The set view and the list view are cached in transient fields, so they are rebuilt on
 * first use after deserialization. Direct deserialization is refused, and subclasses supply
 * writeReplace instead.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public abstract class ReadOnlyCollection extends BaseReadOnlyCollection implements Collection {
    
    public static final int NONE;
    public transient ReadOnlyAsList cachedList;
    public transient ReadOnlySet cachedSet;

    static {
        NONE = 0;
    }
    
    /**
     * Writes each element count times starting at pos and returns the next free index. Entries
     * (a,2),(b,1) from pos 0 fill [a,a,b] and return 3.
     */
    @Override
    public final int copyIntoArray(int pos, Object[] objs) {
        Iterator iterator = getSetView().readOnlyIterator();
        while (iterator.hasNext()) {
            CountedEntry entry = (CountedEntry) iterator.next();
            Arrays.fill(objs, pos, entry.getCount() + pos, entry.element);
            pos += entry.getCount();
        }
        return pos;
    }
    
    /**
     * Equal when both hold the same total size, the same number of distinct elements, and the same
     * count for every element of the other. This object's side is read through CountingMultiset.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj instanceof ReadOnlyCollection)  {
            ReadOnlyCollection other = (ReadOnlyCollection) obj;
            CountingMultiset self = (CountingMultiset) this;
            if (self.totalSize != other.size()) return false;
            ReadOnlySet setView = getSetView();
            ReadOnlySet setView2 = other.getSetView();
            if (setView.size() != setView2.size()) return false;
            Iterator it = setView2.iterator();
            do {
                if (!it.hasNext()) return true;
                CountedEntry entry = (CountedEntry) it.next();
                if (self.counts.count(entry.element) != entry.getCount()) return false;
            } while (true);
        }
        return false;
    }
    
    @Override
    public final ImmutableList asList() {
        // Built once and cached, so repeated calls return the same list.
        ReadOnlyAsList list = this.cachedList;
        if (list == null) {
            list = (ReadOnlyAsList) super.asList();
            this.cachedList = list;
        }
        return list;
    }
    
    @Override
    public final int hashCode() {
        return SetHashing.hashCodeOf(getSetView());
    }
    
    @Override
    public final ReadOnlyIterator readOnlyIterator() {
        return new EntryElementIterator(getSetView().readOnlyIterator());
    }
    
    @Override
    public final Iterator iterator() {
        return readOnlyIterator();
    }
    
    /**
     * Direct deserialization always fails, forcing use of the serialized-form replacement.
     */
    private void readObject(ObjectInputStream stream) throws InvalidObjectException {
        throw new InvalidObjectException("Use SerializedForm");
    }
    
    @Override
    public final String toString() {
        return getSetView().toString();
    }
    
    public abstract ReadOnlySet createSetView();
    
    /**
     * Built on first use. An empty collection shares the EMPTY set instead of allocating one.
     */
    public final ReadOnlySet getSetView() {
        ReadOnlySet setView = this.cachedSet;
        if (setView == null) {
            if (this.isEmpty()) {
                setView = ArrayReadOnlySet.EMPTY;
            } else {
                setView = new com.google.common.collect.a(this);
            }
            this.cachedSet = setView;
        }
        return setView;
    }
    
    @Override
    public abstract Object writeReplace();
    
}
