/*
 * Immutable horizontal offset holding one float dx, passing 3 to the RelativeOffset constructor.
 * Equality uses Float.compare, so NaN equals NaN but 0.0 and -0.0 differ, which matches
 * Float.hashCode.
 */
package unnamed;

public final class RelativeHorizontalTo extends RelativeOffset {

    /**
     * Horizontal offset.
     */
    public final float dx;

    public RelativeHorizontalTo(float dx) {
        super(3);
        this.dx = dx;
    }

    public final boolean equals(Object other) {
        return this == other || other instanceof RelativeHorizontalTo &&
                Float.compare(this.dx, ((RelativeHorizontalTo) other).dx) == 0;
    }

    public final int hashCode() {
        return Float.hashCode(this.dx);
    }

    public final String toString() {
        return "RelativeHorizontalTo(dx=" + this.dx + ")";
    }
}
