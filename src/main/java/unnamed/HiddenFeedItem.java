/*
 * List entry for a hidden feed item: id, group id and position come from the view model, and the
 * model, its index and a mutable selection flag are kept.
 */
package unnamed;

public final class HiddenFeedItem extends BaseListItem implements Selectable, Collapsible {
   public final ListItemViewModel item;
   public final int index;
   public boolean selected;
   public final boolean collapsed;

   @Override
   public final void setSelected(boolean selected) {
      this.selected = selected;
   }

   @Override
   public final boolean isSelected() {
      return this.selected;
   }

   @Override
   public final boolean isCollapsed() {
      return this.collapsed;
   }

   public HiddenFeedItem(ListItemViewModel item, int index) {
      super(ItemViewType.HIDDEN_ITEM, item.id, item.groupId, item.position);
      this.item = item;
      this.index = index;
      // Copied once, so later changes to the model's flag are not seen.
      this.collapsed = this.item.collapsed;
   }
}
