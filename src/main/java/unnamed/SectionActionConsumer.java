/*
 * Consumer tied to one SectionPageView that serves one of two event streams, chosen by
 * kind. Id 0 applies item update events to the page; any other id recomputes whether the
 * report-user toolbar entry is visible. Item events of any other type are ignored.
 */
package unnamed;

import flipboard.app.R;
import flipboard.gui.actionbar.FLToolbar;
import flipboard.gui.section.SectionHeaderView;
import flipboard.model.FeedItem;

import java.util.ArrayList;

public final class SectionActionConsumer implements ThrowingConsumer {
    public final byte kind;
    public final SectionPageView section;

    public SectionActionConsumer(SectionPageView sectionPageView, byte b) {
        this.kind = b;
        this.section = sectionPageView;
    }

    @Override
    public final void accept(Object obj) {
        SectionPageView sectionPageView = this.section;
        switch (this.kind) {
            case 0:
                Object event = obj;
                // A single update carries its own item; a null item throws at getClass() before
                // applyUpdate is reached.
                if (event instanceof ItemHiddenEvent) {
                    ItemHiddenEvent update = (ItemHiddenEvent) event;
                    FeedItem item = update.item;
                    item.getClass();
                    sectionPageView.addHideView(update.position, item);
                } else if (event instanceof GroupItemsUpdate) {
                    // A group update names no item, so its change goes to every group item that
                    // the page's section contains; group items outside the section are skipped.
                    Iterable items = sectionPageView.getGroup().getItems();
                    // Matches are gathered first and applied in a second loop, so applyUpdate
                    // never runs while the group's iterable is still being walked.
                    ArrayList<FeedItem> matching = new ArrayList<>();
                    for (Object element : items) {
                        FeedItem item = (FeedItem) element;
                        if (sectionPageView.getSection().containsItem(item)) {
                            matching.add(item);
                        }
                    }
                    for (FeedItem item : matching) {
                        sectionPageView.addHideView(((GroupItemsUpdate) event).change, item);
                    }
                }
                return;
            // The report event only triggers the refresh; apart from the null check its content is
            // not read.
            default:
                ((PinnedSource) obj).getClass();
                SectionHeaderView headerView = sectionPageView.getHeaderView();
                // When the header or its toolbar is absent nothing happens. Otherwise visibility
                // is recomputed from canReportUser on every event, so repeated events are
                // harmless.
                if (headerView != null) {
                    FLToolbar toolbar = headerView.getToolbar();
                    if (toolbar != null) {
                        toolbar.setMenuItemVisible(R.id.section_report_user, SectionPageView.canReportUser(sectionPageView));
                    }
                }
                return;
        }
    }
}
