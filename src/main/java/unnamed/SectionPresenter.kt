/*
 * Drives one section's flip-page display: it builds the page view, fills a SectionPaginator with
 * restored, cached or freshly fetched items, and handles item clicks and menu actions. The
 * constructor wires the flip view, the optional scrubber and the page listeners. onCreate must run
 * next: it builds the SectionViewAdapter adapter, restores or creates page groups and opens event
 * subscriptions, and onDestroy undoes all of this. updateRefreshingState toggles the paginator's
 * visible state and starts or ends a usage session, with visibilityFlag keeping each start paired
 * with one end. saveState writes the bundle keys that onCreate reads back.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import flipboard.activities.FlipboardActivity
import flipboard.activities.SettingsDensityActivity
import flipboard.app.R
import flipboard.flip.FlipView
import flipboard.gui.section.Group
import flipboard.gui.section.PullToRefreshPage
import flipboard.gui.section.SectionScrubber
import flipboard.model.FeedItem
import flipboard.model.UserService
import flipboard.model.toValidItem
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Host for one section's pages; the resumed argument only seeds the visibility state, and
 * updateRefreshingState later overwrites it.
 */
class SectionPresenter(
        private val sectionId: String,
        private val parentSection: Section?,
        sourceSection: Section?,
        sourceItem: FeedItem?,
        @JvmField val section: Section,
        private val initialItems: List<FeedItem?>?,
        private val taggedActionHandler: TaggedActionHandler?,
        dataSource: BranchedFunction?,
        private val showInlineAds: Boolean,
        private val pullToRefreshEnabled: Boolean,
        private val showCover: Boolean,
        enableSimilarArticlesModule: Boolean,
        private val enableOpenDateRow: Boolean,
        enableSectionPageReshuffle: Boolean,
        private var resumed: Boolean,
        @JvmField val activity: FlipboardActivity) : UndoScrollToTopHost, View.OnClickListener, ActivityCallbacks {
    /**
     * The adapter built in onCreate; it is null before that, so getItems returns null until
     * onCreate has run.
     */
    @JvmField var items: SectionViewAdapter? = null
    @JvmField var active = false
    /**
     * The undo snackbar currently shown by handleUndo, if any; it is dropped on destroy.
     */
    private var snackbar: Snackbar? = null
    @JvmField var listener: TaskDispatcher? = null
    private val dataSource: BranchedFunction? = dataSource
    /**
     * Subscriptions opened in onCreate; onDestroy disposes each one and then empties the list.
     */
    private val subscriptions: ArrayList<Disposable> = ArrayList()
    /**
     * True while a usage session is open; compareAndSet on this flag makes startSession and
     * endSession fire once per visible period, even if the same visibility is reported twice.
     */
    @JvmField val visibilityFlag = AtomicBoolean(false)
    @JvmField val usageTracker: SectionTracker
    /**
     * The section id passed to the tracker; it is reset to sectionId each time a session ends.
     */
    @JvmField var currentSectionId: String
    /**
     * Null on screens that are not large, where no scrubber is inflated.
     */
    @JvmField val scrubber: SectionScrubber?
    @JvmField val rootView: View
    val layoutView: View get() = rootView
    @JvmField val paginator: SectionPaginator
    private val flipView: FlipView
    /**
     * The same FlipView instance as flipView; the code below uses both names.
     */
    val pageView: FlipView
    /**
     * Registered on the page view in init and removed in onDestroy, so the same instance must be
     * kept for the removal to match.
     */
    private val layoutChangeListener: PageChangeObserver
    /**
     * Added to the view tree observer in onCreate and removed in onDestroy.
     */
    private val globalLayoutListener: GlobalLayoutHandler
    @JvmField var firstLoad: Boolean
    /**
     * The section given at construction, returned unchanged by routedSection.
     */
    private val originalSection: Section

    init {
        // The tracker is built first because the paginator below receives it.
        usageTracker = SectionTracker(enableOpenDateRow, false, parentSection, sourceSection, sourceItem)
        currentSectionId = sectionId
        val contentView: View
        val sectionFlipView: FlipView
        // Large screens get a horizontal flip view with a page scrubber, others a plain vertical flip view
        if (AppSessionManager.instance.isLargeScreen()) {
            contentView = View.inflate(activity, R.layout.section_with_scrubber, null)
            sectionFlipView = contentView.findViewById<View>(R.id.section_view_flipview) as FlipView
            val sectionScrubber = contentView.findViewById<View>(R.id.section_view_scrubber) as SectionScrubber
            scrubber = sectionScrubber
            sectionFlipView.setOrientation(Orientation.HORIZONTAL)
            // The scrubber listener follows page flips so the scrubber position can track the
            // current page.
            val pageListener = ScrubberPageListener(this)
            sectionFlipView.flipListeners = sectionFlipView.flipListeners + pageListener
            // The scrubber callbacks receive the flip view, so dragging the scrubber and tapping
            // its labels act on that view's pages.
            sectionScrubber.setScrubberListener(SectionCallback(sectionFlipView, 1))
            sectionScrubber.setLeftLabelClick(LeftLabelClickHandler(sectionFlipView, 22))
            sectionScrubber.setRightLabelClick(ClickActionListener(this, sectionFlipView, 12))
        } else {
            scrubber = null
            sectionFlipView = FlipView(activity)
            contentView = sectionFlipView
            sectionFlipView.setOrientation(Orientation.VERTICAL)
            // Here the flip view is itself the root view, so it takes the section_flip_view id
            // directly.
            contentView.id = R.id.section_flip_view
        }
        rootView = contentView
        // The paginator gets the same tracker and flags as the adapter built later in onCreate, so
        // page grouping and usage stats agree.
        paginator = SectionPaginator(section, PaginatorCallback(this, 1), enableSimilarArticlesModule, activity,
                enableOpenDateRow, usageTracker, sectionId, enableSectionPageReshuffle)
        sectionFlipView.setOffscreenPageLimit(2)
        flipView = sectionFlipView
        pageView = flipView
        layoutChangeListener = PageChangeObserver(this, 1)
        // The observer list is replaced under a lock on the view, the same lock onDestroy takes to
        // remove the observer, so an add and a remove cannot overwrite each other.
        synchronized(pageView) {
            pageView.pageChangeObservers = pageView.pageChangeObservers + layoutChangeListener
        }
        val flipListener = PageSelectedListener(this, pageView)
        // The flip listener is kept only by the view, so it stays attached for the view's whole
        // life.
        pageView.flipListeners = pageView.flipListeners + flipListener
        globalLayoutListener = GlobalLayoutHandler(this, 3)
        firstLoad = true
        originalSection = section
    }

    override fun saveState(): Bundle? {
        // The breadcrumb names the section so a crash during saving can be traced to it.
        AppSessionManager.instance.crashInfo.breadcrumbs.add("save_state_for_" + section.toc.remoteid)
        val thisPaginator = paginator
        // Returns null when the paginator cannot save state, and onCreate then builds fresh
        // groups.
        if (thisPaginator.pages.isNotEmpty()) {
            val result = Bundle()
            AppSessionManager.runAsyncRunnable(PaginatorTask(thisPaginator, 0))
            val scrollablePaginatorState = Bundle()
            // Only REGULAR and FAVORITE_COVER groups are saved; for example, of groups typed
            // REGULAR, an ad type and FAVORITE_COVER, only the first and the last go into the
            // bundle.
            val savedGroups = (thisPaginator.pages as List<Group>).filter { group ->
                group.pageType == GroupType.REGULAR || group.pageType == GroupType.FAVORITE_COVER
            }
            scrollablePaginatorState.putParcelableArrayList("grouped_items", ArrayList(savedGroups))
            // Ungrouped items are saved by id only; onCreate looks each id up in the section
            // again.
            val ungroupedItemIds = thisPaginator.ungroupedItems.map { item -> (item as FeedItem).id }
            scrollablePaginatorState.putStringArrayList("ungrouped_item_ids", ArrayList(ungroupedItemIds))
            result.putBundle("paginator", scrollablePaginatorState)
            // The page index is read back in onCreate and applied only if that page still exists.
            result.putInt("section_page_index", flipView.currentPageIndex)
            return result
        }
        return null
    }

    override fun isRestored(): Boolean {
        // True whenever the page view's index is 0 or below.
        return pageView.currentPageIndex <= 0
    }

    override fun isEnabled(): Boolean {
        return false
    }

    override fun getRouter(): Section {
        return originalSection
    }

    override fun setPosition(index: Int) {
        // The flip is animated, as the second argument is true.
        pageView.flipTo(index, true)
    }

    override fun isAtStart(): Boolean = pageView.currentPageIndex == 0

    override fun setScrollable(showUndo: Boolean) {
        val scrollableView = pageView
        // The index is recorded before flipping to the top, so the undo snackbar can return to it.
        val oldIndex = scrollableView.currentPageIndex
        scrollableView.flipTo(0, true)
        val oldSnackbar = snackbar
        // Any earlier snackbar is dismissed first, so at most one undo snackbar is shown at a
        // time.
        if (oldSnackbar != null) {
            oldSnackbar.dismiss()
        }
        snackbar = null
        if (showUndo) {
            snackbar = showUndoSnackbar(scrollableView, oldIndex)
        }
    }

    override fun getItems2(): List<Any>? {
        val scrollableAdapter = items
        val adapterItems = scrollableAdapter?.groups as List<*>?
        if (adapterItems != null) {
            // getOrNull returns null for an index outside the group list, for example index 4 with
            // three groups, so the method returns null instead of throwing.
            val currentGroup = adapterItems.getOrNull(pageView.currentPageIndex) as Group?
            if (currentGroup != null) {
                return currentGroup.items
            }
        }
        return null
    }

    override fun setRefreshing(refreshing: Boolean, justSwitchingTab: Boolean) {
        // The method acts only when the state changes; a repeated call with the same value skips
        // straight to the similar-article step.
        if (resumed != refreshing) {
            resumed = refreshing
            ResultUtils.setActive(rootView, refreshing)
            // A tab switch updates the connection state but leaves the paginator visibility and
            // the usage session as they are.
            if (!justSwitchingTab) {
                val usageSection = section
                val tracker = usageTracker
                val visibilityFlag = visibilityFlag
                if (refreshing) {
                    active = true
                    // Mark the paginator visible and let it react
                    val visibleState = paginator.enteredFlag
                    visibleState.value = true
                    (visibleState.owner as SectionPaginator).initAdsIfReady()
                    // The session starts only if none is open, so two visible reports in a row
                    // start a single session.
                    if (visibilityFlag.compareAndSet(false, true)) {
                        tracker.trackSectionEnter(usageSection, currentSectionId)
                    }
                    SectionPaginator.helper
                    SectionPaginator.helper.logPageView(flipView.currentPageIndex, paginator.pages)
                } else {
                    paginator.enteredFlag.value = false
                    active = false
                    // The session ends only if one is open; the id is then reset for the next
                    // session.
                    if (visibilityFlag.compareAndSet(true, false)) {
                        tracker.trackSectionView(usageSection, currentSectionId)
                        currentSectionId = sectionId
                    }
                }
            }
        }
        val p = paginator.afterCurrentGroupCreator
        // Runs on every call with refreshing true, including repeats, so any pending
        // similar-article insertion is always cancelled.
        if (refreshing) {
            p.log.info("Canceling similar article insertion")
            p.pendingRequest?.dispose()
        }
    }

    override fun setListener(listener: TaskDispatcher?) {
        this.listener = listener
    }

    override fun clear() {
    }

    override fun onClick(view: View) {
        // Clicks are ignored entirely while interaction is blocked.
        if (activity.launchingActivity) {
            return
        }
        // Views carry their FeedItem as a tag; untagged views and section covers are logged and
        // not opened.
        val item = view.tag as FeedItem?
        if (item == null || item.isSectionCover) {
            val log = Section.logTag
            if (log.isEnabled) {
                // The MAIN channel logs under the bare tag, and other channels append their name
                // to it.
                Log.d(if (log === FlipLogger.MAIN) FlipLogger.TAG else FlipLogger.TAG + ": " + log.name,
                        "View had a null tag or item is section cover, can't handle click")
            }
            return
        }
        // When toValidItem returns null the click does nothing, and no stats are counted.
        item.toValidItem()?.let { validItem ->
            val containerView = view as? RecyclerView
            // A story roundup opens at index 0 with the "story_roundup" page type; any other view
            // passes a null index and "layout".
            val index = if (containerView != null) 0 else null
            val sectionPageType: String = if (containerView != null) {
                "story_roundup"
            } else {
                "layout"
            }
            FlipboardHelpers.openCustomTab(validItem, this.section, index, activity, false, view, sectionPageType, false, false, 384)
            // The similar-article inserter is told about the click after navigation starts.
            paginator.afterCurrentGroupCreator.onItemClicked(item)
            usageTracker.session.tapCount++
            item.parentGroup?.flintAd?.let { ad ->
                AdController.eventBus.post(ad)
            }
            // For promoted items, the asset name passed to the DFP ad's click depends on the item
            // kind; group items use the parent group's ad, and other kinds record no click.
            if (item.isPromoted) {
                if (item.isStoryboardSection) {
                    item.dfpNativeCustomTemplateAd?.performClick("StoryBoard")
                } else if (item.isGroup) {
                    item.parentGroup?.dfpNativeCustomTemplateAd?.performClick("collection")
                } else if (item.isPost || item.isVideo) {
                    item.dfpNativeCustomTemplateAd?.performClick("ContentURL")
                }
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        // Both view holder providers and the callbacks are bound to this presenter, which is also
        // passed twice as a host.
        val clickProvider = PageBinder(this, 0)
        val scrollableAdapter = SectionViewAdapter(activity,
                section, parentSection, initialItems,
                taggedActionHandler, dataSource, this, this,
                PageBinder(this, 1), clickProvider,
                TaskDispatcher(this, 9), currentSectionId, showInlineAds, showCover,
                usageTracker, enableOpenDateRow,
                PaginatorCallback(this, 0)
        )

        // The adapter is stored here, and getItems reads it from now on.
        items = scrollableAdapter
        val thisPaginator = paginator
        val savedPaginatorState = bundle?.getBundle("paginator")
        // The breadcrumb is only added when there is state to restore, matching the one written by
        // saveState.
        if (savedPaginatorState != null) {
            AppSessionManager.instance.crashInfo.breadcrumbs.add("restore_state_for_" + section.toc.remoteid)
        }
        // The paginator's groups, page state and item stream are set up together under its lock.
        synchronized(thisPaginator) {
            val restoredPaginatorState = savedPaginatorState?.let { savedPaginatorState ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    BundleCompat.getParcelableArrayList(savedPaginatorState, "grouped_items", Group::class.java)
                } else {
                    savedPaginatorState.getParcelableArrayList<Group>("grouped_items")
                }
            }
            // Only complete groups are restored
            val groupsToUse = restoredPaginatorState?.let { restoredPaginatorState ->
                thisPaginator.section.getItems()
                val historyGroups = ArrayList<Group>()
                for (group in restoredPaginatorState) {
                    // A group is kept only if it holds exactly as many items as its template
                    // expects; for example, a template for 3 items holding 2 is dropped.
                    if (group.items.size == group.template.numberOfItems) {
                        historyGroups += group
                    }
                }
                historyGroups
            }
            if (groupsToUse != null) {
                // Restored groups are treated as current, so no refresh is marked as needed and
                // the page state is derived from them.
                thisPaginator.setPages(groupsToUse)
                thisPaginator.dirty = false
                thisPaginator.awaitingFirstLoad = groupsToUse.isEmpty()
                val ungroupedItemIds = savedPaginatorState?.getStringArrayList("ungrouped_item_ids")
                if (ungroupedItemIds != null) {
                    val items = ArrayList<FeedItem>()
                    for (id in ungroupedItemIds) {
                        // An id that no longer resolves in the section is skipped, so the
                        // ungrouped list may come back shorter than it was saved.
                        val item = thisPaginator.section.findItem(id)
                        if (item != null) {
                            items += item
                        }
                    }
                    thisPaginator.setUngroupedItems(items)
                }
            } else {
                // With nothing restored, groups are built from a snapshot of the pending items, so
                // later changes to that list do not affect the grouping.
                thisPaginator.awaitingFirstLoad = true
                thisPaginator.setUngroupedItems(ArrayList(thisPaginator.section.pendingItems))
            }
            SectionPaginator.refreshItemLimit(thisPaginator)
            val paginatorSection = thisPaginator.section
            var requestSequence: Observable<Any> = paginatorSection.listeners.subject
            // Trace: on a fresh create with no fetch running and no forced refresh, fetchItems is
            // true and requestReissue is false, so the else branch uses cached items; a restored
            // state or a forced refresh takes the first branch, unless the section is already
            // updating.
            val fetchItems: Boolean = savedPaginatorState == null && !paginatorSection.inProgress.get()
            val requestReissue = AdConfig.current().forceRefresh()
            if ((!fetchItems || requestReissue) && !thisPaginator.section.inProgress.get()) {
                // A feed update is started only when nothing was restored, so restored state is
                // not refetched here.
                if (savedPaginatorState == null) {
                    FeedSectionUpdater.refreshSection(thisPaginator.section, false, false)
                }
                val log = SectionPaginator.helper.log
                if (log.isEnabled) {
                    Log.d(if (log === FlipLogger.MAIN) FlipLogger.TAG else FlipLogger.TAG + ": " + log.name, "Not using cached items")
                }
            } else {
                val log = SectionPaginator.helper.log
                if (log.isEnabled) {
                    Log.d(if (log === FlipLogger.MAIN) FlipLogger.TAG else FlipLogger.TAG + ": " + log.name, "Trying to use cached items")
                }
                // The cached items are merged into the section's event stream, which is subscribed
                // first: an empty cache starts a refresh (FeedItemMapper) whose items and end may
                // all come before the cached stream completes. Items the section holds are emitted
                // at subscription, so they still reach the paginator ahead of live events.
                val cache = thisPaginator.section.createStream()
                requestSequence = requestSequence.mergeWith(cache)
            }
            // The combined stream is bound to the paginator's lifecycle, and onDestroy disposes it
            // through itemsDisposable.
            thisPaginator.itemsDisposable = requestSequence
                    .doOnNext(PageLoadCallback(thisPaginator, PendingItemsRef(), 1))
                    .bindToLifecycle(thisPaginator.activity.lifecycle)
                    .subscribe()
            val iWebView = thisPaginator.disposables
            // App-wide events are only subscribed when the paginator still has its disposable
            // container.
            if (iWebView != null) {
                iWebView.add(ConsentManager.consentRelay.subject
                        .bindToLifecycle(thisPaginator.activity.lifecycle)
                        .observeOn(Schedulers.io())
                        .doOnNext(SectionCallback(thisPaginator, 0))
                        .doOnError(RxActions.ON_ERROR)
                        .subscribe())
            }
        }
        // The adapter is attached only after the paginator's groups exist.
        pageView.setAdapter(scrollableAdapter)
        if (bundle != null) {
            val restoredIndex = bundle.getInt("section_page_index")

            // Trace: with 5 groups, a saved index of 4 is applied, while 5 or -1 is reported as a
            // non-fatal error and the view stays on its current page.
            if (scrollableAdapter.groups.size > restoredIndex && restoredIndex >= 0) {
                flipView.setCurrentPageIndex(restoredIndex)
            } else {
                ErrorReporter.report(
                        "Index was $restoredIndex, but adapter size was ${scrollableAdapter.groups.size}",
                        IllegalStateException("Restored page index doesn't exist"))
            }
        }
        // The pull-to-refresh header is added only when the caller enables it.
        if (pullToRefreshEnabled) {
            val view = LayoutInflater.from(activity).inflate(R.layout.pull_to_refresh, pageView, false)
            val pullToRefresh = view as PullToRefreshPage
            pageView.setHeaderPage(pullToRefresh, DispatchHolder(pullToRefresh, this, 28))
        }
        // When auto load more is "disabled", a pull footer lets the user load more by flipping
        // past the last page.
        if (AdConfig.current().autoLoadMore == "disabled") {
            val view = LayoutInflater.from(activity).inflate(R.layout.pull_to_load_more, pageView, false)
            val pullToRefresh = view as PullToRefreshPage
            pullToRefresh.stateNotOverFlipTextId = R.string.flip_up_to_load_more
            pullToRefresh.stateOverFlipTextId = R.string.release_to_load_more
            val footerSpinnerListener = PageLoadCallback(pullToRefresh, this, 2)
            pageView.setFooterPage(pullToRefresh, footerSpinnerListener)
        } else {
            // Otherwise the footer is a plain grey view with no listener.
            val dummyFooter = View(activity)
            dummyFooter.setBackgroundColor(ContextCompat.getColor(activity, R.color.header_grey))
            pageView.setFooterPage(dummyFooter, null)
        }

        // The scrubber's page count starts at the adapter's group count, and the observer
        // registered below keeps it following adapter changes.
        scrubber?.setNumberOfPages(scrollableAdapter.groups.size)
        val observer = AdapterObserver(this, scrollableAdapter)
        scrollableAdapter.dataSetObservable.registerObserver(observer)

        // The global layout listener is removed again in onDestroy.
        pageView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)

        // Each subscription goes into subscriptions so that onDestroy can dispose it.
        subscriptions.add(RxBus.instance.events
                .observeOn(Schedulers.io())
                .doOnNext(TaggedActionHandler(this, 4))
                .subscribe())
        // If already resumed, this does what updateRefreshingState does on becoming visible, since
        // no state change will arrive to trigger it.
        if (resumed) {
            active = true
            val visibleState = paginator.enteredFlag
            visibleState.value = true
            (visibleState.owner as SectionPaginator).initAdsIfReady()
            if (visibilityFlag.compareAndSet(false, true)) {
                usageTracker.trackSectionEnter(section, currentSectionId)
            }
            SectionPaginator.helper
            SectionPaginator.helper.logPageView(flipView.currentPageIndex, paginator.pages)
            ResultUtils.setActive(rootView, resumed)
        }

        subscriptions.add(activity.lifecycleSubject
                .doOnNext(ImageHolder(this, 2))
                .subscribe())
        subscriptions.add(SectionTracker.sectionEvents.events
                .filter(SectionCallback(this, 2))
                .doOnNext(FeedUpdateConsumer(this, 1))
                .subscribe())

        subscriptions.add(UserSession.eventBus.stream
                .doOnNext(FeedUpdateConsumer(this, 3))
                .subscribe())

        // This subscription and the next are also bound to rootView, so they follow the view as
        // well as onDestroy.
        subscriptions.add(Section.updateSubject.subject
                .bindToView(rootView)
                .filter { it is BaseHolder }
                .doOnNext(FeedUpdateConsumer(this, 0))
                .subscribe())
        subscriptions.add(section.listeners.subject
                .bindToView(rootView)
                .filter { it is ShowReloginOrElse }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(FeedUpdateConsumer(this, 2))
                .subscribe())
    }

    override fun onDestroy() {
        snackbar = null
        val thisPaginator = paginator
        val log = SectionPaginator.helper.log
        if (log.isEnabled) {
            Log.d(if (log === FlipLogger.MAIN) FlipLogger.TAG else FlipLogger.TAG + ": " + log.name,
                    "Destroying paginator ${thisPaginator}")
        }

        val callback = thisPaginator.pendingAd
        // The paginator's session tracker records a session end before its resources are released.
        callback?.ad?.impressionReason = "session_end"

        // Ad holders of web-view ad items are released for every group, so those ads do not
        // outlive the presenter.
        for (group in thisPaginator.pages as List<Group>) {
            val items = group.items
            val webViewAdItems = ArrayList<FeedItem>()
            for (adItem in items) {
                if ((adItem as FeedItem).isAdWithWebView) {
                    webViewAdItems.add(adItem)
                }
            }
            for (webViewAdItem in webViewAdItems) {
                webViewAdItem.adHolder?.let { (it.adView as? WebView)?.destroy() }
            }
        }
        // Both paginator stream handles are disposed and set to null, so a second destroy finds
        // nothing left to dispose.
        thisPaginator.itemsDisposable?.let { disposable -> disposable.dispose() }
        thisPaginator.itemsDisposable = null
        thisPaginator.disposables?.let { disposables ->
            disposables.forEach { disposable -> disposable.dispose() }
        }
        thisPaginator.disposables = null

        // Removes the layout listener and the page observer added during setup, using the same
        // lock for the observer list as init.
        val scrollableView = pageView
        scrollableView.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
        synchronized(scrollableView) {
            scrollableView.pageChangeObservers = scrollableView.pageChangeObservers - layoutChangeListener
        }

        // Every subscription from onCreate is disposed, and the list is then emptied.
        subscriptions.forEach { subscription ->
            subscription.dispose()
        }
        subscriptions.clear()
        // A presenter destroyed while visible ends its usage session here, since no visibility
        // change will arrive to end it.
        if (active) {
            paginator.enteredFlag.value = false
            active = false
            val originalSectionId = sectionId
            if (visibilityFlag.compareAndSet(true, false)) {
                usageTracker.trackSectionView(section, currentSectionId)
                currentSectionId = originalSectionId
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val id = item.itemId
        // Scroll to top reuses handleUndo without an undo snackbar.
        if (id == R.id.section_to_top) {
            setScrollable(false)
            return true
        }
        val section = section
        if (id == R.id.section_flip_into) {
            CommonUtils.handleNavigation(ActionRequest(activity, this.section, "layout", false, 24), SectionRef(section))
            return true
        }
        var service: UserService? = null
        // Every compose attempt is logged first, even if a check below then stops it.
        if (id == R.id.section_create_flip) {
            UsageEvents.createTapFlipEvent(section, null, "flip_compose").submit()
            // For community groups the checks run in order: membership, then a private profile,
            // then an unconfirmed email; the first one that fails shows its prompt and stops the
            // compose.
            if (section.isCommunityFeed()) {
                val user = AppSessionManager.instance.user()
                // Without a "flipboard" service account, service stays null and the email check is
                // skipped.
                val account = user.findAccountByService("flipboard")
                if (account != null) {
                    service = account.userService
                }
                if (!section.getMeta().isMember) {
                    GroupJoinPrompt.showJoinGroupPrompt(section, activity, "flip_compose")
                    return true
                }
                if (user.isPrivate) {
                    val d = AlertDialogBuilder()
                    d.setTitleRes(R.string.public_profile_to_post_title)
                    d.setMessageRes(R.string.public_profile_to_comment_message)
                    d.setPositiveButtonRes(R.string.public_profile_to_comment_make_public)
                    d.setNegativeButtonRes(R.string.not_now_button)
                    d.listener = ActivityDialogListener(activity, 3)
                    d.show(activity, "make_profile_public")
                    return true
                }
                if (service != null && !service.confirmedEmail) {
                    val remoteid = section.toc.remoteid
                    val title = section.getTitleForDisplay()
                    val email = service.email
                    AppPromptHelper.requireEmailConfirmation(activity, remoteid, title, email, "post", "flip_compose")
                    return true
                }
            }
            activity.startActivity(SectionLauncher.createIntent(section, activity, "flip_compose"))
            return true
        }

        // If authorUrl is null, nothing opens, but the method still returns true at the end.
        if (id == R.id.section_view_on_web) {
            val authorUrl = section.getMeta().authorUrl
            if (authorUrl != null) {
                val uri = Uri.parse(authorUrl)
                if (uri != null) {
                    SocialHelper.log
                    SocialHelper.openUrl(activity, uri)
                    return true
                }
            }
        } else {
            if (id == R.id.section_open_search) {
                val searchButton = ContentDrawerFragment()
                searchButton.itemId = null
                searchButton.show(activity.supportFragmentManager, "search")
                return true
            }
            if (id == R.id.section_unfollow) {
                val user = AppSessionManager.instance.user()
                val parent = parentSection
                // Unfollowing targets the parent section when there is one, otherwise this
                // section.
                user.unfollowSection(parent ?: section, "layout", null, null, null)
                return true
            }
            if (id == R.id.section_remove_self_as_contributor) {
                ContributorRemoveMenuHelper.removeSelf(section, activity)
                return true
            }
            if (id == R.id.section_block_user_toggle) {
                SocialHelper.log
                SocialHelper.blockUser(section, activity)
                return true
            }
            if (id == R.id.section_report_user) {
                val userid = section.toc.userid
                // With no user id the report dialog is not shown, yet the click still counts as
                // handled.
                if (userid != null) {
                    val username = section.getMeta().authorUsername
                    val d = AlertDialogBuilder()
                    d.setTitleRes(R.string.are_you_sure)
                    d.message = activity.resources.getString(R.string.report_author_alert_message)
                    d.setNegativeButtonRes(R.string.cancel_button)
                    d.setPositiveButtonRes(R.string.flag_inappropriate)
                    d.listener = ReportUserListener(section, activity, userid, username)
                    d.show(activity.supportFragmentManager, "report_user_confirmation_dialog")
                    return true
                }
            } else {
                // Any id not matched above and other than mute or prominence override returns
                // false, leaving the click to other handlers.
                if (id != R.id.section_mute_user) {
                    if (id == R.id.section_item_prominence_override) {
                        val intent = Intent(this.activity, SettingsDensityActivity::class.java)
                        intent.putExtra("extra_section_id", section.toc.remoteid)
                        activity.startActivity(intent)
                        return true
                    }
                    return false
                }
                // Muting needs a profile section link; without one nothing happens, but true is
                // still returned.
                val profileSectionLink = section.getMeta().profileSectionLink
                if (profileSectionLink != null) {
                    SocialHelper.log
                    SocialHelper.confirmMuteUser(activity, profileSectionLink)
                }
            }
        }
        // The view-on-web, report and mute branches that did not return earlier end up here.
        return true
    }

}
