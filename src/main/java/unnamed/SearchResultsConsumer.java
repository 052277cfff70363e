/*
 * Consumer for a third-party search call: id 0 handles the result list, and any other id handles
 * the failure. On success it drops results whose service is "flipboard" and untitled results,
 * sorts the rest and groups them by categoryList. Inside each group it sorts again and subgroups
 * by categoryTitle, then stores the wrapped subgroups in the view's pendingSearches. For display,
 * each subgroup becomes a header, at most three items and, when longer, a show-more entry. The
 * flattened list replaces the section at position. Both paths set showSuggestions, fill the
 * section and submit a usage event timed from startTime.
 */
package unnamed;

import flipboard.app.R;
import flipboard.model.SearchResultItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class SearchResultsConsumer implements ThrowingConsumer {
    public final byte id;

    public final SearchScreenController searchView;

    /**
     * Index of the section in searchView whose items either branch replaces.
     */
    public final int position;

    /**
     * Wall-clock milliseconds at which the search began; the reported elapsed time is measured
     * from here.
     */
    public final long startTime;

    public SearchResultsConsumer(SearchScreenController searchController, int i, long j, byte b) {
        this.id = b;
        this.searchView = searchController;
        this.position = i;
        this.startTime = j;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.id) {
            case 0: {
                List it = (List) obj;

                if (it == null) {
                    throw new NullPointerException();
                }

                // Cleared first so subgroups from an earlier query never survive alongside this
                // one's; it is refilled one group at a time below.
                this.searchView.pendingSearches.clear();

                List searchResults = new ArrayList();
                Collection<Object> collection = new ArrayList();

                for (Object candidate : it) {
                    SearchResultItem searchResultItem = (SearchResultItem) candidate;
                    if (!GsonHelper.equalsNullable(searchResultItem.service, "flipboard")) {
                        String title = searchResultItem.title;
                        if (!(title == null || title.length() == 0)) {
                            collection.add(searchResultItem);
                        }
                    }
                }

                // Sorting before grouping matters. LinkedHashMap keeps first-insertion order, so
                // groups appear in the order of their first sorted item, and items keep sorted
                // order within a group.
                Iterable iterable = kotlin.collections.CollectionsKt.sortedWith(collection, new IndexedComparator((byte) 9));

                LinkedHashMap groupTitleToSearches = new LinkedHashMap();

                for (Object result : iterable) {
                    String key = ((SearchResultItem) result).categoryList;

                    // Every kept result must have a categoryList; one missing value aborts the
                    // whole batch with NullPointerException.
                    if (key == null) {
                        throw new NullPointerException();
                    }

                    Object group = groupTitleToSearches.get(key);

                    if (group == null) {
                        group = new ArrayList();
                        groupTitleToSearches.put(key, group);
                    }

                    ((List) group).add(result);
                }

                Set<Map.Entry<String, List<SearchResultItem>>> entries = groupTitleToSearches.entrySet();
                int counter = 0;

                for (Map.Entry<String, List<SearchResultItem>> element : entries) {
                    List<SearchResultItem> groupResults = element.getValue();

                    Iterable operation = kotlin.collections.CollectionsKt.sortedWith(groupResults, new IndexedComparator((byte) 10));

                    LinkedHashMap subGroupSearches = new LinkedHashMap();

                    for (Object result : operation) {
                        // categoryTitle is not checked here, so a null title forms its own
                        // subgroup, which requireNonNull rejects later when its header is built.
                        String key = ((SearchResultItem) result).categoryTitle;

                        Object group = subGroupSearches.get(key);

                        if (group == null) {
                            group = new ArrayList();
                            subGroupSearches.put(key, group);
                        }

                        ((List) group).add(result);
                    }

                    int size = subGroupSearches.size();

                    // Sized for the known subgroup count. Each subgroup's items are wrapped in
                    // ResultItemWrapper in their sorted order.
                    Map subGroupSearches2 = new LinkedHashMap(kotlin.collections.MapsKt.mapCapacity(size));

                    for (Map.Entry entry : (Set<Map.Entry>) subGroupSearches.entrySet()) {
                        Object key = entry.getKey();

                        Iterable keyIterable = (Iterable) entry.getValue();
                        Collection collection2 = new ArrayList(CollectionSizeKt.collectionSizeOrDefault(keyIterable, 10));

                        for (Object item : (Iterable) keyIterable) {
                            collection2.add(new ResultItemWrapper((SearchResultItem) item));
                        }

                        subGroupSearches2.put(key, collection2);
                    }

                    // Subgroups from all groups share this one map, so a categoryTitle repeated
                    // across groups keeps only the later group's items here. Both groups still
                    // appear in the display list.
                    this.searchView.pendingSearches.putAll(subGroupSearches2);

                    for (Map.Entry entry : (Set<Map.Entry>) subGroupSearches2.entrySet()) {
                        String content = (String) entry.getKey();

                        List listCache = (List) entry.getValue();

                        int index = 0;

                        searchResults.add(new SurfaceMessage(Objects.requireNonNull(content)));

                        // Example: a subgroup of 5 adds a header, its first 3 items and a
                        // show-more entry for the remaining 2. index ends at 4, since the header
                        // is not counted.
                        List recentItems = kotlin.collections.CollectionsKt.take(listCache, 3);

                        CollectionUtilsKt.addAllTo(recentItems, searchResults);

                        index += recentItems.size();

                        int kotlinIsHacky = listCache.size();

                        if (kotlinIsHacky > 3) {
                            String browserService = this.searchView.activity.getResources().getString(R.string.show_n_more_results_format);
                            Object remaining = kotlinIsHacky - 3;

                            Object[] formatArgs = new Object[]{remaining};
                            String moreText = LenientFormatter.format(browserService, formatArgs);

                            // Only reached with more than 3 items, so the subgroup's first wrapper
                            // exists and supplies the service passed to the show-more entry.
                            searchResults.add(new SeeAllItem("social", Objects.requireNonNull(moreText), content, true, ((ResultItemWrapper) kotlin.collections.CollectionsKt.first(listCache)).item.service));

                            ++index;
                        }

                        counter += index;
                    }
                }

                // When every result was filtered out, the section shows a single EmptyResultsItem
                // rather than nothing.
                if (searchResults.isEmpty()) {
                    this.searchView.setSectionItems(this.position, java.util.Collections.singletonList(new NoResultsItem()));
                } else {
                    this.searchView.setSectionItems(this.position, searchResults);
                }

                this.searchView.showSuggestions = false;

                long elapsed = System.currentTimeMillis() - this.startTime;

                SearchUsageTracker tracker = SearchUsageTracker.INSTANCE;

                // counter is the number of displayed rows excluding headers. The last argument is
                // 1 here, where the failure branch passes 0 and a count of 0.
                tracker.logSearchResults(this.searchView.getQueryText(), this.searchView.currentQuery, counter, "third_party_search", 0, "main_search", elapsed, 1);

                break;
            }
            default: {
                Throwable it = (Throwable) obj;

                if (it == null) {
                    throw new NullPointerException();
                }

                // On failure, a toast is shown, suggestions are turned back on and the section
                // shows only the empty item, whatever it held before.
                ToastUtils.showToast(R.string.something_wrong_error_message, this.searchView.activity);

                this.searchView.showSuggestions = true;

                this.searchView.setSectionItems(this.position, java.util.Collections.singletonList(new NoResultsItem()));

                long elapsed = System.currentTimeMillis() - this.startTime;

                SearchUsageTracker tracker2 = SearchUsageTracker.INSTANCE;

                tracker2.logSearchResults(this.searchView.getQueryText(), this.searchView.currentQuery, 0, "third_party_search", 0, "main_search", elapsed, 0);
            }
        }
    }
}
