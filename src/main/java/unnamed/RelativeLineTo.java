/*
 * Path command holding a relative line offset dx, dy, and its constructor passes 3 to
 * RelativeOffset. Equality uses Float.compare, so NaN equals NaN and 0.0f differs from -0.0f.
 * hashCode is 31 * hash(dx) + hash(dy), which stays consistent with that equality.
 */
package unnamed;

public final class RelativeLineTo extends RelativeOffset {
    public final float dx;
    public final float dy;

    public RelativeLineTo(float f, float f2) {
        super(3);
        this.dx = f;
        this.dy = f2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelativeLineTo)) {
            return false;
        }
        RelativeLineTo relativeLineTo = (RelativeLineTo) obj;
        if (Float.compare(this.dx, relativeLineTo.dx) == 0) {
            return Float.compare(this.dy, relativeLineTo.dy) == 0;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.dy) + (Float.hashCode(this.dx) * 31);
    }

    @Override
    public final String toString() {
        return "RelativeLineTo(dx=" + this.dx + ", dy=" + this.dy + ')';
    }
}
