/*
 * Computes a scale factor from a source size and a destination size, each two floats packed in a
 * long; the result packs the horizontal and vertical scale the same way.
 */
package unnamed;

public interface ScaleComputer {
    long computeScaleFactor(long srcSize, long dstSize);
}
