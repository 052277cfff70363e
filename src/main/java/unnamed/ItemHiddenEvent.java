/*
 * Feed event of type ITEM_HIDDEN carrying the position and the hidden FeedItem.
 */
package unnamed;

import flipboard.model.FeedItem;

public final class ItemHiddenEvent extends FeedEvent implements RelatedItemEvent {
   public final FeedItem item;

   /** A hidden item is off the reader's feed (a related-items tracker empties its list: MultiRoleHolder kind 15). */
   @Override
   public boolean getActive() {
      return false;
   }

   public ItemHiddenEvent(int position, FeedItem item) {
      super(FeedEventType.ITEM_HIDDEN, position);
      this.item = item;
   }
}
