/*
 * Fills a TileItemView from a FeedItem. It first resolves the item's section into a Section
 * through the current account, then sets the title, image, magazine byline and follower count.
 * Each text line goes through ToastUtils.bindText, which receives null when that line has nothing
 * to show. The click listener is attached once, in the constructor, and is shared by every later
 * bind.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import flipboard.app.R;
import flipboard.model.FeedItem;
import flipboard.model.FeedSection;
import flipboard.model.Image;
import kotlin.jvm.internal.Intrinsics;

public final class TileItemBinder {
   public final TileItemView view;
   public final Section section;
   public final String origin;

   static {
      FlipLogger log = Section.logTag;
      int viewType = TileItemView.VIEW_TYPE;
   }

   public TileItemBinder(TileItemView view, Section section, String origin) {
      // A null view fails before any field is set or any listener is attached.
      if(view == null) {
         throw new NullPointerException();
      } else {
         this.view = view;
         this.section = section;
         this.origin = origin;
         // The listener holds this binder, tagged with variant 0.
         view.setOnClickListener(new TaggedClickListener(this, (byte)0));
      }
   }

   public final void bind(FeedItem item) {
      item.getClass();
      FeedSection feedSection = item.getSection();
      String followersText = null;
      Section sectionState;
      if(feedSection != null) {
         // Requires a current account, because user is used with no null check.
         UserSession user = AppSessionManager.instance.getCurrentAccount();
         String remoteId = item.getSection().remoteid;
         String feedType = item.getSection().feedType;
         String sectionTitle = item.getSection().title;
         String service = item.getSection().service;
         Image image = item.getSection().image;
         // An image URL is passed only when the section has an image; otherwise null is passed.
         sectionState = user.getOrCreateSection(remoteId, feedType, sectionTitle, service, image != null ? image.getOriginalURL() : null);
      } else {
         sectionState = null;
      }

      TileItemView view = this.view;
      view.setSuggestedSection(sectionState);
      view.setTileItem(item);
      TextView titleView = view.getTitleView();
      CharSequence title = item.getTitle();
      // Only topic feeds have their title rewritten through toTopicTitle. With no section state
      // there is no feed type, so the title stays as it is.
      if(Intrinsics.areEqual(sectionState != null ? sectionState.toc.getFeedType() : null, "topic")) {
         if(title != null) {
            title = ResultUtils.toTopicTitle(title);
         } else {
            title = null;
         }
      }

      ToastUtils.bindText(titleView, title);
      Context context = view.getContext();
      context.getClass();
      ImageRequestBuilder request = ImageLoader.with(context);
      request.setImage(item.getAvailableImage());
      request.loadInto(view.getImageView());
      String authorDisplayName = item.getAuthorDisplayName();
      TextView primarySubTitleView = view.getPrimarySubTitleView();
      String byline;
      // A byline appears only for magazine sections whose item has an author name, which fills the
      // toc_magazine_byline format. Every other case clears the line.
      if(sectionState != null && sectionState.isMagazine() && authorDisplayName != null) {
         Context bylineContext = view.getContext();
         bylineContext.getClass();
         byline = bylineContext.getString(R.string.toc_magazine_byline, authorDisplayName);
         byline.getClass();
      } else {
         byline = null;
      }

      ToastUtils.bindText(primarySubTitleView, byline);
      TextView secondarySubTitleView = view.getSecondarySubTitleView();
      // The followers line is shown only for counts above zero. Exactly 1 uses the singular
      // string; a count such as 1500 goes through formatCompactNumber into the plural format.
      if(item.getSection() != null && item.getSection().followers > 0L) {
         Context followersContext = view.getContext();
         followersContext.getClass();
         long followers = item.getSection().followers;
         if(followers == 1L) {
            followersText = followersContext.getString(R.string.follower_header_view_placeholder_singular);
         } else {
            followersText = followersContext.getString(R.string.follower_header_view_placeholder_format, AppUtils.formatCompactNumber(followers));
         }

         followersText.getClass();
      }

      ToastUtils.bindText(secondarySubTitleView, followersText);
   }
}
