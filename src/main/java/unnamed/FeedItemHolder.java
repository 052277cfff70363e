/*
 * Pairs a FeedItem with mutable display texts, a label, and start and end indices that stay -1
 * until assigned.
 */
package unnamed;

import flipboard.model.FeedItem;

public final class FeedItemHolder {
   public final FeedItem feedItem;
   public String secondaryText;
   public String primaryText;
   public int startIndex;
   public String label;
   public int endIndex;

   public FeedItemHolder(FeedItem feedItem) {
      this.startIndex = -1;
      this.endIndex = -1;
      this.feedItem = feedItem;
   }

   /** The franchise title, the remote id of the franchise feed (its "more" link) and the franchise item. */
   public String getTitle() {
      return primaryText;
   }

   public String getMoreLink() {
      return secondaryText;
   }

   public FeedItem getItem() {
      return feedItem;
   }
}
