/*
 * A divider that ignores its canvas, item state and parent size and only adds zero spacing to the
 * target before finishing it. DEFAULT is one shared instance built with 0, 0 and 3.
 */
package unnamed;

public final class SpacingDivider extends DividerBase {
    public static final SpacingDivider DEFAULT = new SpacingDivider(0, 0, 3);

    public SpacingDivider(int i, int i2, int i3) {
        super(i, i2, i3);
    }

    @Override // unnamed.DividerBase
    public final void render(ItemCanvas itemCanvas, ListUpdateSink listUpdateSink, SpacingTarget spacingTarget, ItemState itemState, ParentSize parentSize) {
        Spacing.addSpacing(spacingTarget, listUpdateSink, 0);
        spacingTarget.finish();
    }
}
