/*
 * Wraps a single long as a LabeledValue: getValue returns it boxed as a Long, and equality and
 * hashing depend only on the wrapped number.
 */
package unnamed;

public final class LongValue extends LabeledValue {

    public final long value;

    public LongValue(long value) {
        super();
        this.value = value;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    public final boolean equals(Object other) {
        return this == other ||
                other instanceof LongValue &&
                        this.value == ((LongValue) other).value;
    }

    public final int hashCode() {
        return Long.hashCode(this.value);
    }

}
