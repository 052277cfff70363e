/*
 * Sizes a child within optional minimum and maximum width and height bounds held in the four float
 * fields, where NaN marks a bound as unset. clampedConstraints turns those fields into one packed
 * constraints value through scope.N. The four intrinsic-size overrides and measure all start from
 * that value. The passThrough flag decides whether incoming sizes are first forced into the
 * clamped range (false) or passed on unchanged (true). In measure, passThrough instead decides
 * whether the incoming constraints are combined with the clamped ones by
 * ConstraintsFactory.constrain or rebuilt bound by bound.
 */
package unnamed;

public final class ScrollClampLayout extends ModifierNode implements LayoutModifierNode {
    public float maxX;
    public float maxY;
    public float minX;
    public float minY;
    public boolean passThrough;

    // Unset (NaN) bounds fall back to 0 for minimums and Integer.MAX_VALUE for maximums.
    public final long clampedConstraints(MeasureScope scope) {
        // minHeight stays 0 unless minY is set and its converted value, after clamping, is not
        // Integer.MAX_VALUE.
        int minHeight = 0;
        int maxWidth;
        if (!Float.isNaN(this.maxX)) {
            maxWidth = scope.N(this.maxX);
            // A negative converted bound is raised to 0, so the packed constraints never hold a
            // negative size.
            if (maxWidth < 0) {
                maxWidth = 0;
            }
        } else {
            maxWidth = Integer.MAX_VALUE;
        }
        int maxHeight;
        if (!Float.isNaN(this.maxY)) {
            maxHeight = scope.N(this.maxY);
            if (maxHeight < 0) {
                maxHeight = 0;
            }
        } else {
            maxHeight = Integer.MAX_VALUE;
        }
        int minWidth;
        if (!Float.isNaN(this.minX)) {
            minWidth = scope.N(this.minX);
            if (minWidth < 0) {
                minWidth = 0;
            }
            // The minimum is capped at the maximum width computed above, so min never exceeds max.
            // For example, a converted minX of 300 with a converted maxX of 200 gives minWidth
            // 200.
            if (minWidth > maxWidth) {
                minWidth = maxWidth;
            }
            // This case only arises when maxX is unset (maxWidth is Integer.MAX_VALUE) and the
            // converted minimum reaches that value. The minimum then falls back to 0 rather than
            // demanding an unbounded width.
            if (minWidth == Integer.MAX_VALUE) {
                minWidth = 0;
            }
        } else {
            minWidth = 0;
        }
        if (!Float.isNaN(this.minY)) {
            int value = scope.N(this.minY);
            if (value < 0) {
                value = 0;
            }
            if (value > maxHeight) {
                value = maxHeight;
            }
            if (value != Integer.MAX_VALUE) {
                minHeight = value;
            }
        }
        return ConstraintsFactory.create(minWidth, maxWidth, minHeight, maxHeight);
    }

    @Override
    public final int f(IntrinsicMeasureScope scope, Measurable measurable, int height) {
        long constraints = clampedConstraints(scope);
        // When Constraints.f holds for the clamped value, the answer comes from Constraints.h
        // alone and the child's measurable.D is never queried.
        if (Constraints.f(constraints)) {
            return Constraints.h(constraints);
        }
        // Unless passThrough is set, the height handed to the child is first forced into the
        // clamped height range. The child's answer is always forced into the clamped width range.
        int wrappedHeight = !this.passThrough ? ConstraintsFactory.constrainHeight(height, constraints) : height;
        int intrinsicWidth = measurable.D(wrappedHeight);
        return ConstraintsFactory.constrainWidth(intrinsicWidth, constraints);
    }

    @Override
    public final int m0(IntrinsicMeasureScope scope, Measurable measurable, int width) {
        long constraints = clampedConstraints(scope);
        // This mirrors f with the axes swapped: Constraints.e decides the early return of
        // Constraints.g, and otherwise the width is optionally constrained before measurable.x is
        // asked.
        if (Constraints.e(constraints)) {
            return Constraints.g(constraints);
        }
        int wrappedWidth = !this.passThrough ? ConstraintsFactory.constrainWidth(width, constraints) : width;
        int intrinsicHeight = measurable.x(wrappedWidth);
        return ConstraintsFactory.constrainHeight(intrinsicHeight, constraints);
    }

    @Override
    public final int O(IntrinsicMeasureScope scope, Measurable measurable, int height) {
        long constraints = clampedConstraints(scope);
        // O follows the same path as f but queries measurable.B instead of measurable.D.
        if (Constraints.f(constraints)) {
            return Constraints.h(constraints);
        }
        int wrappedHeight = !this.passThrough ? ConstraintsFactory.constrainHeight(height, constraints) : height;
        int intrinsicWidth = measurable.B(wrappedHeight);
        return ConstraintsFactory.constrainWidth(intrinsicWidth, constraints);
    }

    @Override
    public final int D(IntrinsicMeasureScope scope, Measurable measurable, int width) {
        long constraints = clampedConstraints(scope);
        // D follows the same path as m0 but queries measurable.c instead of measurable.x.
        if (Constraints.e(constraints)) {
            return Constraints.g(constraints);
        }
        int wrappedWidth = !this.passThrough ? ConstraintsFactory.constrainWidth(width, constraints) : width;
        int intrinsicHeight = measurable.c(wrappedWidth);
        return ConstraintsFactory.constrainHeight(intrinsicHeight, constraints);
    }

    @Override
    public final MeasureResult measure(MeasureScope measureScope, Measurable measurable, long constraints) {
        long clamped = clampedConstraints(measureScope);
        long modifiedConstraints;
        int modMaxHeight;
        int modMaxWidth;
        int modMinHeight;
        int modMinWidth;
        // With passThrough, the incoming constraints are combined with the clamped ones in a
        // single library call. Otherwise each of the four bounds is chosen separately below.
        if (this.passThrough) {
            modifiedConstraints = ConstraintsFactory.constrain(constraints, clamped);
        } else {
            // A set minX takes the clamped minimum. An unset one keeps the incoming minimum,
            // lowered to the clamped value named modMaxWidth2 so it cannot exceed it. For example,
            // an incoming min of 500 against a modMaxWidth2 of 300 gives 300.
            if (!Float.isNaN(this.minX)) {
                modMinWidth = Constraints.j(clamped);
            } else {
                modMinWidth = Constraints.j(constraints);
                int modMaxWidth2 = Constraints.h(clamped);
                if (modMinWidth > modMaxWidth2) {
                    modMinWidth = modMaxWidth2;
                }
            }
            // A set maxX takes the clamped maximum. An unset one keeps the incoming maximum,
            // raised to the clamped minimum if it falls below it, which keeps max at or above min.
            if (!Float.isNaN(this.maxX)) {
                modMaxWidth = Constraints.h(clamped);
            } else {
                modMaxWidth = Constraints.h(constraints);
                int modMinWidth2 = Constraints.j(clamped);
                if (modMaxWidth < modMinWidth2) {
                    modMaxWidth = modMinWidth2;
                }
            }
            // The height bounds follow the same rules as the width bounds, using the height-side
            // accessors of clamped and of the incoming constraints.
            if (!Float.isNaN(this.minY)) {
                modMinHeight = Constraints.i(clamped);
            } else {
                modMinHeight = Constraints.i(constraints);
                int modMaxHeight2 = Constraints.g(clamped);
                if (modMinHeight > modMaxHeight2) {
                    modMinHeight = modMaxHeight2;
                }
            }
            if (!Float.isNaN(this.maxY)) {
                modMaxHeight = Constraints.g(clamped);
            } else {
                modMaxHeight = Constraints.g(constraints);
                int modMinHeight2 = Constraints.i(clamped);
                if (modMaxHeight < modMinHeight2) {
                    modMaxHeight = modMinHeight2;
                }
            }
            modifiedConstraints = ConstraintsFactory.create(modMinWidth, modMaxWidth, modMinHeight, modMaxHeight);
        }
        // The child is measured once with the chosen constraints. The layout then reports the
        // placeable's a and b values as its own size.
        Placeable placeable = measurable.L(modifiedConstraints);
        int measuredWidth = placeable.a;
        int measuredHeight = placeable.b;
        return measureScope.I(measuredWidth, measuredHeight, EmptyMap.a, new PlacementBlock(placeable, (byte) 9));
    }
}
