/*
 * A layout policy that always reports the full incoming constraint width and height, with no
 * alignment lines. Child placement is deferred to a type-15 PlacementAction that holds the
 * measurables and this policy.
 */
package unnamed;

import java.util.List;

public final class LayoutMeasurePolicy implements LayoutPolicy {
    public final Action function;

    public LayoutMeasurePolicy(Action function) {
        this.function = function;
    }

    @Override
    public final LayoutResult measure(LayoutScope measureScope, List measurables, long constraints) {
        int width = ConstraintUtils.widthOf(constraints);
        int height = ConstraintUtils.heightOf(constraints);
        PlacementAction placementAction = new PlacementAction(measurables, this, (byte) 15);
        return measureScope.layout(width, height, NoAlignmentLines.VALUE, placementAction);
    }
}
