/*
 * Models the fixed float range 0.0..0.0: all instances are equal and share one hash. The static
 * helper compares two values as floats.
 */
package unnamed;

public final class FloatZeroRange {
    public static boolean lessThanOrEqual(Comparable first, Comparable second) {
        // Both arguments must be Numbers, or the cast throws ClassCastException.
        return ((Number) first).floatValue() <= ((Number) second).floatValue();
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof FloatZeroRange) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int base = Float.hashCode(0.0F) * 31;
        return Float.hashCode(0.0F) + base;
    }

    @Override
    public final String toString() {
        return "0.0..0.0";
    }
}
