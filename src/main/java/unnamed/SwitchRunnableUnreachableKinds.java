/*
 * Kinds of SwitchRunnable that stay out of the build, verbatim (8, 16, 17, 18 and the default are back). 7:
 * ItemActionBar.bind(item): the tree's ItemActionBar binds (section, item, group), and a bind of the item alone is
 * not written. 15: see MultiActionCallbackUnreachableKinds 7 (ItemPreviewPresenter's loader). 21: the brand-safety
 * drop on a CuratedPackagePage needs adController/pageWrapper on the page and AdController.placement/requestAd/
 * pageIndex, DfpAdHelper.createAdSequence, AdLogs, AppUtils.destroyAd, which the tree's ad classes lack.
 * HOLD (h48c, time).
 */
package unnamed;

import kotlin.Unit;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.flipboard.data.models.Magazine;
import com.flipboard.data.models.Mention;

import flipboard.activities.FlipboardActivity;
import flipboard.gui.section.ItemActionBar;
import flipboard.model.Ad;
import flipboard.model.FeedItem;
import flipboard.model.ItemFromServer;

import java.util.List;

final class SwitchRunnableUnreachableKinds {
   Object receiver;
   Object argument;

   Object invoke(byte caseId) {
      switch(caseId) {
         case 7: {
            ItemActionBar actionBar = (ItemActionBar)(this.receiver);
            FeedItem item = (FeedItem)(this.argument);
            actionBar.bind(item);
            return Unit.INSTANCE;
         }
         case 15: {
            ItemPreviewPresenter itemPreviewPresenter = (ItemPreviewPresenter)(this.receiver);
            List list = (List)(this.argument);
            // Loads at most the first four entries. A list of 10 loads indexes 0 to 3, a list of 2
            // loads both, and an empty list passes an empty sublist.
            itemPreviewPresenter.loader.load(list.subList(0, Math.min(4, list.size())), new ResultMapper((byte)21));
            return Unit.INSTANCE;
         }
         case 21: {
            CuratedPackagePage page = (CuratedPackagePage)(this.receiver);
            AdHolder adHolder = (AdHolder)(this.argument);
            AdController adController = page.adController;
            Section section = page.section;
            // The floating view moves to the dropped ad's position, and the ad is destroyed before
            // anything replaces it.
            FloatingViewCoordinator floatingViewCoordinator = page.pageWrapper.getFloatingViewCoordinator();
            adController.getClass();
            AdPlacement placement = adController.placement;
            String method = "brand_safety_dropped";
            EmptyValueSet emptySet = EmptyValueSet.INSTANCE;
            section.getClass();
            floatingViewCoordinator.getClass();
            Ad ad = adHolder.ad;
            floatingViewCoordinator.setPosition(ad.getPosition());
            AppUtils.destroyAd(adHolder);
            Ad backupAd = adHolder.backupAd;
            // With a backup ad, the backup is requested in its place. Without one, the same ad
            // object becomes a no-ad with no item and is requested instead. Both requests use the
            // next page index.
            if (backupAd != null) {
               adController.active = false;
               AdLogs.LOG.debug("> Replacing it with the Flint backup Ad");
               backupAd.impressionReason = "brand_safety_flint_ad";
               adController.requestAd(DfpAdHelper.createAdSequence(ItemOrder.listOf(backupAd), 0, 0, AdController.getDefaultValue(), true,
                     placement, emptySet, section, adController.pageIndex + 1, null), section, 0, false, floatingViewCoordinator);
               method = "brand_safety_flint_ad";
            } else {
               adController.active = false;
               AdLogs.LOG.debug("> Replacing it with a no-ad");
               ad.impressionReason = "brand_safety_dropped";
               ad.ad_type = "no-ad";
               ad.item = null;
               adController.requestAd(DfpAdHelper.createAdSequence(ItemOrder.listOf(ad), 0, 0, AdController.getDefaultValue(), true,
                     placement, emptySet, section, adController.pageIndex + 1, null), section, 0, false, floatingViewCoordinator);
            }

            Bundle bundle = new Bundle();
            bundle.putString("content", ad.sub_type);
            ItemFromServer item = ad.item;
            // content_type is empty when the ad has no item. That is always the case in the no-ad
            // branch, because that branch cleared the item.
            bundle.putString("content_type", item != null ? item.getType() : "");
            bundle.putString("method", method);
            AppSessionManager sessionManager = AppSessionManager.instance;
            sessionManager.getClass();
            // method ends as "brand_safety_flint_ad" only when a backup ad was used.
            sessionManager.getFirebaseAnalytics().logEvent(bundle, "brand_safety_ad_dropped");
            return Unit.INSTANCE;
         }
      }
   }
}
