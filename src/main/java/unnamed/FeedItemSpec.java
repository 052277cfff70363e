/*
 * Item spec holding a Section. The base gets null, and the static block only reads Section.logTag.
 */
package unnamed;

public final class FeedItemSpec extends ItemSpecBase {
   public final Section feedItem;

   static {
      FlipLogger log = Section.logTag;
   }

   public FeedItemSpec(Section feedItem) {
      super(null);
      this.feedItem = feedItem;
   }
}
