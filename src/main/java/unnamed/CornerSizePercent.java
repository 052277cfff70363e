/*
 * Describes a corner size as a percentage of the value ObjectsCompat.minDimension gives for a
 * size, checked at construction to lie in 0 to 100.
 */
package unnamed;

public final class CornerSizePercent implements CornerSizeSpec {
    public final float percent;

    public CornerSizePercent(float f) {
        this.percent = f;
        boolean inRange = false;
        // Values outside 0 to 100 call ArgumentChecks.requireArgument; NaN fails both comparisons
        // and so counts as in range.
        if (!(f < 0.0f) && !(f > 100.0f)) {
            inRange = true;
        }
        if (!inRange) {
            ArgumentChecks.requireArgument("The percent should be in the range of [0, 100]");
        }
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CornerSizePercent)) {
            return false;
        }
        return Float.compare(this.percent, ((CornerSizePercent) obj).percent) == 0;
    }

    public int hashCode() {
        return Float.hashCode(this.percent);
    }

    public String toString() {
        return "CornerSize(size = " + this.percent + "%)";
    }

    @Override
    public float toPixels(long size, DensityProvider density) {
        // For example, 25 percent with a minDimension result of 200 gives 0.25 × 200 = 50; density
        // is not used.
        return (this.percent / 100.0f) * ObjectsCompat.minDimension(size);
    }
}
