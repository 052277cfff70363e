/*
 * Base view for one feed item in a section: bind stores the item and section and then calls the
 * subclass's refresh to draw them. The getters and setters expose that state and an optional usage
 * tracker, and the view never reports itself sticky or swipeable.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import flipboard.model.FeedItem;

public abstract class FeedItemLayout extends ConstraintLayout implements FeedItemView, TextAlignable {
   public FeedItem feedItem;
   public Section section;
   public SectionTracker sectionViewUsageTracker;

   public FeedItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   @Override
   public final void bind(Section previousSection, Section section, FeedItem feedItem) {
      section.getClass();
      feedItem.getClass();
      this.setFeedItem(feedItem);
      this.section = section;
      this.refresh();
   }

   public abstract void refresh();

   @Override
   public final boolean isSwipeable(int direction) {
      return false;
   }

   public final FeedItem getFeedItem() {
      FeedItem item = this.feedItem;
      // Until bind or setFeedItem runs, the field is null; the throw null guarantees the call
      // never returns normally in that case.
      if (item == null) {
         GsonHelper.throwUninitialized("feedItem");
         throw null;
      } else {
         return item;
      }
   }

   @Override
   public FeedItem getItem() {
      return this.getFeedItem();
   }

   public final Section getSection() {
      return this.section;
   }

   public final SectionTracker getSectionViewUsageTracker() {
      return this.sectionViewUsageTracker;
   }

   @Override
   public View getView() {
      return this;
   }

   @Override
   public boolean setActive(boolean statefulViews) {
      return statefulViews;
   }

   @Override
   public final boolean isSticky() {
      return false;
   }

   public final void setFeedItem(FeedItem value) {
      value.getClass();
      this.feedItem = value;
   }

   public final void setSection(Section value) {
      this.section = value;
   }

   public final void setSectionViewUsageTracker(SectionTracker value) {
      this.sectionViewUsageTracker = value;
   }
}
