/*
 * Holds the property key for selection handle info and a helper that adjusts a pair of floats
 * packed into a long.
 */
package unnamed;

public abstract class SelectionHandleUtils {
    public static final PropertyKey SELECTION_HANDLE_INFO;

    /**
     * Reads the high 32 bits and the low 32 bits as two floats. The high one is kept and the low
     * one is reduced by 1.0, so a pair (3.0, 10.0) becomes (3.0, 9.0).
     */
    public static final long offsetPackedPosition(final long value) {
        final float float1 = Float.intBitsToFloat((int) (value >> 32));
        final float n = Float.intBitsToFloat((int) (value & 0xFFFFFFFFL)) - 1.0f;
        return (long) Float.floatToRawIntBits(float1) << 32 | (Float.floatToRawIntBits(n) & 0xFFFFFFFFL);
    }

    static {
        SELECTION_HANDLE_INFO = new PropertyKey("SelectionHandleInfo");
    }
}
