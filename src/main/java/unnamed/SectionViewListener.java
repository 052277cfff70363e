/*
 * Consumer whose behaviour depends on its type byte. Type 0 re-runs follow-button setup on the
 * owning page when a section update carries the same remote id. Any other type increments the
 * page's viewed count when the emitted ad is the flint ad of the first item in the page's group.
 */
package unnamed;

import flipboard.gui.actionbar.FLToolbar;
import flipboard.gui.section.SectionHeaderView;
import flipboard.model.Ad;
import flipboard.model.FeedItem;

public final class SectionViewListener implements ThrowingConsumer {

    public final byte type;
    public final SectionPageView owner;

    public SectionViewListener(SectionPageView sectionPageView, byte type) {
        this.type = type;
        this.owner = sectionPageView;
    }

    @Override
    public final void accept(Object obj) {
        FLToolbar toolbar = null;
        SectionPageView sectionPageView = this.owner;
        switch (this.type) {
            case 0:
                SectionChangedAction sectionUpdate = (SectionChangedAction) obj;
                sectionUpdate.getClass();
                // Updates for other sections are ignored. Because equalsNullable is used, two null
                // remote ids also count as a match.
                if (GsonHelper.equalsNullable(sectionPageView.getSection().toc.getRemoteid(), sectionUpdate.sectionItem.toc.getRemoteid())) {
                    SectionHeaderView headerView = sectionPageView.getHeaderView();
                    if (headerView != null) {
                        toolbar = headerView.getToolbar();
                    }
                    sectionPageView.setupFollowButton(toolbar, sectionPageView.getSection());
                    return;
                }
                return;
            default:
                Ad ad = (Ad) obj;
                FeedItem parent2 = (FeedItem) kotlin.collections.CollectionsKt.firstOrNull(sectionPageView.getGroup().getItems());
                // The ads are compared by identity. An empty group, or a first item without a
                // flint ad, gives null here, which never matches a non-null ad.
                if (ad == (parent2 != null ? parent2.getFlintAd() : null)) {
                    sectionPageView.viewedCount.incrementAndGet();
                    return;
                }
                return;
        }
    }
}
