/*
 * BiMapBuilder that refuses asMapView and narrows put and putAll to return itself for chaining.
 * build returns the shared EMPTY instance when nothing was added, and otherwise a BiMapImpl over
 * the builder's entries and size.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

public final class StrictBiMapBuilder extends BiMapBuilder {
    @Override
    public final MapView asMapView() {
        throw new UnsupportedOperationException("Not supported for bimaps");
    }

    @Override
    public final BiMapBuilder put(Object obj, Object obj2) {
        super.put(obj, obj2);
        return this;
    }

    @Override
    public final BiMapBuilder putAll(Iterable iterable) {
        super.putAll(iterable);
        return this;
    }

    @Override
    public final BiMapBuilder putAll(Map map) {
        // Only MapView arguments are accepted. Any other Map fails the cast with a
        // ClassCastException.
        MapView mapView = (MapView) map;
        putAll(mapView.entrySet());
        return this;
    }

    @Override
    public final BiMapImpl build() {
        // An empty builder always yields the same EMPTY instance, not a new map.
        if (this.size == 0) {
            return BiMapImpl.EMPTY;
        }
        return new BiMapImpl(this.entries, this.size);
    }

    /**
     * Adds a key and name through the parent's put.
     */
    public final void putName(BiMapKey key, String name) {
        super.put(key, name);
    }

    public final void putAllFrom(Set set) {
        super.putAll(set);
    }

    public StrictBiMapBuilder(int capacity) {
        super(capacity);
    }
}
