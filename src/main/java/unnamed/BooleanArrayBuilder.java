/*
 * Growable boolean buffer whose build returns a copy trimmed to the current size.
 */
package unnamed;

import java.util.Arrays;

public final class BooleanArrayBuilder extends BooleanBuilderBase {

    public boolean values[];
    public int size;

    @Override
    public final Object build() {
        return Arrays.copyOf(values, size);
    }

    @Override
    public final void ensureCapacity(int minCapacity) {
        if (values.length < minCapacity) {
            // Grows to at least double the current length: with length 4, a request for 5 gives 8,
            // while a request for 20 gives 20.
            int cap = values.length * 2;

            if (minCapacity < cap) minCapacity = cap;

            values = Arrays.copyOf(values, minCapacity);
        }
    }

    @Override
    public final int getPosition() {
        return size;
    }

}
