/*
 * Geometry helpers.
 */
package unnamed;

public class Descriptor {
    /**
     * Bounds from an offset and a size, each two floats packed in a long (x or width high, y or
     * height low).
     */
    public static Bounds fromOffsetAndSize(long offset, long size) {
        float left = Float.intBitsToFloat((int) (offset >> 32));
        float top = Float.intBitsToFloat((int) (offset & 0xffffffffL));
        return new Bounds(left, top, left + Float.intBitsToFloat((int) (size >> 32)), top + Float.intBitsToFloat((int) (size & 0xffffffffL)));
    }
}
