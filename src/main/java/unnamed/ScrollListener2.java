/*
 * Routes RecyclerView scroll callbacks to one of several screen objects stored in target. The kind
 * chosen at construction decides both the cast and the behavior. When scrolling settles, the
 * branches record which feed items were on screen, save a restore position per section, show
 * paywall hints, or notify an idle tracker. On each scroll step, the branches refresh page
 * visibility, size scrollbar thumbs, count rows passed for ad requests, check a threshold, slide a
 * subsection bar, or load more users. Each kind works only with its own target type, so a
 * mismatched pair fails at the cast. Kinds with no case in a switch do nothing for that callback.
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

// One scroll listener for several screens; kind selects which target is driven.
public final class ScrollListener2 extends RecyclerView.OnScrollListener {
    public final byte kind;
    public final Object target;

    public ScrollListener2(Object target,byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        int findFirstVisibleItemPosition;
        // i is the new scroll state. 0 is RecyclerView.SCROLL_STATE_IDLE, so the branches below
        // act only once scrolling has stopped.
        switch (kind) {
            case 1:
                if (i == 0) {
                    DiscoveryModuleCarousel discoveryModuleCarousel = (DiscoveryModuleCarousel) target;
                    // Visible items are tracked only while the carousel's visibleFlag is set.
                    if (discoveryModuleCarousel.visibleFlag) {
                        discoveryModuleCarousel.trackVisibleItems();
                    }
                }
                return;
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
                    // The window runs from findFirstVisibleItemPosition to findLastVisibleItemPosition, with both clamped into 0..size-1 and the end
                    // made exclusive by +1. Example: with 5 items, the first returning -1 and the last
                    // returning 7, the window is subList(0, 5), which covers all five items.
                    Iterable iterable = followItems.subList(LayoutUtils.clamp(findFirstVisibleItemPosition, 0, lastIndex), LayoutUtils.clamp(linearLayoutManager.findLastVisibleItemPosition(), 0, lastIndex) + 1);
                    // The initial capacity comes from the window's size, with 10 as the fallback.
                    ArrayList arrayList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    for (Object entry : iterable) {
                        arrayList.add(((ValidItem) entry).meta.feedItem);
                    }
                    SectionTracker sectionViewUsageTracker = (SectionTracker) holder.usageTracker;
                    FollowDiscoveryItem headerItem = (FollowDiscoveryItem) holder.followDiscoveryItem;
                    if (headerItem == null) {
                        GsonHelper.throwUninitialized("followDiscoveryItem");
                        throw null;
                    }
                    // The feed items of the entries in the window are reported together with the
                    // header's feed item. The header is re-read and checked for null again.
                    sectionViewUsageTracker.addRemoteIds(arrayList, headerItem.meta.feedItem);
                    return;
                }
                return;
            case 5:
                CarouselItemView carouselView = (CarouselItemView) target;
                LinearLayoutManager carouselLayoutManager = carouselView.layoutManager;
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
                        int itemCount = items.size();
                        findFirstVisibleItemPosition = carouselLayoutManager.findFirstVisibleItemPosition();
                        int carouselLastIndex = itemCount - 1;
                        List<FeedItem> subList = items.subList(LayoutUtils.clamp(findFirstVisibleItemPosition, 0, carouselLastIndex), LayoutUtils.clamp(carouselLayoutManager.findLastVisibleItemPosition(), 0, carouselLastIndex) + 1);
                        SectionTracker carouselTracker = carouselView.getSectionViewUsageTracker();
                        // Without a tracker nothing is recorded, but feedItem must still be set
                        // whenever a tracker exists.
                        if (carouselTracker != null) {
                            FeedItem feedItem = carouselView.feedItem;
                            if (feedItem != null) {
                                carouselTracker.addRemoteIds(subList, feedItem);
                            } else {
                                GsonHelper.throwUninitialized("feedItem");
                                throw null;
                            }
                        }
                    }
                }
                return;
            case 6:
                SectionListState sectionListState = (SectionListState) target;
                Section section = sectionListState.getSection();
                FeedAdapter feedAdapter = sectionListState.getAdapter();
                // This branch runs only when the list is idle and the section is visible to the
                // user. The items returned by getVisibleItems(5) are reported before the position
                // is saved.
                if (i == 0 && sectionListState.isActive()) {
                    sectionListState.logSectionImpressions(feedAdapter.getVisibleItems(5));
                    LinearLayoutManager feedLayoutManager = feedAdapter.layoutManager;
                    ArrayList rows = feedAdapter.rows;
                    int rowCount = rows.size();
                    // firstPosition stays -1 when there are no rows or no first completely visible child is found.
                    // The clamp below then lifts it to 0.
                    int firstPosition = -1;
                    ValidItem item = null;
                    if (rowCount > 0) {
                        View firstChild = feedLayoutManager.findViewByPosition(feedLayoutManager.findFirstCompletelyVisibleItemPosition());
                        if (firstChild != null) {
                            firstPosition = feedLayoutManager.getPosition(firstChild);
                        }
                        Iterator windowRows = rows.subList(LayoutUtils.clamp(firstPosition, 0, rows.size() - 1), LayoutUtils.clamp(feedLayoutManager.findLastCompletelyVisibleItemPosition(), 0, rows.size() - 1) + 1).iterator();
                        // The first ItemRow or GroupRow in the window supplies the saved item, and
                        // other row types are skipped. A GroupRow contributes its first item, and
                        // the loop stops there even when that item is null.
                        while (true) {
                            if (!windowRows.hasNext()) {
                                break;
                            }
                            FeedListRow feedListRow = (FeedListRow) windowRows.next();
                            if (feedListRow instanceof ItemRow) {
                                item = ((ItemRow) feedListRow).item;
                                break;
                            } else if (feedListRow instanceof GroupRow) {
                                item = (ValidItem) CollectionsKt.firstOrNull(((GroupRow) feedListRow).items());
                                break;
                            }
                        }
                    }
                    // The position is stored per section. When no item is found, null is stored
                    // and replaces any earlier saved id for that section.
                    sectionListState.getStore().getParams().put(section, item != null ? item.meta.id : null);
                    if (item != null) {
                        FlipLogger flipLogger = SectionListState.LOGGER;
                        if (flipLogger.enabled) {
                            // The MAIN logger uses the base tag. Any other logger uses the base
                            // tag, then ": ", then its name.
                            String tag = flipLogger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : StringUtils2.concat(FlipLogger.LOG_TAG, ": ", flipLogger.name);
                            String titleForDisplay = section.getTitleForDisplay();
                            ItemMeta itemMeta = item.meta;
                            String itemId = itemMeta.id;
                            Log.d(tag, "[" + titleForDisplay + "] save position at item: " + itemId + " - " + itemMeta.feedItem.getTitle());
                        }
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        LinearLayoutManager scrolledLayoutManager = null;
                        if (layoutManager instanceof LinearLayoutManager) {
                            scrolledLayoutManager = (LinearLayoutManager) layoutManager;
                        }
                        RecyclerView.Adapter adapter = recyclerView.getAdapter();
                        Iterable visibleHolders;
                        // Holders are collected only when the RecyclerView has a
                        // LinearLayoutManager and an adapter whose getItemCount() is positive. Otherwise the
                        // list is empty and no hint is shown.
                        if (scrolledLayoutManager != null && adapter != null && adapter.getItemCount() > 0) {
                            int lastAdapterIndex = adapter.getItemCount() - 1;
                            View scrolledFirstChild = scrolledLayoutManager.findViewByPosition(scrolledLayoutManager.findFirstCompletelyVisibleItemPosition());
                            int firstVisiblePosition = LayoutUtils.clamp(scrolledFirstChild != null ? scrolledLayoutManager.getPosition(scrolledFirstChild) : -1, 0, lastAdapterIndex);
                            int lastPosition = LayoutUtils.clamp(scrolledLayoutManager.findLastCompletelyVisibleItemPosition(), 0, lastAdapterIndex);
                            // Positions run inclusively from the clamped first position to the
                            // clamped findLastCompletelyVisibleItemPosition, in steps of 1. Positions for which findViewHolderForAdapterPosition returns no
                            // holder are skipped.
                            IntProgression range = IntProgression.Companion.fromClosedRange(firstVisiblePosition, lastPosition, 1);
                            ArrayList holders = new ArrayList();
                            visibleHolders = holders;
                            Iterator rangeIterator = range.iterator();
                            while (true) {
                                IntIterator positions = (IntIterator) rangeIterator;
                                if (!positions.hasNext()) {
                                    break;
                                }
                                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(positions.nextInt());
                                if (viewHolder != null) {
                                    holders.add(viewHolder);
                                }
                            }
                        } else {
                            visibleHolders = CollectionsKt.emptyList();
                        }

                        for (RecyclerView.ViewHolder next : (Iterable<RecyclerView.ViewHolder>) visibleHolders) {
                            if (next instanceof GenericItemViewHolder) {
                                PaywallIndicatorView paywallIndicator = ((GenericItemViewHolder) next).paywallIndicator;
                                // Visibility 0 is View.VISIBLE. The hint appears only when the
                                // indicator is visible and the auto-show preference is true, and
                                // that preference defaults to true.
                                if (paywallIndicator.getVisibility() == 0 && AppPreferences.get().getBoolean("pref_key_auto_show_paywall_indicator_hint", true)) {
                                    paywallIndicator.showPaywallHint(true);
                                }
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
            default:
                return;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int itemTotal = 0;
        boolean horizontal = false;
        switch (kind) {
            case 0:
                // Only vertical movement refreshes the visible pages; a purely horizontal scroll
                // is ignored.
                if (dy != 0) {
                    ActivePageRecyclerViewWrapper host = (ActivePageRecyclerViewWrapper) target;
                    int defaultIndex = ActivePageRecyclerViewWrapper.defaultIndex;
                    host.updateVisibleViews(true);
                    return;
                }
                return;
            case 3:
                if (dy != 0) {
                    ScrollVisibilityTracker tracker = (ScrollVisibilityTracker) target;
                    // Every tracked entry is re-evaluated on each vertical scroll step.
                    for (Map.Entry entry : (Set<Map.Entry>) tracker.entries.entrySet()) {
                        tracker.update((TrackedEntry) entry.getValue());
                    }
                    return;
                }
                return;
            case 6:
                SectionListState state = (SectionListState) target;
                FeedAdapter feedAdapter = state.getAdapter();
                AdController adController = state.adController;
                // Ads are processed only while scrolling down and only once the findLastVisibleItemPosition position has
                // passed firstVisiblePosition. firstVisiblePosition serves as the last position
                // already processed.
                if (dy > 0) {
                    int lastVisibleItem = state.getLayoutManager().findLastVisibleItemPosition();
                    int lastTrackedPosition = state.firstVisiblePosition;
                    if (lastVisibleItem > lastTrackedPosition) {
                        // The ads selected are those whose keys lie after the last processed
                        // position, up to and including lastVisibleItem. Example: with firstVisiblePosition at
                        // 10 and lastVisibleItem at 14, the keys 11 to 14 are selected.
                        Map<Integer, AdHolder> nearbyAdAssets = ((TreeMap) adController.adsByPosition.invoke()).subMap(Integer.valueOf(lastTrackedPosition), false, Integer.valueOf(lastVisibleItem), true);

                        loop92:
                        for (AdHolder adAssetWrapper : nearbyAdAssets.values()) {
                            Ad ad = adAssetWrapper.ad;
                            CacheStore store = state.getStore();
                            Section section = state.getSection();
                            // adsSeen is counted once for each ad in the window, but only if the
                            // section has a tracker in the store's headers.
                            SectionTracker usageTracker = (SectionTracker) store.getHeaders().get(section);
                            if (usageTracker != null) {
                                usageTracker.getSession().adsSeen++;
                            }

                            // Placeholder ads of type "no-ad" record a SKIPPED impression against
                            // their own impression URLs.
                            if (GsonHelper.equalsNullable(ad.ad_type, "no-ad")) {
                                List<String> impressionTrackingUrls = ad.impression_tracking_urls;
                                ImpressionType skipped = ImpressionType.SKIPPED;
                                AdController.trackImpression(ad, impressionTrackingUrls, skipped, null, null);
                            }

                            Iterable rowsCopy = CollectionsKt.toList(feedAdapter.rows);
                            ArrayList adRows = new ArrayList();

                            for (Object element : rowsCopy) {
                                if (element instanceof AdRow) {
                                    adRows.add(element);
                                }
                            }

                            // The matching AdRow is the one whose asset equals this wrapper. Its
                            // index among the content rows (ItemRow, AdRow and GroupRow) becomes
                            // placementIndex. That index is logged with ad.getPosition() - 1 and
                            // the row's drift.
                            for (AdRow adOnScreen : (ArrayList<AdRow>) adRows) {
                                if (GsonHelper.equalsNullable(adOnScreen.source, adAssetWrapper)) {
                                    Iterable allRows = CollectionsKt.toList(feedAdapter.rows);
                                    ArrayList contentRows = new ArrayList();

                                    for (Object element : allRows) {
                                        FeedListRow row = (FeedListRow) element;
                                        if (row instanceof ItemRow || row instanceof AdRow || row instanceof GroupRow) {
                                            contentRows.add(element);
                                        }
                                    }

                                    int placementIndex = contentRows.indexOf(adOnScreen);
                                    int drift = adOnScreen.drift;
                                    ad.placementIndex = placementIndex;
                                    ad.sectionId = section.toc.getRemoteid();
                                    UsageEvents.logAdImpression(section, placementIndex, ad.getPosition() - 1, drift, ad);
                                    FlipLogger logger = SectionListState.LOGGER;
                                    if (logger.enabled) {
                                        String tag = logger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : StringUtils2.concat(FlipLogger.LOG_TAG, ": ", logger.name);
                                        int adPosition = ad.getPosition() - 1;
                                        int minItemsBeforeShown = ad.min_items_before_shown;
                                        Log.d(tag, "Ad placement usage event: Ad " + adPosition + " at index " + placementIndex + ", minPagesBeforeShown: " + minItemsBeforeShown + ", drift: " + drift);
                                    }

                                    // Once an ad is logged, the loop moves on to the next ad in
                                    // the window.
                                    continue loop92;
                                }
                            }

                            // This is reached only when no AdRow carries this asset. The method
                            // then returns, so pendingItemCount, firstVisiblePosition and
                            // requestAd are all left untouched.
                            throw new NoSuchElementException("Collection contains no element matching the predicate.");
                        }

                        Set adPositions = nearbyAdAssets.keySet();
                        Integer maxAdPosition = (Integer) CollectionsKt.maxOrNull((Iterable<Integer>) adPositions);
                        int lastAdPosition;
                        if (maxAdPosition != null) {
                            lastAdPosition = maxAdPosition;
                        } else {
                            lastAdPosition = -1;
                        }

                        // Any ad in the window resets pendingItemCount, so counting restarts after
                        // the last ad.
                        if (lastAdPosition > -1) {
                            state.resetCount = 0;
                        }

                        List rows = CollectionsKt.toList(feedAdapter.rows);
                        // Rows are counted from just after the later of the last ad and the last
                        // processed position, up to lastVisibleItem inclusive. Example: with the last ad at 12,
                        // firstVisiblePosition at 10 and lastVisibleItem at 14, rows 13 and 14 are counted. If
                        // the start passes lastVisibleItem, only the row at lastVisibleItem is counted.
                        int start = Math.max(lastAdPosition, state.firstVisiblePosition) + 1;
                        Iterable newRows = rows.subList(start > lastVisibleItem ? lastVisibleItem : start, lastVisibleItem + 1);
                        int previousCount = state.resetCount;

                        for (FeedListRow row : (Iterable<FeedListRow>) newRows) {
                            itemTotal += ImageSizeResolver.countItems(row);
                        }

                        state.resetCount = previousCount + itemTotal;
                        // Advancing the position ensures that the next scroll processes only new
                        // rows. requestAd then runs with the updated count.
                        state.firstVisiblePosition = lastVisibleItem;
                        state.fetchAdIfNeeded();
                        return;
                    }
                }
                return;
            case 7:
                ScrollStateTracker instance = (ScrollStateTracker) target;
                if (dy > 0) {
                    // The position from findFirstVisibleItemPosition is recorded only while scrolling down. checkState runs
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
            case 8:
                TopicSpacePage page = (TopicSpacePage) target;
                float f = page.getScrollOffset() - ((float) dy);
                View view = page.getSubsectionsBar();
                int barHeight = view.getHeight();
                // The offset is clamped between -barHeight and 0, so the bar slides up out of view
                // when scrolling down and returns when scrolling up. Example: with a bar height of
                // 120, an offset of -100 and a dy of 50, the offset becomes -150, which clamps to
                // -120.
                f = LayoutUtils.clamp(f, -((float) barHeight), 0.0f);
                page.setScrollOffset(f);
                view.setTranslationY(page.getScrollOffset());
                return;
            case 9:
                UserListFragment userListFragment = (UserListFragment) target;
                // loadUsers runs whenever findLastCompletelyVisibleItemPosition equals the item count, and it can run again on each
                // scroll event for as long as that holds.
                if (userListFragment.layoutManager.findLastCompletelyVisibleItemPosition() == userListFragment.items.size()) {
                    userListFragment.loadUsers();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
