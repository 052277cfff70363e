/*
 * Modifier node that sends all pointer input to a PointerInputNode it creates and attaches as a
 * delegate, and records whether it currently has focus. e0 and layout only forward to that
 * delegate. getInsets derives a packed value from fixed sizes scaled by the node's density.
 */
package unnamed;

public final class FocusAwareContainer extends kg2 implements ck7, FocusTarget, ModifierNode {
   public final PointerInputNode delegate;
   public boolean hasFocus;
   public p14 content;

   public FocusAwareContainer(p14 content) {
                this.content = content;
                PointerInputHandler handler = new PointerInputHandler(this, (byte)4);
                TouchEventState emptyEvent = PointerEvents.EMPTY;
                // The handler receives this container, so pointer callbacks can reach the content
                // and focus state.
                PointerInputNode node = new PointerInputNode(null, null, handler);
                // The node is attached as a delegate before the field is stored, so it joins this
                // node's lifecycle.
                this.attachDelegate(node);
                this.delegate = node;
            }

   @Override
   public final long getInsets() {
        LayoutDefaults defaults = Coroutines.defaults;
        ih2 density = NodeUtil.requireNode(this).density;
       defaults.getClass();
        int zeroCount = TimeConstants.ZERO_COUNT;
        // Four sizes, 10, 40, 10 and 40, are converted through the required node's density and
        // packed into one long.
        return SchemaUtil.packInsets(density.toPixels(10.0F), density.toPixels(40.0F), density.toPixels(10.0F), density.toPixels(40.0F));
    }

   @Override
   public final void e0() {
      this.delegate.e0();
   }

   @Override
   public final void layout(TouchEventState pointerEvents, PlaybackStage pass, long bounds) {
        this.delegate.layout(pointerEvents, pass, bounds);
    }

   @Override
   public final void onFocusChanged(yu3 focusState) {
        // Overwritten on every focus change, so it always reflects the latest state.
        this.hasFocus = focusState.isFocused();
    }
}
