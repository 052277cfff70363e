/*
 * A bit field of a declaration's flags word, given by its offset and width in bits.
 */
package unnamed;

public final class FlagFields {
    public static final FlagFields VISIBILITY = new FlagFields(1, 3);

    public final int offset;
    public final int bitWidth;

    public FlagFields(int offset, int bitWidth) {
        this.offset = offset;
        this.bitWidth = bitWidth;
    }
}
