/*
 * Serves a SectionPaginator in two roles chosen by mode. Mode 0 is a filter over FeedItems. Any
 * other mode receives a loaded ad, logs it and hands it to the main thread as a PaginatorAction.
 */
package unnamed;

import kotlin.Unit;

import android.util.Log;

import flipboard.model.FeedItem;

public final class AdItemHandler implements ActionHandler3 {
   public final byte mode;
   public final SectionPaginator owner;

   public AdItemHandler(SectionPaginator owner, byte mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object value) {
      byte mode = this.mode;
      boolean result = true;
      switch (mode) {
         case 0: {
            SectionPaginator owner = this.owner;
            FeedItem item = (FeedItem) value;
            item.getClass();
            PaginatorCompanion companion = SectionPaginator.helper;
            Section section = owner.section;
            companion.getClass();
            section.getClass();
            // True only for a post, video, storyboard section or disco mod that passes
            // ItemEligibility and is not already visible in the section; e.g. an eligible video
            // not yet shown passes, but a visible post does not.
            return !item.isPost() && !item.isVideo() && !item.isStoryboardSection() && !item.isDiscoMod()
                  || !ItemEligibility.isEligible(item) || section.isItemVisible(item) ? false : result;
         }
         default: {
            SectionPaginator owner = this.owner;
            AdHolder ad = (AdHolder) value;
            ad.getClass();
            synchronized (owner) {
               FlipLogger logger = AdController.LOG;
               if (logger.enabled) {
                  // The main logger writes under the bare tag; any other logger appends ": " and
                  // its name.
                  Log.d(logger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : FlipLogger.LOG_TAG + ": " + logger.name,
                        "Got ad: " + ad + ".ad");
               }
               AppSessionManager instance = AppSessionManager.instance;
               instance.getClass();
               instance.runOnMain(new PaginatorAction(owner, ad, (byte) 1));
            }
            return Unit.INSTANCE;
         }
      }
   }
}
