/*
 * Text foreground that paints with a shader brush at a given alpha. Its color is always the
 * unspecified color constant. Equality compares the brush and the alpha.
 */
package unnamed;

public final class BrushStyle implements TextForeground {
    public final float alpha;
    public final ShaderFill brush;

    public BrushStyle(final ShaderFill brush, final float n) {
        this.brush = brush;
        this.alpha = n;
    }

    @Override
    public final float getAlpha() {
        return this.alpha;
    }

    @Override
    public final long getColor() {
        int n = ColorConstants.UNSPECIFIED_ID;
        return ColorConstants.UNSPECIFIED;
    }

    @Override
    public final FillSource getBrush() {
        return this.brush;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (!(o instanceof BrushStyle)) {
                return false;
            }
            final BrushStyle brushStyle = (BrushStyle) o;
            // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, so equality
            // and hashing agree even for those values.
            if (!this.brush.equals(brushStyle.brush) || Float.compare(this.alpha, brushStyle.alpha) != 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The brush hash times 31 plus the alpha hash, over the same two fields that equals
        // compares.
        return Float.hashCode(this.alpha) + this.brush.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "BrushStyle(value=" + this.brush + ", alpha=" + this.alpha + ")";
    }
}
