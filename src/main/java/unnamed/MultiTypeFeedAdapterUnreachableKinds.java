/*
 * Modes of MultiTypeFeedAdapter that stay out of the build, verbatim (the three constructors and the modes' create
 * and bind arms); nothing constructs them. 2 (a section's feed items in a page box) needs SectionItemViewHolder with a
 * 14-argument bind and SectionViewHolderFactory; 3 (search suggestions of a SimilarArticleManager, which here is a
 * view-model holder with no context) needs SearchSuggestionViewHolder and SearchHeaderViewHolder; none of these exist.
 * 5 (auto-suggest): the tree's SearchAutoSuggestViewHolder wants a SearchSuggestion as the adapter's source while this
 * mode's constructor stores a ListFactory (here a view-binding helper), and AutoSuggestItem exists nowhere.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import flipboard.app.R;
import flipboard.model.FeedItem;
import flipboard.model.FeedSection;
import flipboard.model.SuggestedSearchItem;

import java.util.List;
import java.util.Objects;

final class MultiTypeFeedAdapterUnreachableKinds {
    byte viewType;
    Object source;
    Object data;

    MultiTypeFeedAdapterUnreachableKinds(Section section, List item) {
        viewType = 2;
        source = item;
        data = Objects.requireNonNull(section);
    }

    MultiTypeFeedAdapterUnreachableKinds(ListFactory clientNavigator) {
        viewType = 5;
        source = clientNavigator;
        data = ItemOrder.EMPTY;
    }

    MultiTypeFeedAdapterUnreachableKinds(SimilarArticleManager searchPresenter) {
        viewType = 3;
        source = searchPresenter;
        data = ItemOrder.EMPTY;
    }

    RowViewHolder create2(ViewGroup viewGroup, int i) {
        switch (viewType) {
            case 2:
                int holderViewType = SectionItemViewHolder.VIEW_TYPE;
                final Section section = (Section) this.data;
                // Every item uses the same section-based holder, whatever the requested view type.
                return SectionViewHolderFactory.create(section, viewGroup, true);
        }
        return null;
    }

    RowViewHolder create3(ViewGroup viewGroup, int i) {
        switch (viewType) {
            case 3:
                return (i == 1) ? new SearchSuggestionViewHolder(this, viewGroup) : new SearchHeaderViewHolder(this, viewGroup);
        }
        return null;
    }

    RowViewHolder create5(ViewGroup viewGroup, int i) {
        switch (viewType) {
            case 5:
                return new SearchAutoSuggestViewHolder(this, viewGroup);
        }
        return null;
    }

    void bind2(RowViewHolder viewHolder, int position) {
        switch (viewType) {
            case 2:
                final SectionItemViewHolder sectionHolder = (SectionItemViewHolder) viewHolder;
                final FeedItem feedItem = (FeedItem) ((List<?>) source).get(position);
                Section itemSection = null;
                final FeedSection feedSection = feedItem.getSection();
                // A row binds only when the item's section has a remote id and the current account
                // resolves a section for it. Otherwise the recycled holder keeps whatever it
                // showed before.
                if (feedSection != null) {
                    final String remoteid = feedSection.remoteid;
                    if (remoteid != null) {
                        itemSection = AppSessionManager.instance.getCurrentAccount()
                                .getSection(remoteid, feedItem.getFeedType(), feedItem.getTitle(), feedItem.getService(),
                                        feedItem.getImageUrl());
                    }
                }
                if (itemSection != null) {
                    final String title = feedItem.getTitle();
                    // A null item title is passed as an empty string. The click action wraps the
                    // resolved section and this holder.
                    SectionItemViewHolder.bind(sectionHolder, feedItem, sectionHolder.section, title == null ? "" : title, itemSection,
                            "magazine", null, null, feedItem.getSection().image, null, false, "pagebox",
                            new SectionAction(itemSection, sectionHolder, (byte) 19), 288);
                }
                return;
        }
    }

    void bind3(RowViewHolder viewHolder, int position) {
        switch (viewType) {
            case 3:
                if(viewHolder instanceof SearchHeaderViewHolder) {
                    final SearchHeaderViewHolder headerHolder = (SearchHeaderViewHolder) viewHolder;
                    final String text = ((SuggestedSearchItem) ((List<?>) data).get(position)).itemText;
                    text.getClass();
                    headerHolder.titleView.setText(text);
                    // The clear control shows only on the header whose text equals the localized
                    // recent-searches string, and is hidden on every other header.
                    headerHolder.clearView.setVisibility((text.equals(((Context)((SimilarArticleManager) headerHolder.adapter.source).context).getString(R.string.recent_searches))) ? View.VISIBLE : View.GONE);
                } else if(viewHolder instanceof SearchSuggestionViewHolder) {
                    final SearchSuggestionViewHolder suggestionHolder = (SearchSuggestionViewHolder) viewHolder;
                    final SuggestedSearchItem suggestedSearchItem = ((SuggestedSearchItem) ((List<?>) data).get(position));
                    suggestedSearchItem.getClass();
                    suggestionHolder.textView.setText(suggestedSearchItem.itemText);
                    // Suggestions of the recent type report "recent_search" as their origin. Every
                    // other type, including a null type, reports "trending_search".
                    suggestionHolder.navFrom = (GsonHelper.equalsNullable(suggestedSearchItem.type, SuggestedSearchItem.TYPE_RECENT)) ? "recent_search" : "trending_search";
                }
                return;
        }
    }

    void bind5(RowViewHolder viewHolder, int position) {
        switch (viewType) {
            case 5:
                final SearchAutoSuggestViewHolder suggestHolder = (SearchAutoSuggestViewHolder) viewHolder;
                final AutoSuggestItem autoSuggestItem = (AutoSuggestItem) ((List<?>) data).get(position);
                final String text2 = autoSuggestItem.text;
                ((TextView) suggestHolder.signature.getValue(suggestHolder, SearchAutoSuggestViewHolder.delegatedProperties[0])).setText(text2);
                return;
        }
    }
}
