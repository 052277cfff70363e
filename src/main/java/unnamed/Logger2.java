/*
 * Shared helpers.
 */
package unnamed;

public final class Logger2 {
    private Logger2() {
    }

    /**
     * Largest uniform scale at which a source size (two packed floats) fits inside a destination
     * size.
     */
    public static float fitScale(long srcSize, long dstSize) {
        float scaleX = Float.intBitsToFloat((int) (dstSize >> 32)) / Float.intBitsToFloat((int) (srcSize >> 32));
        float scaleY = Float.intBitsToFloat((int) (dstSize & 0xffffffffL)) / Float.intBitsToFloat((int) (srcSize & 0xffffffffL));
        return Math.min(scaleX, scaleY);
    }
}
