/*
 * ValueSource that always returns the value and flag given to its constructor; present is
 * independent of the value, so a null value can still count as present.
 */
package unnamed;

public final class FixedValue implements ValueSource {
    public final boolean present;
    public final Object value;

    public FixedValue(Object value, boolean present) {
        this.value = value;
        this.present = present;
    }

    public final boolean isPresent() {
        return this.present;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }
}
