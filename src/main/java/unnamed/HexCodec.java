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
        for (int i = 0; i < 256; i++) {
            char high = "0123456789ABCDEF".charAt(i >> 4);
            char low = "0123456789ABCDEF".charAt(i & 15);
            upperPairs[i] = (high << '\b') | low;
        }
        int[] values = new int[256];
        for (int i = 0; i < 256; i++) {
            values[i] = -1;
        }
        for (int i = 0; i < "0123456789abcdef".length(); i++) {
            values["0123456789abcdef".charAt(i)] = i;
        }
        for (int i = 0; i < "0123456789ABCDEF".length(); i++) {
            values["0123456789ABCDEF".charAt(i)] = i;
        }
        // Indexed by char codes below 256: '0' to '9', 'a' to 'f' and 'A' to 'F' map to 0 to 15,
        // so 'F' and 'f' both give 15, while any other code, such as 'g', stays -1.
        long[] longValues = new long[256];
        for (int i = 0; i < 256; i++) {
            longValues[i] = -1;
        }
        for (int i = 0; i < "0123456789abcdef".length(); i++) {
            longValues["0123456789abcdef".charAt(i)] = i;
        }
        for (int i = 0; i < "0123456789ABCDEF".length(); i++) {
            longValues["0123456789ABCDEF".charAt(i)] = i;
        }
        HEX_VALUES_LONG = longValues;
    }
}
