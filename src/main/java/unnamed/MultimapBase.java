/*
 * Abstract multimap skeleton that keeps its map view, key set, values and entries in transient
 * fields, each filled on first request. Equality, hashing, text form, value search and
 * single-value removal all go through asMap(). A subclass must therefore override createAsMap
 * before any of them is called. The default createAsMap and createKeySet throw AssertionError.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/** Skeletal multimap whose views are built lazily from {@link #asMap()}. */
public abstract class MultimapBase {
    /**
     * Cached values view; being transient, Java serialization skips it.
     */
    public transient Collection values;

    public abstract Iterator createEntryIterator();

    public transient Set keySet;

    public abstract int size();

    public transient Collection entries;

    public transient Map asMap;

    public MultimapBase() {}

    public MultimapBase(int i) {}

    public Map createAsMap()
    {
        throw new AssertionError("should never be called");
    }

    /**
     * Builds the map once and stores it, so later calls return the same instance.
     */
    public Map asMap() {
        Map result = asMap;
        if (result == null) {
            asMap = result = createAsMap();
        }
        return result;
    }

    public abstract Collection createCollection(Object key);

    public void clear() {
        throw new UnsupportedOperationException();
    }

    /**
     * Removes the value from the collection mapped to the key, if there is one.
     */
    public boolean remove2(Object key, Object value) {
        // A key with no collection yields null here, and the method then returns false without
        // changing anything.
        Collection collection = (Collection) asMap().get(key);
        return collection != null && collection.remove(value);
    }

    public Set keySet2() {
        Set result = keySet;
        return (result == null) ? keySet = createKeySet() : result;
    }

    public Set createKeySet() {
        throw new AssertionError("unreachable");
    }

    public boolean containsValue(Object value) {
        // Each map value is taken to be a collection; the scan stops at the first one that
        // contains the value.
        for (Collection collection : (Collection<Collection>) asMap().values()) {
            if (collection.contains(value)) {
                return true;
            }
        }
        return false;
    }

    public Collection createValues() {
        return new MultimapValues(this, (byte) 0);
    }

    public Collection values() {
        Collection result = values;
        if (result == null) {
            result = createValues();
            values = result;
        }
        return result;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof MultimapBase) {
            MultimapBase that = (MultimapBase) object;
            // Any two MultimapBase instances with equal maps are equal, whatever their concrete
            // subclasses.
            return this.asMap().equals(that.asMap());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return asMap().hashCode();
    }

    @Override
    public final String toString() {
        return asMap().toString();
    }
}
