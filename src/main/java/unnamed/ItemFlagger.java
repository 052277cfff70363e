/*
 * Carries one section id through three roles. As a consumer it logs the outcome of a flag
 * request's response. As a filter it keeps feed items whose section id equals the stored one, with
 * null matching null. (Its third role, Guava's splitter strategy, stands in ItemFlaggerLibraryKinds.)
 */
package unnamed;

import android.util.Log;

import flipboard.model.FeedItem;
import flipboard.model.flapresponse.FlipboardBaseResponse;


public final class ItemFlagger implements ItemFilter2, ThrowingConsumer {

    public final String sectionId;

    public ItemFlagger(String sectionId) {
        this.sectionId = sectionId;
    }

    @Override
    public void accept(Object obj) {
        FlipboardBaseResponse flipboardBaseResponse = (FlipboardBaseResponse) obj;
        // Success is logged at info only when the SocialHelper logger is enabled; failure is
        // logged at warn on the MAIN logger.
        if (flipboardBaseResponse.success) {
            FlipLogger logger = SocialHelper.log;
            if (logger.enabled) {
                Log.i(logger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : StringUtils2.concat(FlipLogger.LOG_TAG, ": ", logger.name),
                        "successfully flagged item " + this.sectionId);
                return;
            }
        } else if (FlipLogger.MAIN.enabled) {
            Log.w(FlipLogger.LOG_TAG, "failed to flag " + this.sectionId);
        }
    }

    @Override
    public boolean test(Object obj) {
        FeedItem feedItem = (FeedItem) obj;
        return GsonHelper.equalsNullable(feedItem.getSectionID(), this.sectionId);
    }
}
