/*
 * Supplies size() from an abstract count() that subclasses implement; the int constructor argument
 * is ignored.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Set;

public abstract class SizedAbstractSet extends AbstractSet implements Set, SizedIterable {

    public SizedAbstractSet() {}

    public abstract int count();

    @Override
    public final int size() {
        return count();
    }

    public SizedAbstractSet(int ignored) {}
}
