/*
 * Supplies the scroll offset by reading the node's scrollOffset field on every call, with no copy
 * kept here.
 */
package unnamed;

public final class ScrollOffsetSource extends OffsetProvider {
   public final ScrollNode node;

   public ScrollOffsetSource(ScrollNode node, OffsetTarget target) {
      super(target);
      this.node = node;
   }

   @Override
   public final long getScrollOffset() {
      return this.node.scrollOffset;
   }
}
