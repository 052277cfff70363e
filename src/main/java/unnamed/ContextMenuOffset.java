/*
 * Positions a context menu at an offset from an anchor node held in anchorState, converting that
 * offset to window coordinates.
 */
package unnamed;

public final class ContextMenuOffset implements ContextMenuLayoutProvider {
    public final Animatable anchorState;
    public final long offset;

    public ContextMenuOffset(Animatable adapter, long cursorRequestState) {
        this.anchorState = adapter;
        this.offset = cursorRequestState;
    }

    @Override
    public long getContextMenuOffset(LayoutNode dpsRequestAttributes) {
        LayoutNode anchorNode;

        anchorNode = (LayoutNode) anchorState.anchorNode.getValue();
        if (anchorNode != null) {
            // An anchor that is placed but no longer attached yields offset 0.
            if (!anchorNode.isAttached()) {
                return 0L;
            }
            return dpsRequestAttributes.localToWindow(anchorNode.localPosition(offset));
        } else {
            // Opening before the anchor is placed is an error; 0 is returned only if these calls
            // return normally.
            ArgumentChecks.failState("Tried to open context menu before the anchor was placed.");
            CoroutineIntrinsics.checkState();
            return 0L;
        }
    }

    @Override
    public Point2 getOffset(LayoutNode dpsRequestAttributes) {
        // The menu offset becomes the first coordinate, with 0 as the second.
        return Descriptor.create(getContextMenuOffset(dpsRequestAttributes), 0L);
    }

    @Override
    public TextContextMenuData getLayoutInfo() {
        return ListUtils.fromAnchor(this.anchorState);
    }
}
