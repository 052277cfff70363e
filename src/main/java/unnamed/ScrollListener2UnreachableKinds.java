/*
 * Kinds of ScrollListener2 that stay out of the build, verbatim; nothing constructs them (5 is back; kind 2 is RecyclerView's
 * FastScroller listener: ScrollListener2LibraryKinds). 3: a VisibilityTracker with entries/update, which the tree's
 * VisibilityTracker (an OMID observer) does not have; 4: a FollowDiscoveryHolder's horizontal list over
 * DiscoveryEntry/DiscoveryItem rows and a FollowDiscoveryItem header (the tree's FollowDiscoveryItem is the feed
 * module without header or entry rows); 7: a ScrollStateTracker (its threshold check and idle step) - not written yet.
 * HOLD (h48c, time).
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
