/*
 * Kinds of ScrollListener2 that stay out of the build, verbatim; nothing constructs them. 2: a scrollbar decoration's
 * thumb update (RecyclerView's FastScroller logic over a ScrollbarDecoration that exists nowhere: library code); 3: a
 * VisibilityTracker with entries/update, which the tree's VisibilityTracker (an OMID observer) does not have; 4: a
 * FollowDiscoveryHolder's horizontal list (exists nowhere; the tree's FollowDiscoveryListView is not a scrolling list);
 * 5: a CarouselItemView (exists nowhere; the tree's carousels report through DiscoveryModuleCarousel); 7: a
 * ScrollStateTracker (exists nowhere, and nothing says what its threshold is).
 */
package unnamed;

import android.util.Log;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import flipboard.gui.ActivePageRecyclerViewWrapper;
import flipboard.gui.component.PaywallIndicatorView;
import flipboard.gui.section.item.DiscoveryModuleCarousel;
import flipboard.model.Ad;
import flipboard.model.FeedItem;
import flipboard.model.ItemFromServer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.TreeMap;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntProgression;

final class ScrollListener2UnreachableKinds {
    byte kind;
    Object target;

    void onScrollStateChanged(RecyclerView recyclerView, int i) {
        int findFirstVisibleItemPosition;
        switch (kind) {
            case 4:
                FollowDiscoveryHolder holder = (FollowDiscoveryHolder) target;
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) holder.layoutManager;
                if (i == 0) {
                    // followDiscoveryItem must be set before the list goes idle. If it is null,
                    // throwUninitialized is called and the branch throws.
                    FollowDiscoveryItem followItem = (FollowDiscoveryItem) holder.followDiscoveryItem;
                    if (followItem == null) {
                        GsonHelper.throwUninitialized("followDiscoveryItem");
                        throw null;
                    }
                    ArrayList followItems = followItem.items;
                    int size = followItems.size();
                    findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    int lastIndex = size - 1;
                    // The window runs from S0 to U0, with both clamped into 0..size-1 and the end
                    // made exclusive by +1. Example: with 5 items, S0 returning -1 and U0
                    // returning 7, the window is subList(0, 5), which covers all five items.
                    Iterable iterable = followItems.subList(LayoutUtils.clamp(findFirstVisibleItemPosition, 0, lastIndex), LayoutUtils.clamp(linearLayoutManager.findLastVisibleItemPosition(), 0, lastIndex) + 1);
                    // The initial capacity comes from the window's size, with 10 as the fallback.
                    ArrayList arrayList = new ArrayList<>(CollectionSizeKt.collectionSizeOrDefault(iterable, 10));
                    for (DiscoveryEntry entry : (Iterable<DiscoveryEntry>) iterable) {
                        arrayList.add(((DiscoveryItem) entry.value).content.feedItem);
                    }
                    SectionTracker sectionViewUsageTracker = (SectionTracker) holder.usageTracker;
                    FollowDiscoveryItem followItem2 = (FollowDiscoveryItem) holder.followDiscoveryItem;
                    if (followItem2 == null) {
                        GsonHelper.throwUninitialized("followDiscoveryItem");
                        throw null;
                    }
                    // The feed items of the entries in the window are reported together with the
                    // header's feed item. The header is re-read and checked for null again.
                    sectionViewUsageTracker.addRemoteIds(arrayList, followItem2.header.content.feedItem);
                    return;
                }
                return;
            case 5:
                CarouselItemView carouselView = (CarouselItemView) target;
                LinearLayoutManager linearLayoutManager2 = carouselView.layoutManager;
                if (i == 0) {
                    ItemFromServer itemFromServer = carouselView.feedItem;
                    if (itemFromServer == null) {
                        GsonHelper.throwUninitialized("feedItem");
                        throw null;
                    }
                    // A carousel whose item list is null reports nothing. Otherwise the same
                    // clamped window as in kind 4 is used.
                    List<FeedItem> items = itemFromServer.getItems();
                    if (items != null) {
                        int size2 = items.size();
                        findFirstVisibleItemPosition = linearLayoutManager2.findFirstVisibleItemPosition();
                        int lastIndex2 = size2 - 1;
                        List<FeedItem> subList = items.subList(LayoutUtils.clamp(findFirstVisibleItemPosition, 0, lastIndex2), LayoutUtils.clamp(linearLayoutManager2.findLastVisibleItemPosition(), 0, lastIndex2) + 1);
                        SectionTracker sectionViewUsageTracker2 = carouselView.getSectionViewUsageTracker();
                        // Without a tracker nothing is recorded, but feedItem must still be set
                        // whenever a tracker exists.
                        if (sectionViewUsageTracker2 != null) {
                            FeedItem feedItem = carouselView.feedItem;
                            if (feedItem != null) {
                                sectionViewUsageTracker2.addRemoteIds(subList, feedItem);
                            } else {
                                GsonHelper.throwUninitialized("feedItem");
                                throw null;
                            }
                        }
                    }
                }
                return;
            case 7:
                ScrollStateTracker instance = (ScrollStateTracker) target;
                // The tracker's onIdle is called only when the list is idle and the tracker is
                // enabled.
                if (i == 0 && instance.enabled) {
                    instance.onIdle();
                    return;
                }
                return;
        }
    }

    void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int itemTotal = 0;
        boolean horizontal = false;
        switch (kind) {
            case 2:
                ScrollbarDecoration scrollbar = (ScrollbarDecoration) target;
                int computeHorizontalScrollOffset = recyclerView.computeHorizontalScrollOffset();
                int computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset();
                int minimumRange = scrollbar.minimumRange;
                int computeVerticalScrollRange = scrollbar.recyclerView.computeVerticalScrollRange();
                int viewHeight = scrollbar.viewHeight;
                // A vertical bar is needed when the content is taller than the view and the view
                // is at least minimumRange tall. Example: a range of 4000 with a height of 1000
                // and a minimumRange of 200 gives true.
                scrollbar.verticalNeeded = computeVerticalScrollRange - viewHeight > 0 && viewHeight >= minimumRange;
                int computeHorizontalScrollRange = scrollbar.recyclerView.computeHorizontalScrollRange();
                int viewWidth = scrollbar.viewWidth;
                if (computeHorizontalScrollRange - viewWidth > 0 && viewWidth >= minimumRange) {
                    horizontal = true;
                }
                scrollbar.horizontalNeeded = horizontal;
                boolean vertical = scrollbar.verticalNeeded;
                if (vertical || horizontal) {
                    if (vertical) {
                        float floatHeight = viewHeight;
                        // The thumb center scales the middle of the viewport into view
                        // coordinates. Example: with a height of 1000, an offset of 500 and a
                        // range of 4000, the result is (500 + 500) * 1000 / 4000 = 250. The thumb
                        // height is min(1000, 1000000 / 4000) = 250.
                        int thumbCenter = (int) ((floatHeight / 2.0F + computeVerticalScrollOffset) * floatHeight / computeVerticalScrollRange);
                        scrollbar.verticalThumbCenter = thumbCenter;
                        scrollbar.verticalThumbHeight = Math.min(viewHeight, (viewHeight * viewHeight) / computeVerticalScrollRange);
                    }
                    if (scrollbar.horizontalNeeded) {
                        float floatWidth = viewWidth;
                        // The horizontal thumb uses the same formula with the width, the
                        // horizontal offset and the horizontal range.
                        scrollbar.horizontalThumbCenter = (int) ((floatWidth / 2.0F + computeHorizontalScrollOffset) * floatWidth / computeHorizontalScrollRange);
                        scrollbar.horizontalThumbWidth = Math.min(viewWidth, (viewWidth * viewWidth) / computeHorizontalScrollRange);
                    }
                    int scrollState = scrollbar.state;
                    // When a bar is needed, states 0 and 1 move to 1 and any other state is left
                    // as it is. When neither bar is needed, the state returns to 0.
                    if (scrollState == 0 || scrollState == 1) {
                        scrollbar.setState(1);
                        return;
                    }
                    return;
                }
                if (scrollbar.state != 0) {
                    scrollbar.setState(0);
                    return;
                }
                return;
            case 3:
                if (dy != 0) {
                    VisibilityTracker tracker = (VisibilityTracker) target;
                    // Every tracked entry is re-evaluated on each vertical scroll step.
                    for (Map.Entry entry : (Set<Map.Entry>) tracker.entries.entrySet()) {
                        tracker.update((TrackedEntry) entry.getValue());
                    }
                    return;
                }
                return;
            case 7:
                ScrollStateTracker instance = (ScrollStateTracker) target;
                if (dy > 0) {
                    // The position from S0 is recorded only while scrolling down. checkState runs
                    // on every scroll, but the listener fires only when its result changes.
                    instance.firstVisiblePosition = instance.getLayoutManager().findFirstVisibleItemPosition();
                }
                boolean atThreshold = instance.checkState();
                if (atThreshold != instance.lastState) {
                    instance.lastState = atThreshold;
                    Action action = instance.stateListener;
                    if (action != null) {
                        action.invoke();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
