/*
 * Serializable holder for an array; readResolve replaces each deserialized wrapper with
 * ArrayFactory.of applied to its elements.
 */
package unnamed;

import java.io.Serializable;

public final class ArrayWrapper implements Serializable {
    public final Object[] elements;

    public ArrayWrapper(Object[] elements) {
        this.elements = elements;
    }

    public Object readResolve() {
        return ArrayFactory.of(this.elements);
    }
}
