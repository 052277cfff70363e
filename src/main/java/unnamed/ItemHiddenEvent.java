/*
 * Feed event of type ITEM_HIDDEN carrying the position and the hidden FeedItem.
 */
package unnamed;

import flipboard.model.FeedItem;

public final class ItemHiddenEvent extends FeedEvent {
   public final FeedItem item;

   public ItemHiddenEvent(int position, FeedItem item) {
      super(FeedEventType.ITEM_HIDDEN, position);
      this.item = item;
   }
}
