/*
 * Shared helpers.
 */
package unnamed;

public final class TableInfoReader {
    private TableInfoReader() {
    }

    /**
     * Spreads the free space evenly around each child, half a gap before the first and after the
     * last; with reverse the children are placed from the last index down.
     */
    public static void placeSpaceAround(int totalSize, int[] sizes, int[] outPositions, boolean reverse) {
        int consumed = 0;
        for (int size : sizes) {
            consumed += size;
        }
        float gap = sizes.length == 0 ? 0f : (totalSize - consumed) / (float) sizes.length;
        float current = gap / 2;
        for (int i = 0; i < sizes.length; i++) {
            int index = reverse ? sizes.length - 1 - i : i;
            outPositions[index] = Math.round(current);
            current += sizes[index] + gap;
        }
    }
}
