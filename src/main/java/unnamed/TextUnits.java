/*
 * Packed text units.
 */
package unnamed;

public final class TextUnits {
    /** No text unit: unit type 0 with a NaN value. */
    public static final long UNSPECIFIED = 0x7fc00000L;

    private TextUnits() {
    }
}
