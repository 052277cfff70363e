/*
 * Serves as two callbacks over one feed's section state. apply receives the feed's item list,
 * fills in the feed's table-of-contents item when it is missing, and starts a section refresh when
 * refreshing is allowed and the data is empty or stale. It then returns each item wrapped in a
 * FeedItemContext created with false. test picks out ContributorsUpdate holders whose source has
 * the same remote id as this feed.
 */
package unnamed;

import flipboard.model.FeedItem;

import java.util.ArrayList;
import java.util.List;

public final class FeedItemMapper implements Sink, ItemFilter2 {
    public final Section feed;

    public FeedItemMapper(Section feedRecord) {
        this.feed = feedRecord;
    }

    @Override
    public Object apply(Object obj) {
        List items = (List) obj;
        Section feedRecord = this.feed;
        // The toc item is rebuilt only from existing items, so an empty feed keeps a null tocItem
        // and counts as stale below.
        if (feedRecord.tocItem == null && !feedRecord.items.isEmpty()) {
            feedRecord.updateTocItem();
        }
        // Refreshing is allowed only when no refresh is already running and the sync manager
        // permits syncing; this stops overlapping refreshes.
        boolean canRefresh = feedRecord.inProgress.get();
        if (canRefresh) {
            canRefresh = false;
        } else {
            canRefresh = AppSessionManager.instance.getSyncManager().isEnabled();
        }
        // Custom items or a missing toc item mark the feed as stale; for example,
        // hasCustomItems=true with 5 items still triggers a refresh.
        boolean stale = feedRecord.hasCustomItems || feedRecord.tocItem == null;
        boolean shouldRefresh = false;
        if (items.isEmpty() || stale) {
            shouldRefresh = true;
        }
        if (canRefresh && shouldRefresh) {
            System.out.println("Refreshing feed (" + items.isEmpty() + ", " + stale + ")");
            FeedSectionUpdater.refreshSection(feedRecord, true, feedRecord.hasVideoIcon());
        }
        ArrayList arrayList = new ArrayList(CollectionSizeKt.sizeOrDefault(items, 10));
        for (Object item : items) {
            arrayList.add(new FeedItemContext((FeedItem) item, false));
        }
        return arrayList;
    }

    @Override
    public boolean test(Object obj) {
        BaseHolder item = (BaseHolder) obj;
        return (item instanceof ContributorsUpdate) && item.source.isSameRemoteId(this.feed);
    }
}
