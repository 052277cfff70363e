/*
 * Routes every click to one of many behaviours, selected by the kind byte given at construction
 * and applied to the target object. onClick casts the target to the type that kind expects, so a
 * mismatched pair fails with a ClassCastException on the first click. Any kind above 28, and any
 * negative byte, falls to the default branch, which clears recent search history. Several branches
 * read fields that must already be set on the target; when one is null the branch ends in an
 * exception rather than returning.
 * Kinds 6 and 9 to 14 are library code, in MultiClickListenerLibraryKinds.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.flipboard.data.models.ValidSectionLink;
import com.google.firebase.analytics.FirebaseAnalytics;

import flipboard.activities.MuteActivity;
import flipboard.activities.ServiceLoginActivity;
import flipboard.app.R;
import flipboard.flip.FlipView;
import flipboard.gui.board.SlidingTitleLayout;
import flipboard.gui.component.PaywallIndicatorView;
import flipboard.gui.section.SectionContentGuideHeaderView;
import flipboard.model.Ad;
import flipboard.model.FeedItem;
import flipboard.model.SuggestedSearchItem;
import flipboard.model.ValidItemConverterKt;
import flipboard.preference.FLPreferenceActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public final class MultiClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; it is fixed for the life of the listener, so one instance
     * always performs the same action.
     */
    public final byte kind;
    /**
     * Receiver of the action, stored untyped; its real type depends on kind.
     */
    public final Object target;

    public MultiClickListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte b = this.kind;
        // Shared scratch value: branch 6 uses it as a masked flag, branch 25 as a child index, and
        // the default branch as the last recent-search index.
        int i = 0;
        Object obj = this.target;
        switch (b) {
            case 0:
                // Kind 0 closes the host whenever the view is clicked.
                CloseableHost closeableHost = (CloseableHost) obj;
                closeableHost.close();
                return;
            case 1:
                MuteActivity muteActivity = (MuteActivity) obj;
                // Shows a tooltip anchored to the clicked view with the empty-mute-list text;
                // autoDismiss is set before show so it takes effect for this showing.
                TooltipPopup tooltipPopup = new TooltipPopup(muteActivity, view, HintOrientation.VERTICAL, false, 0, muteActivity.getString(R.string.mute_list_empty_tooltip), null, false, null, null);
                tooltipPopup.setAutoDismiss(true);
                tooltipPopup.show();
                return;
            case 2:
                NotificationsView notificationsView = (NotificationsView) obj;
                AppUtils.openPreferenceScreen(notificationsView.getActivity(), SettingsTarget.Notifications);
                return;
            case 3:
                SectionListState.navigateBack((PackageActionBar) obj);
                return;
            case 4:
                PackageViewHolder packageViewHolder = (PackageViewHolder) obj;
                // The header is read from the bound item; if nothing is bound the branch throws,
                // and a header without an author link makes the click a no-op.
                PackageHeader packageHeader = (PackageHeader) packageViewHolder.boundItem;
                if (packageHeader != null) {
                    ValidSectionLink validSectionLink = packageHeader.authorLink;
                    if (validSectionLink != null) {
                        packageViewHolder.owner.openSectionLink(validSectionLink, "package_author");
                        return;
                    }
                    return;
                }
                GsonHelper.throwUninitialized("packageHeader");
                throw null;
            case 5:
                PackageHeaderViewHolder packageHeaderViewHolder = (PackageHeaderViewHolder) obj;
                // Same flow as kind 4, but the header comes from the header holder's own field and
                // the link goes to its action handler.
                PackageHeader viewHolderHeader = packageHeaderViewHolder.packageHeader;
                if (viewHolderHeader != null) {
                    ValidSectionLink headerLink = viewHolderHeader.authorLink;
                    if (headerLink != null) {
                        packageHeaderViewHolder.actionHandler.openSectionLink(headerLink, "package_author");
                        return;
                    }
                    return;
                }
                GsonHelper.throwUninitialized("packageHeader");
                throw null;
            case 7:
                PaywallIndicatorView paywallIndicatorView = (PaywallIndicatorView) obj;
                paywallIndicatorView.showPaywallHint(false);
                return;
            case 8:
                PersistentVideoAdView persistentVideoAdView = (PersistentVideoAdView) obj;
                FeedItem adItem = persistentVideoAdView.adItem;
                // The ad item must be bound before any click; otherwise the branch throws before
                // anything is dismissed.
                if (adItem == null) {
                    GsonHelper.throwUninitialized("adItem");
                    throw null;
                }
                Ad flintAd = adItem.getFlintAd();
                // The dismiss listener is told the ad's position only when the item has an ad and
                // a listener is set; the rest of the dismissal still runs without them.
                if (flintAd != null) {
                    int position = flintAd.getPosition();
                    FloaterDismissListener dismissListener = persistentVideoAdView.dismissListener;
                    if (dismissListener != null) {
                        ((FloaterDismissHandler) dismissListener).dismissAt(position);
                    }
                }
                AdController adManager = persistentVideoAdView.adManager;
                if (adManager == null) {
                    GsonHelper.throwUninitialized("adManager");
                    throw null;
                }
                // Marking the manager dismissed comes before logging, so the ad stays dismissed
                // even if analytics fails.
                adManager.dismissed = true;
                FirebaseAnalytics firebaseAnalytics = AppSessionManager.instance.getFirebaseAnalytics();
                Bundle bundle = new Bundle();
                // The progress bar value is truncated to an int for the analytics bundle, for
                // example 42.9 is logged as 42.
                bundle.putInt("progress", (int) persistentVideoAdView.progressBar.getProgress());
                firebaseAnalytics.logEvent("persistent_video_ad_dismissed", bundle);
                return;
            case 15:
                ((TooltipPopup) obj).dismiss();
                return;
            case 16:
                PostCoverView postCoverView = (PostCoverView) obj;
                // Forwards the click to the cover view's own click handling.
                postCoverView.performClick();
                return;
            case 17:
                ItemPostTabletView itemPostTabletView = (ItemPostTabletView) obj;
                itemPostTabletView.performClick();
                return;
            case 18:
                FetchingViewHolder fetchingViewHolder = (FetchingViewHolder) obj;
                final PostRequest postRequest = fetchingViewHolder.postRequest;
                // The custom tab opens only when both the request and the section are set;
                // otherwise the click is ignored.
                if (!(postRequest == null || fetchingViewHolder.section == null)) {
                    final Section section = fetchingViewHolder.section;
                    FlipboardHelpers.openCustomTab(postRequest, section, null, ToastUtils.activityOf(fetchingViewHolder.itemView), false, fetchingViewHolder.itemView, "main_search", false, false, 388);
                }
                return;
            case 19:
                SearchScreenController searchController = (SearchScreenController) obj;
                // Closes the activity that hosts the search view.
                searchController.activity.finish();
                return;
            case 20:
                ClickActionView clickActionView = (ClickActionView) obj;
                clickActionView.clickAction.invoke();
                return;
            case 21:
                SectionContentGuideHeaderView sectionContentGuideHeaderView = (SectionContentGuideHeaderView) obj;
                // Delegates to the header's options handler, passing the clicked view.
                sectionContentGuideHeaderView.getOnOptionsClick().invoke(sectionContentGuideHeaderView);
                return;
            case 22:
                ((FlipView) obj).flipTo(0, true);
                return;
            case 23:
                FranchiseViewHolder franchiseViewHolder = (FranchiseViewHolder) obj;
                // Opens the franchise's section link through the default handler; an unbound item
                // throws and an item without a link does nothing.
                FranchiseItem franchiseItem = (FranchiseItem) franchiseViewHolder.franchiseItem;
                if (franchiseItem != null) {
                    ValidSectionLink franchiseLink = franchiseItem.sectionLink;
                    if (franchiseLink != null) {
                        SectionItemActions franchiseActions = (SectionItemActions) franchiseViewHolder.actionHandler;
                        franchiseActions.openSectionLink(franchiseLink, franchiseActions.navFrom);
                        return;
                    }
                    return;
                }
                GsonHelper.throwUninitialized("franchiseItem");
                throw null;
            case 24:
                ServiceLoginActivity serviceLoginActivity = (ServiceLoginActivity) obj;
                FlipLogger log = ServiceLoginActivity.log;
                // Cancels the login flow for this activity.
                ServiceLoginHelper.cancel(serviceLoginActivity);
                return;
            case 25:
                final SlidingTitleLayout slidingTitleLayout = (SlidingTitleLayout) obj;
                // Finds the clicked tab's index among the container children and pages the view
                // pager to it. For example a click on the third child gives i = 2; if the pager
                // already shows item 2 nothing changes.
                int childCount = slidingTitleLayout.container.getChildCount();
                while (i < childCount) {
                    if (view != slidingTitleLayout.container.getChildAt(i)) {
                        i++;
                    } else {
                        ViewPager viewPager = slidingTitleLayout.viewPager;
                        // A missing pager throws only when the clicked view is found, so clicks on
                        // views outside the container are ignored.
                        if (viewPager == null) {
                            GsonHelper.throwUninitialized("viewPager");
                            throw null;
                        } else if (viewPager.getCurrentItem() != i) {
                            viewPager.setCurrentItem(i);
                        }
                        break;
                    }
                }
                return;
            case 26:
                PackageItemViewHolder packageItemViewHolder = (PackageItemViewHolder) obj;
                // Opens the status item's linked item with the clicked view; no link means no
                // action and an unbound item throws.
                StatusItem statusItem = (StatusItem) packageItemViewHolder.item;
                if (statusItem != null) {
                    ItemDisplayModel itemLink = statusItem.embedded;
                    if (itemLink != null) {
                        SectionItemActions listener = packageItemViewHolder.listener;
                        ValidItem validItem = itemLink.item;
                        listener.onItemClick(validItem, view, "layout");
                        return;
                    }
                    return;
                }
                GsonHelper.throwUninitialized("statusItem");
                throw null;
            case 27:
                final SponsoredContentView sponsoredContentView = (SponsoredContentView) obj;
                FeedItem feedItem = sponsoredContentView.contentItem;
                if (feedItem != null) {
                    // With click-out enabled, the sponsor URL is sent as a VIEW intent, and only
                    // if some activity can resolve it, so no launch is tried when nothing can
                    // handle the URL.
                    if (feedItem.getSponsoredUrlClickout()) {
                        Intent data = new Intent("android.intent.action.VIEW").setData(Uri.parse(feedItem.getSponsorUrl()));
                        if (data.resolveActivity(sponsoredContentView.getContext().getPackageManager()) != null) {
                            sponsoredContentView.getContext().startActivity(data);
                            return;
                        }
                        return;
                    }
                    // Without click-out the URL opens through the app's link handling.
                    LinkHelper.openUrl(sponsoredContentView.getContext(), null, feedItem.getSponsorUrl(), "layout");
                    return;
                }
                GsonHelper.throwUninitialized("contentItem");
                throw null;
            case 28:
                final ContentItemHolder contentItemHolder = (ContentItemHolder) obj;
                FeedItem contentItem = contentItemHolder.contentItem;
                if (contentItem != null) {
                    // The feed item is converted with the holder's conversion option; if
                    // conversion returns null the click does nothing.
                    ValidItem convertedItem = ValidItemConverterKt.toValidItem(contentItem, contentItemHolder.conversionOption);
                    if (convertedItem != null) {
                        SectionItemActions actionHandler = contentItemHolder.actionHandler;
                        actionHandler.onItemClick(convertedItem, contentItemHolder.itemView, "layout");
                        return;
                    }
                    return;
                }
                GsonHelper.throwUninitialized("contentItem");
                throw null;
            default:
                final SuggestionsController manager = (SuggestionsController) obj;
                // The stored recent-search string is cleared before the list is touched, so
                // history stays cleared even if the adapter update fails.
                AppPreferences.get().edit().putString("recent_search_suggestions", "").apply();
                MultiTypeFeedAdapter multiTypeFeedAdapter = manager.getAdapter();
                List<SuggestedSearchItem> suggestions = (List) multiTypeFeedAdapter.data;
                ListIterator<SuggestedSearchItem> listIterator = suggestions.listIterator(suggestions.size());
                // find the index of the last recent-search entry, or -1 if there is none
                while (true) {
                    if (listIterator.hasPrevious()) {
                        if (GsonHelper.areEqual(listIterator.previous().type, SuggestedSearchItem.TYPE_RECENT)) {
                            // previous() just stepped back over the match, so nextIndex() is its
                            // index. For example, with items [recent, recent, trending], i becomes
                            // 1.
                            i = listIterator.nextIndex();
                            break;
                        }
                    } else {
                        i = -1;
                        break;
                    }
                }
                ArrayList defaultSuggestions = (ArrayList) manager.getDefaultSuggestions();
                // The adapter's list is replaced wholesale with the default suggestions rather
                // than edited in place.
                multiTypeFeedAdapter.data = defaultSuggestions;
                // Notifies the range from 0 to the last recent entry, so i + 1 rows: 2 in the
                // example above, or 0 when no recent entry existed and i is -1.
                multiTypeFeedAdapter.notifyItemRangeRemoved(0, i + 1);
                SearchUsageTracker.INSTANCE.logSearchInteraction(null, null, "clear_search_history");
                return;
        }
    }
}
