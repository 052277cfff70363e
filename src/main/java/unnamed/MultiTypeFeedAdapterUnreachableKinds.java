/*
 * Mode 2 of MultiTypeFeedAdapter stays out of the build, verbatim (its constructor and create/bind arms; modes 3 and 5
 * are back): a section's feed items in a page box, bound through SectionItemViewHolder's 14-argument bind and
 * SectionViewHolderFactory, with UserSession.getSection(remote id, feed type, title, service, image) - not written
 * yet. HOLD (h48c, time).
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
}
