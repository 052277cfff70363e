/*
 * Wraps a single short as a labeled value. Equality compares only the short, and hashCode is the
 * short widened to int, so -1 hashes to -1 and equal values always hash alike.
 */
package unnamed;

public final class ShortValue extends LabeledValue {
    public final short value;

    public ShortValue(short s) {
        this.value = s;
    }

    @Override
    public final Object getValue() {
        return Short.valueOf(this.value);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ShortValue) {
            return this.value == ((ShortValue) obj).value;
        }
        return false;
    }

    public final int hashCode() {
        return this.value;
    }
}
