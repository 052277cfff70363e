/*
 * Listens for commentary changes on a feed item and asks the owning SectionCoverView to recount
 * its core action counts for that item.
 */
package unnamed;

import flipboard.model.FeedItem;

public final class CommentaryObserver implements FeedItem.CommentaryChangedObserver {
   public final SectionCoverView owner;

   public CommentaryObserver(SectionCoverView owner) {
      this.owner = owner;
   }

   @Override
   public final void onCommentaryChanged(FeedItem feedItem) {
      this.owner.updateCoreActionCounts(feedItem);
   }
}
