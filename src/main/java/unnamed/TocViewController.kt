/*
 * Builds and drives a table-of-contents screen that lists the account's sections in a grid, with a
 * filter bar, a search box and, optionally, tabs for all feeds versus custom feeds. Construction
 * inflates one of three layouts, wires listeners and the grid, then loads the account's sections
 * through setSections. setSections keeps the full list in allSections, and applyFilter derives
 * visibleSections from it using the filter, keyword and sort order, writing those choices back to
 * tocState so a later reload reuses them. refreshVisibleSections then requests updates for stale
 * sections near the on-screen window of visibleSections.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.util.ArrayMap
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import flipboard.activities.FlipboardActivity
import flipboard.app.R
import flipboard.gui.FLChameleonImageView
import flipboard.toolbox.usage.UsageEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class TocViewController(
    val activity: FlipboardActivity,
    val tocState: TocState,
    hasHeader: Boolean,
    withTabs: Boolean,
    flags: Int
) : CarouselLifecycle {

    /**
     * Vertical offset tied to the filter bar; applyFilter resets it to 0 together with the bar's
     * translationY when scrolling to top.
     */
    var sectionScroll = 0f
    /**
     * Mirrors the last value passed to updateSearchState; updateFilterMode reads it so the two
     * methods agree on which panel is shown.
     */
    var searchVisible = false

    // Flag bits: 0x200 drops a leading cover section, 0x400 lowers the refresh limit, 0x1000 turns off the tabs.
    val includeFirst: Boolean = (flags and 0x200) == 0
    /**
     * Passed as the limit argument to FeedSectionUpdater.refreshSections in refreshVisibleSections.
     */
    val sectionLimit: Int = if ((flags and 0x400) != 0) 3 else 10
    /**
     * Tabs need both the constructor's withTabs and the 0x1000 bit clear; this value also picks
     * the layout and the tab wiring in init.
     */
    val hasTabs: Boolean = if ((flags and 0x1000) != 0) false else withTabs
    val tocId = "toc"

    val filterBarHeight = ItemOrder.lazyDimension(R.dimen.toc_filter_bar_height, activity)
    val reducedContrastColor = ToastUtils.getAttrColor(R.attr.buttonReducedContrast, activity)
    val brandColor = ItemOrder.lazyColor(R.color.brand_red, activity)

    val columnCount: Int
    val rootView: View

    init {
        // Columns are how many minimum-width tiles fit across the screen, using integer division;
        // e.g. 1080 px over a 300 px minimum gives 3.
        var columns = activity.resources.displayMetrics.widthPixels / activity.resources.getDimensionPixelSize(R.dimen.tile_min_width)
        // A screen narrower than one tile gives 0, which would be an invalid span count, so a
        // fixed count is used instead: 2 when not logged in, 4 otherwise.
        if (columns == 0) {
            columns = if (AppSessionManager.instance.isNotLoggedIn()) 2 else 4
        }
        columnCount = columns

        // Tabs take priority over a header; with neither, the plain layout is used.
        val layoutId = if (hasTabs) R.layout.toc_with_tabs
        else if (hasHeader) R.layout.toc_with_header
        else R.layout.toc
        rootView = LayoutInflater.from(activity).inflate(layoutId, null)
    }

    /**
     * These initializers run after the first init block, in declaration order, so rootView is
     * already inflated; moving them above that block would read rootView before it is set.
     */
    val filterBarContainer: View = rootView.findViewById(R.id.toc_filter_bar_container)
    val searchBar: EditText = rootView.findViewById(R.id.toc_search_bar)
    val filterButton: FLChameleonImageView = rootView.findViewById(R.id.toc_filter_button)
    val recyclerView: RecyclerView = rootView.findViewById(R.id.toc_recyclerview)
    val frameLayout: FrameLayout = rootView.findViewById(R.id.toc_frame_layout)

    /**
     * Main grid adapter, fed by applyFilter; tabbedAdapter serves the custom-feeds tab.
     */
    val sectionAdapter: SectionAdapter = SectionAdapter(this, true, false, true)
    val layoutManager: GridLayoutManager = GridLayoutManager(activity, columnCount)

    /**
     * allSections holds the full list from setSections; visibleSections is the filtered and sorted
     * subset that is shown and whose indices drive refreshes.
     */
    val allSections = ArrayList<Section>()
    val visibleSections = ArrayList<Section>()

    val logger = FlipLogger.forName("toc")
    val allFeedsLabel = lazy(TocLazyValue(this, 0))
    val customFeedsLabel = lazy(TocLazyValue(this, 8))
    val filterContainer = lazy(TocLazyValue(this, 9))
    val allFeedsPanel = lazy(TocLazyValue(this, 1))
    val sectionRecycler = lazy(TocLazyValue(this, 2))
    val customFeedsPanel = lazy(TocLazyValue(this, 3))
    val searchEmptyPanel = lazy(TocLazyValue(this, 4))
    val selectedColor = lazy(TocLazyValue(this, 6))
    val unselectedColor = lazy(TocLazyValue(this, 7))

    val tabbedAdapter: SectionAdapter = SectionAdapter(this, false, true, false)
    /**
     * Starts true, so the all-feeds view is shown until updateFilterMode says otherwise.
     */
    var filterActive = true

    override val view: View

    init {
        val searchCloseButton = lazy(TocLazyValue(this, 5))

        // Tab-only wiring; each lazy view is resolved here, so these views must exist in the
        // tabbed layout.
        if (hasTabs) {
            (allFeedsLabel.value as TextView).setOnClickListener(TocClickListener(this, 1))
            (customFeedsLabel.value as TextView).setOnClickListener(TocClickListener(this, 2))
            (customFeedsPanel.value as View).setOnClickListener(TocClickListener(this, 3))
            (searchCloseButton.value as View).setOnClickListener(TocClickListener(this, 4))
            getTabbedRecyclerView().layoutManager = GridLayoutManager(activity, columnCount)
            getTabbedRecyclerView().addItemDecoration(TocGridDecoration(columnCount, 0, activity.resources.getDimensionPixelSize(R.dimen.topic_grid_spacing)))
            getTabbedRecyclerView().adapter = tabbedAdapter
            // Called with false to load boards for the custom-feeds tab at startup.
            updateSearchVisibility(false)
        } else if (hasHeader) {
            // Only the header layout has a refresh button.
            val refreshButton = rootView.findViewById<View>(R.id.toc_refresh_button)
            refreshButton.setOnClickListener(TocClickListener(this, 5))
        }

        // The magnifier is tinted with the reduced-contrast color and given its intrinsic bounds,
        // which setCompoundDrawables needs in order to draw it.
        val magnifier: Drawable = DrawableLoader.getDrawable(R.drawable.ic_magnifier, activity)
        magnifier.colorFilter = ColorFilters.forColor(ToastUtils.getAttrColor(R.attr.buttonReducedContrast, activity))
        magnifier.setBounds(0, 0, magnifier.intrinsicWidth, magnifier.intrinsicHeight)
        searchBar.setCompoundDrawables(magnifier, null, null, null)

        // Text changes from the search bar are routed to a handler on this controller; errors and
        // completion are ignored.
        val searchChanges = TextViewTextChanges(searchBar).debounce(500L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
        searchChanges.doOnNext(TaggedActionHandler(this, 13)).subscribe()

        searchBar.setOnTouchListener(TouchHandler(this, 4))
        filterButton.setOnClickListener(TocClickListener(this, 6))
        recyclerView.layoutManager = layoutManager
        // The first decoration receives the filter bar height, so grid content can be offset below
        // the bar.
        recyclerView.addItemDecoration(TocGridDecoration(columnCount, (filterBarHeight.value as Number).toInt(), 0))
        recyclerView.addItemDecoration(TocGridDecoration(columnCount, 0, activity.resources.getDimensionPixelSize(R.dimen.topic_grid_spacing)))
        ItemTouchHelper(ItemDragCallback(sectionAdapter, layoutManager, true)).attachToRecyclerView(recyclerView)
        recyclerView.adapter = sectionAdapter

        recyclerView.addOnScrollListener(ScrollStateListener(this, 1))

        // Runs last among the setup steps, so the adapter and layout manager are attached before
        // the first items arrive; the filter saved in tocState is reapplied without scrolling.
        setSections(AppSessionManager.instance.currentAccount.sections)

        rootView.addOnAttachStateChangeListener(AttachStateListener(this, 12))
        view = rootView
    }

    /**
     * Logs a toc enter event of type all, with the referring source.
     */
    override fun onSelected(stringExtra: String?, ref: String?) {
        val event = UsageEvent.create(UsageEvent.EventAction.enter, UsageEvent.EventCategory.toc)
        event.set(UsageEvent.CommonEventData.type, "all")
        event.set(UsageEvent.CommonEventData.nav_from, ref)
        event.submit()

        // Any extra other than "tab_custom_feeds" selects all-feeds mode; a null extra leaves the
        // mode unchanged.
        if (hasTabs && stringExtra != null) {
            updateFilterMode(!stringExtra.equals("tab_custom_feeds"))
        }
    }

    fun getTabbedRecyclerView(): RecyclerView = sectionRecycler.value as RecyclerView

    override fun onDeselected() {}

    /**
     * Clears lastUpdateTime on every account section, not just the visible ones, so each visible
     * section counts as stale (its age becomes the full current time), then refreshes with
     * forceRefresh true.
     */
    fun resetAndRefreshSections() {
        val iterator = AppSessionManager.instance.currentAccount.sections.iterator()

        while (iterator.hasNext()) {
            val next = iterator.next()
            val section = next
            section.getMeta().lastUpdateTime = 0L
        }

        refreshVisibleSections(true)
    }

    fun updateSearchState(isSearchVisible: Boolean) {
        searchVisible = isSearchVisible
        // The tabbed list and the custom-feeds panel show only when neither search nor filter mode
        // is active; the empty-search panel shows only in custom-feeds mode while searching.
        getTabbedRecyclerView().visibility = if (isSearchVisible || filterActive) View.GONE else View.VISIBLE
        (customFeedsPanel.value as View).visibility = if (isSearchVisible || filterActive) View.GONE else View.VISIBLE
        (searchEmptyPanel.value as View).visibility = if (isSearchVisible && !filterActive) View.VISIBLE else View.GONE
    }

    /**
     * Switches between all feeds (true) and custom feeds (false): swaps the selected and
     * unselected label colors, shows the filter container and frame for all feeds, and shows the
     * all-feeds panel only for custom feeds.
     */
    fun updateFilterMode(isFilterActive: Boolean) {
        filterActive = isFilterActive
        (allFeedsLabel.value as TextView).setTextColor(if (isFilterActive) (selectedColor.value as Number).toInt() else (unselectedColor.value as Number).toInt())
        (filterContainer.value as View).visibility = if (isFilterActive) View.VISIBLE else View.GONE
        frameLayout.visibility = if (isFilterActive) View.VISIBLE else View.GONE
        (customFeedsLabel.value as TextView).setTextColor(if (isFilterActive) (unselectedColor.value as Number).toInt() else (selectedColor.value as Number).toInt())
        (allFeedsPanel.value as View).visibility = if (isFilterActive) View.GONE else View.VISIBLE
        // Uses searchVisible from updateSearchState, so the panel state stays consistent whichever
        // of the two methods ran last.
        getTabbedRecyclerView().visibility = if (isFilterActive || searchVisible) View.GONE else View.VISIBLE
        (customFeedsPanel.value as View).visibility = if (isFilterActive || searchVisible) View.GONE else View.VISIBLE
        (searchEmptyPanel.value as View).visibility = if (isFilterActive || !searchVisible) View.GONE else View.VISIBLE
    }

    /**
     * Copies the input so that removing the cover section never changes the caller's list.
     */
    fun setSections(list: List<Section>) {
        val sectionsCopy = ArrayList(list)

        // Drops only a leading cover-stories section, and only when the 0x200 bit was set; an
        // empty list is left as is.
        if (!includeFirst && sectionsCopy.firstOrNull()?.isCoverStories() == true) {
            sectionsCopy.removeAt(0)
        }

        allSections.clear()
        allSections.addAll(sectionsCopy)

        val groupContext = tocState
        // Reapplies the filter stored in tocState to the new list, without scrolling.
        applyFilter(groupContext.currentTocFilter(), groupContext.currentTocQuery(), groupContext.currentTocSortOrder(), false)
    }

    fun updateSearchVisibility(isSearchVisible: Boolean) {
        // Fetches boards on a background scheduler, passes the response through the boards
        // handler, then hands the result and isSearchVisible to a callback on this controller;
        // errors are ignored.
        DeviceUtils.track(AppSessionManager.instance.apiClient.service.fetchBoards().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(BoardsFunctions.responseHandler).doOnNext(ViewFlag(this, isSearchVisible, 12)))
    }

    /**
     * Rebuilds visibleSections from allSections in one pass, then pushes it to the adapter and
     * saves the inputs in tocState.
     */
    fun applyFilter(selectedActiveFilter: TocFilter, filterKeyword: CharSequence, sortStatus: TocSortOrder, scrollToTop: Boolean) {
        visibleSections.clear()

        val isAll = selectedActiveFilter == TocFilter.ALL
        val isKeywordEmpty = StringUtils.isBlank(filterKeyword)
        val isUserDefined = sortStatus == TocSortOrder.USER_DEFINED
        // With category ALL, a blank keyword and user-defined order, all sections are shown in
        // their original order and tocState is marked unfiltered.
        val noop = isAll && isKeywordEmpty && isUserDefined

        if (noop) {
            visibleSections.addAll(allSections)
        } else {
            // Steps run in order: category filter, then keyword filter, then an alphabetical sort;
            // any sort order other than ALPHABETICAL keeps the source order.
            var sequence = allSections.asSequence()
            if (!isAll) {
                sequence = sequence.filter(DispatchFunction(selectedActiveFilter, this, 19) as (Section) -> Boolean)
            }
            if (!isKeywordEmpty) {
                sequence = sequence.filter(DispatchFunction(filterKeyword, 20) as (Section) -> Boolean)
            }
            if (sortStatus == TocSortOrder.ALPHABETICAL) {
                sequence = sequence.sortedWith(IndexedComparator(13))
            }
            for (section in sequence) {
                visibleSections.add(section)
            }
        }

        sectionAdapter.updateItems(visibleSections, false)

        // When scrolling to top, the scroll offset and the filter bar translation are reset as
        // well, so the bar is fully shown again.
        if (scrollToTop) {
            recyclerView.scrollToPosition(0)
            sectionScroll = 0f
            filterBarContainer.translationY = 0f
        }

        tocState.setActive(noop)
        tocState.updateTocFilter(selectedActiveFilter)
        tocState.updateTocQuery(filterKeyword)
        tocState.updateTocSortOrder(sortStatus)

        // The button stays reduced-contrast only for category ALL with user-defined order; a
        // keyword alone does not turn it brand red.
        filterButton.setDefaultColor(if (isAll && isUserDefined) reducedContrastColor else (brandColor.value as Number).toInt())
    }

    fun refreshVisibleSections(forceRefresh: Boolean) {
        // Guest users never trigger refreshes.
        if (!AppSessionManager.instance.currentAccount.isGuestUser) {
            val start = layoutManager.findFirstVisibleItemPosition()
            val end = layoutManager.findLastVisibleItemPosition()
            // Count of positions from start to end inclusive; the refresh window widens this range
            // by 2 on each side.
            val visibleCount = end - start + 1

            if (logger.enabled) {
                Log.d(if (logger === FlipLogger.main) FlipLogger.TAG else "${FlipLogger.TAG}: ${logger.name}",
                    "Visible indices: [$start, $end] | total: $visibleCount")
            }

            if (visibleCount != 0) {
                val list = ArrayList(visibleSections)
                // The window is clamped to the list; e.g. start 5 and end 9 with 10 sections gives
                // 3 to 9, since 11 exceeds the last index 9. An empty list gives a last index of
                // -1, so the window is skipped.
                val newStart = if (start - 2 < 0) 0 else start - 2
                var newEnd = end + 2
                val lastIndex = list.size - 1
                if (newEnd > lastIndex) newEnd = lastIndex

                if (logger.enabled) {
                    Log.d(if (logger === FlipLogger.main) FlipLogger.TAG else "${FlipLogger.TAG}: ${logger.name}",
                        "Attempting to refresh sections at indices: $newStart -> $newEnd")
                }

                if (newEnd >= newStart) {
                    // Map keys are list indices, so each section is queued at most once per call.
                    val map = ArrayMap<Int, Section>(newEnd - newStart + 1)
                    val currentTime = System.currentTimeMillis()

                    if (newStart <= newEnd) {
                        for (i in newStart..newEnd) {
                            val section = list[i]
                            val timeSinceUpdate = currentTime - (section.getMeta().lastUpdateTime ?: 0L)

                            // A section is refreshed if its last update is more than 600000 ms
                            // (ten minutes) old, it has a pending refresh request, or it has no
                            // items; a null lastUpdateTime counts as 0, which makes it stale.
                            if (timeSinceUpdate > 600000L || section.needsRefresh || section.items == null) {
                                if (logger.enabled) {
                                    Log.d(if (logger === FlipLogger.main) FlipLogger.TAG else "${FlipLogger.TAG}: ${logger.name}",
                                        "Refreshing $i : ${section.title}")
                                }
                                map[i] = section
                            } else {
                                if (logger.enabled) {
                                    Log.d(if (logger === FlipLogger.main) FlipLogger.TAG else "${FlipLogger.TAG}: ${logger.name}",
                                        "Skipping $i : ${section.title} (updated ${timeSinceUpdate / 1000.0f} seconds ago)")
                                }
                            }
                        }
                    }

                    if (!map.isEmpty()) {
                        // Only the stale sections are sent, as one batch with sectionLimit;
                        // forceRefresh is passed inverted in the first flag position.
                        FeedSectionUpdater.refreshSections(map.values, !forceRefresh, false, sectionLimit)
                    }
                }
            }
        }
    }
}
