/*
 * Labeled value holding one float, which getValue returns boxed. Equality uses Float.compare, so
 * NaN equals NaN and 0.0f differs from -0.0f, consistent with Float.hashCode.
 */
package unnamed;

public final class FloatValue extends LabeledValue {
    public final float value;

    public FloatValue(float f) {
        this.value = f;
    }

    @Override
    public final Object getValue() {
        return Float.valueOf(this.value);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FloatValue)) {
            return false;
        }
        return Float.compare(this.value, ((FloatValue) obj).value) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.value);
    }
}
