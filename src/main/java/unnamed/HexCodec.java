/*
 * Builds lookup tables once at class load: one turns a byte into two lowercase hex characters, and
 * the other turns a character code into its hex digit value.
 */
package unnamed;

public abstract class HexCodec {
    public static final int[] HEX_CHAR_PAIRS;
    public static final long[] HEX_VALUES_LONG;

    static {
        int[] pairs = new int[256];
        for (int i = 0; i < 256; i++) {
            char high = "0123456789abcdef".charAt(i >> 4);
            char low = "0123456789abcdef".charAt(i & 15);
            // Packs the high digit's char into bits 8 to 15 and the low digit's into bits 0 to 7;
            // for i = 171 that is 'a' then 'b'.
            pairs[i] = (high << '\b') | low;
        }
        HEX_CHAR_PAIRS = pairs;
        int[] upperPairs = new int[256];
        for (int i2 = 0; i2 < 256; i2++) {
            char high = "0123456789ABCDEF".charAt(i2 >> 4);
            char low = "0123456789ABCDEF".charAt(i2 & 15);
            upperPairs[i2] = (high << '\b') | low;
        }
        int[] values = new int[256];
        for (int i3 = 0; i3 < 256; i3++) {
            values[i3] = -1;
        }
        for (int i4 = 0; i4 < "0123456789abcdef".length(); i4++) {
            values["0123456789abcdef".charAt(i4)] = i4;
        }
        for (int i5 = 0; i5 < "0123456789ABCDEF".length(); i5++) {
            values["0123456789ABCDEF".charAt(i5)] = i5;
        }
        // Indexed by char codes below 256: '0' to '9', 'a' to 'f' and 'A' to 'F' map to 0 to 15,
        // so 'F' and 'f' both give 15, while any other code, such as 'g', stays -1.
        long[] longValues = new long[256];
        for (int i6 = 0; i6 < 256; i6++) {
            longValues[i6] = -1;
        }
        for (int i7 = 0; i7 < "0123456789abcdef".length(); i7++) {
            longValues["0123456789abcdef".charAt(i7)] = i7;
        }
        for (int i8 = 0; i8 < "0123456789ABCDEF".length(); i8++) {
            longValues["0123456789ABCDEF".charAt(i8)] = i8;
        }
        HEX_VALUES_LONG = longValues;
    }
}
