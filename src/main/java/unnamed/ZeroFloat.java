/*
 * Value type with no fields whose instances are all equal: equals accepts any ZeroFloat, since
 * comparing 0.0f with itself always succeeds, and hashCode returns one constant.
 */
package unnamed;

public final class ZeroFloat {
    // The only compared value is the constant 0.0f.
    @Override
    public final boolean equals(Object object) {
        boolean result;
        if (this == object) {
            result = true;
        } else {
            result = (object != null) && (object.getClass() == ZeroFloat.class) && Float.compare(0.0f, 0.0f) == 0;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(0.0f) + 16337;
    }
}
