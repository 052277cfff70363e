/*
 * Bundles many unrelated small tasks into one Action. invoke switches on caseId and casts receiver
 * and argument to the types that case expects, so a caseId paired with the wrong objects fails
 * with ClassCastException. Most cases run side effects and return Unit.INSTANCE; cases 5 and 6
 * build and return a value instead. Library cases (0, 2-4, 11-14, 19, 23) stand in
 * SwitchRunnableLibraryKinds, unbuilt ones in SwitchRunnableUnreachableKinds.
 */
package unnamed;

import kotlin.Unit;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.flipboard.data.models.Mention;
import com.flipboard.data.models.ValidSectionLink;

import flipboard.activities.FlipboardActivity;
import flipboard.activities.JsonExplorerActivity;
import flipboard.gui.board.HomeCarouselActivity;
import flipboard.gui.section.ItemActionBar;
import flipboard.model.Ad;
import flipboard.model.Commentary;
import flipboard.model.FeedItem;
import flipboard.model.FeedSectionLink;
import flipboard.model.Image;
import flipboard.model.Magazine;
import flipboard.model.ItemFromServer;
import flipboard.model.flapresponse.ContentGuideItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class SwitchRunnable implements Action {
    /**
     * Selects the branch in invoke. Values no case takes reach the default case, a magazine picked through a SelectionHandler.
     */
    public final byte caseId;
    /**
     * First operand of the chosen case; its runtime type must match that case's cast.
     */
    public final Object receiver;
    /**
     * Second operand, cast the same way.
     */
    public final Object argument;

    public SwitchRunnable(Object receiver, Object argument, byte caseId) {
        super();
        this.caseId = caseId;
        this.receiver = receiver;
        this.argument = argument;
    }

   @Override
    public final Object invoke() {
      byte caseId = this.caseId;
      switch(caseId) {
         case 1: {
            // Reads the presenter straight from the activity field. A null field is reported
            // through throwUninitialized.
            androidx.activity.OnBackPressedCallback receiver = (androidx.activity.OnBackPressedCallback) this.receiver;
            BottomNavController presenter = ((HomeCarouselActivity)(this.argument)).bottomNavUiPresenter;
            if (presenter == null) {
               GsonHelper.throwUninitialized("bottomNavUiPresenter");
               // throw null raises NullPointerException, so accept is never reached with a null
               // presenter even if the helper returns.
               throw null;
            }

            // The consumer receives whether the bottom navigation can go back.
            receiver.setEnabled(presenter.canGoBack());
            return Unit.INSTANCE;
         }
         case 5: {
            ItemActionBar actionBar = (ItemActionBar)(this.receiver);
            Section section = (Section)(this.argument);
            // Returns a new request built from the action bar's activity and the section; nothing
            // is run here.
            return new ActionRequest(ToastUtils.findActivity(actionBar), section, "layout", false, 24);
         }
         case 6: {
            FeedItem item = (FeedItem)(this.receiver);
            ViewGroup containerView = (ViewGroup)(this.argument);
            return new FeedItemPresenter(item, containerView);
         }
         case 7: {
            ItemActionBar actionBar = (ItemActionBar)(this.receiver);
            FeedItem item = (FeedItem)(this.argument);
            actionBar.bind(item);
            return Unit.INSTANCE;
         }
         case 8: {
            UserSession userSession = (UserSession)(this.receiver);
            // Queues a MuteSourceStateChange for a one-element list holding the item's source
            // domain. It then publishes an ItemEvent of type UNMUTED_SOURCE for the same item on
            // the mute subject.
            FeedItem item = ((ItemEvent)(this.argument)).item;
            List domains = kotlin.collections.CollectionsKt.listOf(item.getSourceDomain());
            userSession.enqueueStateChange(new MuteSourceStateChange(userSession, domains));
            ItemEvent event = new ItemEvent(MuteType.UNMUTED_SOURCE, item);
            userSession.muteEvents.subject.onNext(event);
            return Unit.INSTANCE;
         }
         case 9: {
            MentionInputState mentionSession = (MentionInputState)(this.receiver);
            ComposeBridgeContent composeBridgeContent = (ComposeBridgeContent)(this.argument);
            // The text is edited only when no mention session is active.
            if (!mentionSession.isMentioning()) {
               MentionInputViewModel contentViewModel = composeBridgeContent.getContentViewModel();
               // Both selection ends move past the "@", so offsets 3 and 5 become 4 and 6.
               contentViewModel.appendSymbol("@");
            }

            return Unit.INSTANCE;
         }
         case 10: {
            JsonExplorerActivity jsonExplorerActivity = (JsonExplorerActivity)(this.receiver);
            Section section = (Section)(this.argument);
            // 8 is View.GONE, so the indicator is hidden before the section's items are shown.
            jsonExplorerActivity.getLoadingIndicator().setVisibility(View.GONE);
            jsonExplorerActivity.showItems(section, section.getItems());
            return Unit.INSTANCE;
         }
         case 15: {
            SectionCoverView itemPreviewPresenter = (SectionCoverView)(this.receiver);
            List list = (List)(this.argument);
            // Loads at most the first four entries. A list of 10 loads indexes 0 to 3, a list of 2
            // loads both, and an empty list passes an empty sublist.
            itemPreviewPresenter.getMetricBar().setMetrics(list.subList(0, Math.min(4, list.size())), (kotlin.jvm.functions.Function1) new ResultMapper((byte)21));
            return Unit.INSTANCE;
         }
         case 16: {
            InviteAction action = (InviteAction)(this.receiver);
            CommunityState state = (CommunityState)(this.argument);
            Section section = state.section;
            // Verify and InviteOthers cast the activity and use getClass to throw
            // NullPointerException if the activity, view model or section is null. Leave only
            // shows the sheet, and other actions do nothing.
            switch (action) {
               case Verify: {
                  InviteViewModel viewModel = state.getViewModel();
                  FragmentActivity fragmentActivity = state.getActivity();
                  fragmentActivity.getClass();
                  FlipboardActivity activity = (FlipboardActivity) fragmentActivity;
                  viewModel.getClass();
                  section.getClass();
                  ContributorHelper.verify(activity, section, InviteViewModel.getAuthRemoteId(section), new TocCallback(viewModel, (byte)10));
                  break;
               }
               case InviteOthers: {
                  InviteViewModel viewModel = state.getViewModel();
                  FragmentActivity fragmentActivity = state.getActivity();
                  fragmentActivity.getClass();
                  FlipboardActivity activity = (FlipboardActivity) fragmentActivity;
                  viewModel.getClass();
                  section.getClass();
                  MagazineSectionActions.addSectionToHome(section, activity, null, "magazine_view");
                  break;
               }
               case Leave:
                  state.getViewModel().get_isSheetVisible().setValue(Boolean.TRUE);
                  break;
               default:
                  break;
            }

            return Unit.INSTANCE;
         }
         case 17: {
            FollowStatus followStatus = (FollowStatus)(this.receiver);
            CommunityState state = (CommunityState)(this.argument);
            Section section = state.section;
            switch (followStatus) {
               // Both branches act on the current account with the "magazine_view" origin string.
               // Other statuses do nothing.
               case Follow: {
                  state.getViewModel().getClass();
                  section.getClass();
                  AppSessionManager sessionManager = AppSessionManager.instance;
                  sessionManager.getClass();
                  sessionManager.getCurrentAccount().saveSection(section, "magazine_view", null, null, section.toc.getRemoteid(), null);
                  break;
               }
               case Unfollow: {
                  state.getViewModel().getClass();
                  section.getClass();
                  AppSessionManager sessionManager = AppSessionManager.instance;
                  sessionManager.getClass();
                  sessionManager.getCurrentAccount().unfollowSection(section, "magazine_view", null, null, null);
                  break;
               }
               default:
                  break;
            }

            return Unit.INSTANCE;
         }
         // Case 18 passes a Mention to the same handler type that the default case gives a
         // Magazine.
         case 18:
            ((SelectionHandler)(this.receiver)).handle((Mention)(this.argument));
            return Unit.INSTANCE;
         case 20: {
            NotificationViewHolder viewHolder = (NotificationViewHolder)(this.receiver);
            FeedSectionLink sectionLink = (FeedSectionLink)(this.argument);
            SocialHelper.INSTANCE.confirmMuteUser(viewHolder.getActivity(), sectionLink);
            return Unit.INSTANCE;
         }
         case 21: {
            CuratedPackagePage page = (CuratedPackagePage)(this.receiver);
            AdHolder adHolder = (AdHolder)(this.argument);
            AdController adController = page.getList().adController;
            Section section = page.getList().getSection();
            // The floating view moves to the dropped ad's position, and the ad is destroyed before
            // anything replaces it.
            FloatingViewCoordinator floatingViewCoordinator = page.getList().getPageWrapper().getFloatingViewCoordinator();
            adController.getClass();
            AdSizeConfig placement = adController.adapterDelegate;
            String method = "brand_safety_dropped";
            List emptySet = kotlin.collections.CollectionsKt.emptyList();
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
               AdController.LOG.debug("> Replacing it with the Flint backup Ad");
               backupAd.impressionReason = "brand_safety_flint_ad";
               adController.handleAdRequest(DfpAdHelper.createSequentialAdSource(kotlin.collections.CollectionsKt.listOf(backupAd), 0, 0, AdController.isAutoplayAllowed(), true,
                     placement, emptySet, section, adController.pageIndex + 1, null), section, 0, false, floatingViewCoordinator);
               method = "brand_safety_flint_ad";
            } else {
               adController.active = false;
               AdController.LOG.debug("> Replacing it with a no-ad");
               ad.impressionReason = "brand_safety_dropped";
               ad.ad_type = "no-ad";
               ad.item = null;
               adController.handleAdRequest(DfpAdHelper.createSequentialAdSource(kotlin.collections.CollectionsKt.listOf(ad), 0, 0, AdController.isAutoplayAllowed(), true,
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
            sessionManager.getFirebaseAnalytics().logEvent("brand_safety_ad_dropped", bundle);
            return Unit.INSTANCE;
         }
         case 22: {
            PackageActionBar actionBar = (PackageActionBar)(this.receiver);
            FeedSectionLink sectionLink = (FeedSectionLink)(this.argument);
            SocialHelper.INSTANCE.confirmMuteUser(ToastUtils.findActivity(actionBar), sectionLink);
            return Unit.INSTANCE;
         }
         case 24: {
            SectionContentGuideController controller = (SectionContentGuideController)(this.receiver);
            ValidSectionLink sectionLink = (ValidSectionLink)(this.argument);
            kotlin.jvm.functions.Function1 navigationListener = controller.navigationListener;
            // The listener is optional, but the switcher dialog is dismissed every time.
            if (navigationListener != null) {
               navigationListener.invoke(sectionLink);
            }

            controller.switcherDialog.dismiss();
            return Unit.INSTANCE;
         }
         case 25: {
            ItemFromServer item = (FeedItem)(this.receiver);
            SectionContentGuideController controller = (SectionContentGuideController)(this.argument);
            String remoteId = item.getRemoteid();
            // Items without a remote id are ignored. Otherwise the section opens, passing the
            // item's small image URL when the item has an image.
            if (remoteId != null) {
               String feedType = item.getFeedType();
               String title = item.getTitle();
               String service = item.getService();
               Image image = item.getImage();
               SectionNavigator.startSection(SectionNavigatorFactory.fromRemoteId(remoteId, feedType, title, service,
                     image != null ? image.getSmallURL() : null, null, null, 224), controller.activity, "fast_section_switcher", null, null, null, null, 124);
            }

            return Unit.INSTANCE;
         }
         case 26: {
            Section section = (Section)(this.receiver);
            SectionContentGuideController controller = (SectionContentGuideController)(this.argument);
            SectionNavigator.startSection(SectionNavigatorFactory.fromSection(section), controller.activity, "fast_section_switcher", null, null, null, null, 124);
            return Unit.INSTANCE;
         }
         case 27: {
            ContentGuideItem item = (ContentGuideItem)(this.receiver);
            SectionContentGuideController controller = (SectionContentGuideController)(this.argument);
            String remoteId = item.getRemoteid();
            // Works like case 25, but for a content guide item; nothing opens without a remote id.
            if (remoteId != null) {
               String feedType = item.getFeedType();
               String title = item.getTitle();
               String service = item.getService();
               Image image = item.getImage();
               SectionNavigator.startSection(SectionNavigatorFactory.fromRemoteId(remoteId, feedType, title, service,
                     image != null ? image.getSmallURL() : null, null, null, 224), controller.activity, "fast_section_switcher", null, null, null, null, 124);
            }

            return Unit.INSTANCE;
         }
         case 28: {
            Commentary commentary = (Commentary)(this.receiver);
            SectionContentGuideController controller = (SectionContentGuideController)(this.argument);
            FeedSectionLink profileSectionLink;
            // An "owner" commentary opens the profile link from the controller's section metadata.
            // Any other commentary uses its first section link. Nothing opens when no link is
            // found.
            if (GsonHelper.equalsNullable(commentary.type, "owner")) {
               profileSectionLink = controller.section.getMeta().getProfileSectionLink();
            } else {
               List<FeedSectionLink> sectionLinks = commentary.sectionLinks;
               sectionLinks.getClass();
               profileSectionLink = (FeedSectionLink) kotlin.collections.CollectionsKt.firstOrNull(sectionLinks);
            }

            if (profileSectionLink != null) {
               SectionNavigator.startSection(SectionNavigatorFactory.fromLink(profileSectionLink), controller.activity, "fast_section_switcher", null, null, null, null, 124);
            }

            return Unit.INSTANCE;
         }
         // Any caseId not handled above, including negatives, passes the argument as a Magazine to
         // the selection handler.
         default:
            ((SelectionHandler)(this.receiver)).handle((Magazine)(this.argument));
            return Unit.INSTANCE;
      }
   }
}
