/*
 * Kinds of MultiClickListener.onClick that stay out of the build, verbatim (0 and 20 are back). 3:
 * CuratedPackagePage.navigateBackFromItem(PackageActionBar) (the tree's page has no back-from-item step). 23
 * (FranchiseViewHolder/FranchiseItem + ItemActionHandler.openSectionLinkDefault), 24 (ServiceLoginHelper.cancel),
 * 27 (SponsoredContentView; FeedItem has no sponsorUrl/sponsoredUrlClickout), 28 (ContentItemHolder with a
 * conversion option; ItemActionHandler.openItem): classes and members to be written; default: clearing the search
 * history through SimilarArticleManager.adapter/defaultSuggestions, a MultiTypeFeedAdapter items/observable and
 * SuggestedSearchItem.TYPE_RECENT, which the tree's classes lack. HOLD (h48b, time): not yet written.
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

final class MultiClickListenerUnreachableKinds {
    public final void onClick(View view) {
        switch (b) {
            // MultiClickListener.java, first-commit lines 291-305
            case 23:
                FranchiseViewHolder franchiseViewHolder = (FranchiseViewHolder) obj;
                // Opens the franchise's section link through the default handler; an unbound item
                // throws and an item without a link does nothing.
                FranchiseItem franchiseItem = (FranchiseItem) franchiseViewHolder.franchiseItem;
                if (franchiseItem != null) {
                    ValidSectionLink franchiseLink = franchiseItem.sectionLink;
                    if (franchiseLink != null) {
                        ItemActionHandler.openSectionLinkDefault((ItemActionHandler) franchiseViewHolder.actionHandler, franchiseLink);
                        return;
                    }
                    return;
                }
                GsonHelper.throwUninitialized("franchiseItem");
                throw null;
            // MultiClickListener.java, first-commit lines 352-372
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
            // MultiClickListener.java, first-commit lines 373-388
            case 28:
                final ContentItemHolder contentItemHolder = (ContentItemHolder) obj;
                FeedItem contentItem = contentItemHolder.contentItem;
                if (contentItem != null) {
                    // The feed item is converted with the holder's conversion option; if
                    // conversion returns null the click does nothing.
                    ValidItem convertedItem = ValidItemConverterKt.toValidItem(contentItem, contentItemHolder.conversionOption);
                    if (convertedItem != null) {
                        ItemActionHandler actionHandler = contentItemHolder.actionHandler;
                        actionHandler.openItem(convertedItem, contentItemHolder.itemView, "layout");
                        return;
                    }
                    return;
                }
                GsonHelper.throwUninitialized("contentItem");
                throw null;
            // MultiClickListener.java, first-commit lines 83-85
            case 3:
                CuratedPackagePage.navigateBackFromItem((PackageActionBar) obj);
                return;
            // MultiClickListener.java, first-commit lines 306-311
            case 24:
                ServiceLoginActivity serviceLoginActivity = (ServiceLoginActivity) obj;
                FlipLogger log = ServiceLoginActivity.log;
                // Cancels the login flow for this activity.
                ServiceLoginHelper.cancel(serviceLoginActivity);
                return;
            // MultiClickListener.java, first-commit lines 389-420
            default:
                final SimilarArticleManager manager = (SimilarArticleManager) obj;
                // The stored recent-search string is cleared before the list is touched, so
                // history stays cleared even if the adapter update fails.
                AppPreferences.get().edit().putString("recent_search_suggestions", "").apply();
                MultiTypeFeedAdapter multiTypeFeedAdapter = (MultiTypeFeedAdapter) manager.adapter;
                List<SuggestedSearchItem> suggestions = (List) multiTypeFeedAdapter.items;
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
                ArrayList defaultSuggestions = (ArrayList) manager.defaultSuggestions;
                // The adapter's list is replaced wholesale with the default suggestions rather
                // than edited in place.
                multiTypeFeedAdapter.items = defaultSuggestions;
                // Notifies the range from 0 to the last recent entry, so i + 1 rows: 2 in the
                // example above, or 0 when no recent entry existed and i is -1.
                multiTypeFeedAdapter.observable.notifyItemRange(0, i + 1);
                SearchUsageTracker.submitSearchInteraction(null, null, "clear_search_history");
                return;
        }
    }
}
