/*
 * Wraps another density and unit converter and forwards every conversion to it unchanged, but
 * reports its own layout direction. This way the same density values can be used under a different
 * direction. It also builds sized layout results after clamping and range-checking the requested
 * size.
 */
package unnamed;

import java.util.Map;

public final class DensityDelegate implements LayoutScope, Layoutable {
    public final Layoutable delegate;
    public final LayoutDirection layoutDirection;

    public DensityDelegate(Layoutable layoutable, LayoutDirection layoutDirection) {
        this.delegate = layoutable;
        this.layoutDirection = layoutDirection;
    }

    @Override
    public boolean isEnabled() {
        return this.delegate.isEnabled();
    }

    @Override
    public int roundToPx(float f) {
        return this.delegate.roundToPx(f);
    }

    @Override
    public float unitToDp(long j) {
        return this.delegate.unitToDp(j);
    }

    @Override
    public Measurable createLayoutResult(int i, int i2, Map map, ActionHandler3 block, ActionHandler3 secondBlock) {
        // Negative sizes are clamped to 0 before the range check, so only values that are too
        // large reach ErrorUtils.fail.
        if (i < 0) {
            i = 0;
        }
        if (i2 < 0) {
            i2 = 0;
        }
        // A dimension passes only if its top eight bits are clear, that is, if it fits in 24 bits.
        // 16777215 passes, while 16777216 sets bit 24 and fails.
        if ((0xFF000000 & i) != 0 || (0xFF000000 & i2) != 0) {
            ErrorUtils.fail("Size(" + i + " x " + i2 + ") is out of range. Each dimension must be between 0 and 16777215.");
        }
        // The result receives the clamped sizes, not the values the caller passed in.
        return new SizedMapHolder(i, i2, map, block);
    }

    @Override
    public float getDensity() {
        return this.delegate.getDensity();
    }

    @Override
    public float intToDp(int i) {
        return this.delegate.intToDp(i);
    }

    @Override
    public LayoutDirection getLayoutDirection() {
        // This is the one value not taken from the delegate.
        return this.layoutDirection;
    }

    @Override
    public float pxToDp(float f) {
        return this.delegate.pxToDp(f);
    }

    @Override
    public long dpToSp(float f) {
        return this.delegate.dpToSp(f);
    }

    @Override
    public float getFontScale() {
        return this.delegate.getFontScale();
    }

    @Override
    public long dpSizeToSize(long j) {
        return this.delegate.dpSizeToSize(j);
    }

    @Override
    public float dpToPx(float f) {
        return this.delegate.dpToPx(f);
    }

    @Override
    public float unitToPx(long j) {
        return this.delegate.unitToPx(j);
    }

    @Override
    public int roundUnitToPx(long j) {
        return this.delegate.roundUnitToPx(j);
    }

    @Override
    public long pxToSp(float f) {
        return this.delegate.pxToSp(f);
    }

    @Override
    public long sizeToDpSize(long j) {
        return this.delegate.sizeToDpSize(j);
    }
}
