/*
 * Wraps one PositionSource and, when invoked, either refreshes it and returns Unit (kind 0),
 * returns its stored position (kind 1), or, for any other kind, converts offset zero of its
 * current layout node to a root position, wrapping both positions in LongValue.
 */
package unnamed;

import kotlin.Unit;

public final class ThunkInvoker implements Action {
    public final byte kind;
    public final PositionSource source;

    public ThunkInvoker(PositionSource source, byte kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        PositionSource source = this.source;
        // kind selects what is produced
        switch (kind) {
            case 0:
                source.refresh();
                return Unit.INSTANCE;
            case 1:
                return new LongValue(source.position);
            default:
                // layoutState may hold no node, which is why the fallback constant below is
                // needed.
                LayoutNode layoutNode = (LayoutNode) source.layoutState.getValue();
                // Two packed NaN floats when there is no layout
                return new LongValue(layoutNode != null ? layoutNode.toRootPosition(0L) : 9205357640488583168L);
        }
    }
}
