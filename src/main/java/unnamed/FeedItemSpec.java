/*
 * Item spec holding a Section. The base gets null, and the static block only reads Section.log.
 */
package unnamed;

public final class FeedItemSpec extends ItemSpecBase {
   public final Section feedItem;

   static {
      Cons log = Section.log;
   }

   public FeedItemSpec(Section feedItem) {
      super(null);
      this.feedItem = feedItem;
   }
}
