/*
 * Builds and drives a vertically scrolling list screen for one section. The init block assembles
 * the view tree: an optional action bar, the recycler wrapper with pull-to-refresh, and a centered
 * letterbox frame on tablets. It also wires one adapter that is shared by the ad controller, the
 * item actions and the list. onCreate subscribes to feed, user, account, section and consent
 * events, then either starts a section update or restores a saved position once items load.
 * Section events reach onTimeStampChanged, which clears, appends or finalizes adapter contents,
 * and scrolling advances the counters that fetchAdIfNeeded reads to pace ad requests.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast

import androidx.core.view.doOnLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import flipboard.activities.FlipboardActivity
import flipboard.app.R
import flipboard.gui.ActivePageRecyclerViewWrapper
import flipboard.gui.board.HomeCarouselActivity
import flipboard.home.TabletTocActivity
import flipboard.model.Ad
import com.flipboard.data.models.ValidSectionLink
import flipboard.model.FeedItem
import flipboard.model.NglFeedConfig
import flipboard.model.toValidItem
import flipboard.toolbox.usage.UsageEvent

import kotlinx.coroutines.launch

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.TreeMap
import java.util.concurrent.TimeUnit

class SectionListState @JvmOverloads constructor(
        activity: FlipboardActivity,
        store: CacheStore,
        section: Section,
        key: String,
        isBoardFeed: Boolean,
        isHomeCarousel: Boolean,
        topOffset: Int = 0,
        pageSource: ActionHandler4? = null,
        feedSection: Section? = null,
        sourceItems: List<ValidSectionLink>? = null,
        playerController: TaggedActionHandler? = null,
        parentSection: Section? = null,
        item: FeedItem? = null,
        isItemList: Boolean = false
) : SectionPagePresenter(section, store, key) {

    private val activity: FlipboardActivity = activity
    private val isBoardFeed: Boolean = isBoardFeed
    private val isHomeCarousel: Boolean = isHomeCarousel
    private val pageSource: ActionHandler3? = pageSource
    private val feedSection: Section? = feedSection
    private val sourceItems: List<ValidSectionLink>? = sourceItems
    /**
     * getPlacedAds and tryToPlaceAd are passed as bound references that read adapter only when
     * invoked. adapter is assigned later in init, so adController must not call them during
     * construction.
     */
    @JvmField val adController: AdController = AdController(activity, AdSizeConfig(false), ::getPlacedAds, ::tryToPlaceAd)
    override val recyclerView: RecyclerView
    private val refreshLayout: SwipeRefreshLayout
    override val adSlotManager: SectionTracker
    /**
     * The same vertical layout manager is handed to both the adapter and the RecyclerView, so the
     * adapter and the scroll logic see the same positions.
     */
    override val layoutManager: LinearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
    val adapter: FeedAdapter
    val pageWrapper: ActivePageRecyclerViewWrapper
    private val itemActions: SectionItemActions
    /**
     * -1 means "not yet recorded". It is set after the first layout, only moves forward on scroll,
     * and goes back to -1 when a queueClear event drops the items.
     */
    @JvmField var firstVisiblePosition: Int
    val actionBar: PackageActionBar?
    private val rootView: ViewGroup
    // Items shown since the last ad was placed
    @JvmField var resetCount: Int = 0
    /**
     * Becomes true on the first queueClear event and never returns to false. After that,
     * hasMoreToUpdate appends items one by one, and doneUpdating no longer copies section.items in
     * bulk.
     */
    private var feedChanged: Boolean = false
    /**
     * Set by fetchAdIfNeeded while consent is still pending. The consent subscription in onCreate
     * clears it and retries the fetch.
     */
    var waitingForConsent = false

    init {
        val config: NglFeedConfig? = section.getNglFeedConfig()
        val adViewBinder = AdViewBinder(activity, adController)
        // widthPixels and heightPixels are the area the adapter lays items out in. Both are passed
        // to SectionListAdapter below.
        val widthPixels = ViewUtils.displayMetrics.widthPixels
        val heightPixels: Int
        if (isHomeCarousel) {
            val titleBarHeight = activity.resources.getDimensionPixelSize(R.dimen.home_carousel_title_bar_height)
            val bottomNavHeight = activity.resources.getDimensionPixelSize(R.dimen.bottom_nav_height)
            // Example: a 2000 px screen, 60 px status bar, 120 px title bar, topOffset 0 and 140
            // px bottom nav leave 2000 - 60 - 120 - 0 - 140 = 1680 px.
            heightPixels = ViewUtils.displayMetrics.heightPixels - ViewUtils.getStatusBarHeight(activity) - titleBarHeight - topOffset - bottomNavHeight
        } else {
            val actionBarHeight = activity.resources.getDimensionPixelSize(R.dimen.package_action_bar_height)
            // Outside the carousel only the package action bar is subtracted. Example: 2000 - 60
            // (status) - 150 (bar) - 20 (topOffset) = 1770 px.
            heightPixels = ViewUtils.displayMetrics.heightPixels - ViewUtils.getStatusBarHeight(activity) - actionBarHeight - topOffset
        }
        // Created before the adapter, which receives it as its last constructor argument and is
        // also exposed through the adSlotManager override.
        adSlotManager = SectionTracker(true, isHomeCarousel, feedSection, parentSection, item)
        pageWrapper = ActivePageRecyclerViewWrapper(activity)
        // The action bar exists only on a standalone page, meaning neither the home carousel nor
        // an item list. Otherwise actionBar stays null, and every later use goes through ?.
        if (!isHomeCarousel && !isItemList) {
            val bar = PackageActionBar(activity)
            // The back and logo buttons both leave through the companion navigateBack.
            bar.backButton.setOnClickListener { navigateBack(bar) }
            bar.flipboardButton.setOnClickListener { navigateBack(bar) }
            // Tapping the title scrolls the list smoothly back to the first position.
            bar.sectionTitleView.setOnClickListener { pageWrapper.recyclerView.smoothScrollToPosition(0) }
            bar.shareButton.setOnClickListener {
                AppPromptHelper.shareSection(this.activity, this.section.getTitleForDisplay(), this.section.toc.remoteid, null, this.isHomeCarousel)
            }
            // These handlers read itemActions, which is assigned further down in init. They run
            // only on a click, after construction has finished.
            bar.flipButton.setOnClickListener { itemActions.onFlipClicked(this.section) }
            bar.flipComposeButton.setOnClickListener { bar.openFlipCompose(section) }
            bar.personalizeButton.setOnClickListener { itemActions.onPersonalizeClicked(section, bar) }
            bar.setNavFrom("layout")
            bar.bind(section, feedSection, sourceItems, isBoardFeed)
            bar.overflowButton.setOnClickListener { bar.showOverflowMenu(section, this) }
            actionBar = bar
        } else {
            actionBar = null
        }
        val layout = LinearLayout(activity)
        // group starts as the vertical LinearLayout and may be replaced by the tablet letterbox
        // frame. rootView is whichever view ends up outermost.
        var group: ViewGroup = layout
        group.setBackgroundColor(ThemeUtils.getThemeColor(R.attr.backgroundDefault, group.context))
        layout.orientation = LinearLayout.VERTICAL
        if (actionBar != null) {
            // The bar is added first, so it sits above the list at the fixed
            // package_action_bar_height.
            group.addView(actionBar, ViewGroup.LayoutParams.MATCH_PARENT,
                    group.context.resources.getDimensionPixelSize(R.dimen.package_action_bar_height))
            // When the list's header view is visible, the bar title becomes INVISIBLE, which keeps
            // its space, so the title shows in only one place at a time.
            pageWrapper.setOnHeaderViewVisibilityChange { visible ->
                actionBar?.sectionTitleView?.visibility = if (visible) View.INVISIBLE else View.VISIBLE
            }
        }
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // On the carousel a top margin equal to the carousel title bar height pushes the list
        // below that bar. Elsewhere the margin is 0.
        params.topMargin = if (isHomeCarousel) group.resources.getDimensionPixelSize(R.dimen.home_carousel_title_bar_height) else 0
        group.addView(pageWrapper, params)
        if (AppSessionManager.instance.isLargeScreen()) {
            // Letterbox the list at its maximum width on large screens
            val letterbox = FrameLayout(activity)
            letterbox.setBackgroundColor(ThemeUtils.getThemeColor(R.attr.packageLetterboxBackground, letterbox.context))
            // The content is capped at package_max_width and centered, with the letterbox
            // background color filling the sides.
            letterbox.addView(group, FrameLayout.LayoutParams(
                    letterbox.context.resources.getDimensionPixelSize(R.dimen.package_max_width),
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            group = letterbox
        }
        rootView = group
        firstVisiblePosition = -1
        // itemActions gets a callback that redraws the adapter when muted sources change. It also
        // gets a handler that feeds replacement articles into tryInsertSimilarArticle.
        itemActions = SectionItemActions(activity, this.feedSection, section, this.pageSource, store, item,
                ::notifyMutedSourcesChanged, "layout",
                SimilarArticleManager(section, ::tryInsertSimilarArticle))
        adapter = FeedAdapter(activity, layoutManager, adController, section, this.feedSection, this.sourceItems,
                playerController, itemActions, adViewBinder, config, isHomeCarousel, widthPixels, heightPixels, adSlotManager)
        val recyclerView = pageWrapper.recyclerView
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        // The top-offset decoration is added before the adapter's own decoration.
        recyclerView.addItemDecoration(TopOffsetDecoration(1, topOffset))
        recyclerView.addItemDecoration(adapter.sizing)
        // Snap scrolling is on only when this preference is set. Each snap also calls
        // fetchAdIfNeeded, in addition to the scroll listener added in onCreate.
        if (AppPreferences.get().getBoolean("pref_key_enable_ngl_snap_scrolling", false)) {
            SnapScrollHelper { fetchAdIfNeeded() }.attachToRecyclerView(recyclerView)
        }
        // Records the starting value of firstVisiblePosition after the first layout pass, and only
        // while it is still -1, so a value already advanced by scrolling is kept.
        recyclerView.doOnLayout {
            if (firstVisiblePosition == -1) {
                firstVisiblePosition = layoutManager.findLastVisibleItemPosition()
            }
        }
        this.recyclerView = recyclerView
        val swipeRefreshLayout = pageWrapper.swipeRefreshLayout
        // Sections with refresh disabled keep the layout but cannot be pulled to refresh.
        if (section.isRefreshDisabled) {
            swipeRefreshLayout.isEnabled = false
        }
        swipeRefreshLayout.setColorSchemeResources(R.color.brand_red)
        // A pull calls FeedSectionUpdater.refreshSection(section, true, true). The spinner is turned off again
        // when section events report progress, in onTimeStampChanged and the finally handler in
        // onCreate.
        swipeRefreshLayout.setOnRefreshListener { FeedSectionUpdater.refreshSection(section, true, true) }
        // The spinner travels from topOffset to topOffset plus the pull offset. Example: with an
        // offset of 96 and topOffset 40, it moves from 40 to 136.
        val spinnerEnd = swipeRefreshLayout.context.resources.getDimensionPixelSize(R.dimen.home_carousel_pull_to_refresh_offset) + topOffset
        swipeRefreshLayout.setProgressViewOffset(false, topOffset, spinnerEnd)
        refreshLayout = swipeRefreshLayout
    }

    private fun getPlacedAds(): TreeMap<Int, AdHolder> {
        return adapter.placedAds
    }

    private fun tryToPlaceAd(holder: AdHolder) {
        ActionDispatcher4.placeAd(this, holder)
    }

    /**
     * Redraws every row, because muting a source can affect any visible item.
     */
    private fun notifyMutedSourcesChanged() {
        pageWrapper.recyclerView.adapter!!.notifyDataSetChanged()
    }

    /**
     * Always returns an empty list. fetchAdIfNeeded therefore logs no URLs, and firstOrNull passes
     * null to the request.
     */
    private fun getNeighboringUrls(): List<String> {
        return emptyList()
    }

    /**
     * Always returns null. In fetchAdIfNeeded this ends the request when brand safety is required,
     * and leaves targeting null when brand safety is only enabled.
     */
    private fun getContentAdTargeting(): ContentAdTargeting? {
        return null
    }

    private fun tryInsertSimilarArticle(item: FeedItem) {
        // Items for which toValidItem returns null are dropped. Valid ones are appended through
        // adapter.addItem.
        item.toValidItem()?.let { adapter.addItem(it) }
    }

    /**
     * Recomputed on every read from adapter.getVisibleItems(0) as a copy.
     */
    override val items: List<Any?>
        get() = adapter.getVisibleItems(0).toList()

    override fun onHidden(dragging: Boolean, finished: Boolean) {
        super.onHidden(dragging, finished)
        val handler = itemActions.similarArticleHandler
        // Only a dragging hide cancels a similar-article insertion still in flight, by disposing
        // its disposable. A non-dragging hide lets the insertion continue.
        if (handler != null && dragging) {
            handler.log.debug("Canceling similar article insertion")
            handler.pendingRequest?.dispose()
        }
    }

    override fun getRootView(): View {
        return rootView
    }

    /** What page events (MultiTypeDispatcher kind 19) turn to: the list itself, which shows the row they name. */
    val pagePresenter: SectionListState get() = this

    /** Brings row [index] to the top of the list; [extra] is the event's data, which the list doesn't need. */
    fun showPage(index: Int, extra: Any?) {
        layoutManager.scrollToPositionWithOffset(index, 0)
    }

    /**
     * The wrapper is initialized first, then the scroll listener is attached. Each subscription
     * below is tied to a view through ViewLifecycle.bind, and its observer or disposable is kept
     * in disposables.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageWrapper.init2()
        val view = recyclerView
        view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val position = layoutManager.findLastVisibleItemPosition()
                // Only forward movement counts. If firstVisiblePosition is 3 and the layout
                // manager now reports 7, resetCount grows by 4 and firstVisiblePosition becomes 7.
                // Scrolling back changes neither value.
                if (position > firstVisiblePosition) {
                    resetCount += position - firstVisiblePosition
                    firstVisiblePosition = position
                    fetchAdIfNeeded()
                }
            }
        })
        val feedEvents = Section.updateSubject.subject.filter { (it as? BaseHolder)?.source == section }.doOnNext({ adapter.notifyDataSetChanged() })
        disposables.add(ViewLifecycle.bind(feedEvents, view).subscribe())
        val userChanges = ViewLifecycle.bind(AppSessionManager.instance.userChangeSubject.stream.observeOn(AndroidSchedulers.mainThread())
                .doOnNext({ adapter.notifyDataSetChanged() }), rootView)
        val userObserver = SilentObserver()
        userChanges.subscribe(userObserver)
        disposables.add(userObserver)
        val accountChanges = ViewLifecycle.bind(UserSession.eventBus.stream.filter { it != null }.map { Unit }.observeOn(AndroidSchedulers.mainThread())
                .doOnNext({ adapter.notifyDataSetChanged() }), rootView)
        val accountObserver = SilentObserver()
        accountChanges.subscribe(accountObserver)
        disposables.add(accountObserver)
        // Section events go to onTimeStampChanged, and the finally handler stops the refresh
        // spinner when the stream ends.
        val sectionEvents = ViewLifecycle.bind(section.listeners.subject.map(SectionUpdateReport::of).ofType(SectionUpdateReport::class.java).observeOn(AndroidSchedulers.mainThread())
                .doOnNext({ onTimeStampChanged(it) })
                .doOnError { refreshLayout.isRefreshing = false }, rootView)
        val sectionObserver = SilentObserver()
        sectionEvents.subscribe(sectionObserver)
        disposables.add(sectionObserver)
        // With no saved position and refresh allowed, an update starts and the spinner shows
        // whatever update returns. In every other case, the saved key is restored once the section
        // reports its items loaded.
        val positionKey = store.params[section] as String?
        if (positionKey == null && !section.isRefreshDisabled) {
            val refreshing = FeedSectionUpdater.refreshSection(section, false, true)
            refreshLayout.isRefreshing = refreshing
        } else {
            val logger = LOGGER
            if (logger.enabled) {
                val tag = if (logger === FlipLogger.MAIN) FlipLogger.LOG_TAG else FlipLogger.LOG_TAG + ": " + logger.name
                Log.d(tag, "[" + section.getLogName() + "] try restore position at item: " + positionKey)
            }
            val restore = ViewLifecycle.bind(section.createItemsObservable().observeOn(AndroidSchedulers.mainThread())
                    .doOnNext({ adapter.restorePosition(positionKey) }), rootView)
            val restoreObserver = SilentObserver()
            restore.subscribe(restoreObserver)
            disposables.add(restoreObserver)
        }
        // If an earlier fetchAdIfNeeded stopped for consent, a consent status event clears
        // waitingForConsent and runs the fetch again.
        disposables.add(ConsentManager.consentRelay.subject.observeOn(AndroidSchedulers.mainThread()).doOnNext({
            if (waitingForConsent) {
                waitingForConsent = false
                fetchAdIfNeeded()
            }
        }).doOnError { }.subscribe())
    }

    override fun onDestroy() {
        // Impressions up to the last recorded position are flushed first, with reason
        // "session_end".
        adController.flushImpressions(firstVisiblePosition, "session_end")
        // An ad that was fetched but never shown still reports its impression as unplaced
        adController.pendingAd?.takeUnless { it.ad.impressionLogged }?.let { holder ->
            val ad = holder.ad
            ad.impressionReason = "session_end"
            AdController.trackImpression(ad, ad.impression_tracking_urls, ImpressionType.UNPLACED, null, null)
        }
        adController.clearAds()
        // Any ad request still in flight is disposed before the base class is torn down.
        adController.adRequest?.dispose()
        super.onDestroy()
    }

    override fun trackVisibleItems() {
        // Tracking happens only when the store holds a tracker for this section. Otherwise the
        // call does nothing.
        val sectionTracker = (store.headers[section] as SectionTracker?)
        if (sectionTracker != null) {
            val thisItems = adapter.getVisibleItems(0)
            sectionTracker.updateFromFeedItems(section, store.title, thisItems)
        }
    }

    /**
     * Activation both tracks the current items and submits impression usage for them.
     */
    override fun onActivated() {
        super.onActivated()
        val thisItems = adapter.getVisibleItems(0)
        (store.headers[section] as SectionTracker?)?.updateFromFeedItems(section, store.title, thisItems)
        logSectionImpressions(adapter.getVisibleItems(5))
    }

    fun logSectionImpressions(impressionItems: List<*>) {
        // The items are converted into an impression usage map, with the section's editability
        // passed along, and submitted to the usage manager.
        val usageMap = ImpressionUsageHelper.toImpressionUsageMap(impressionItems.toList(), false, section.isEditable())
        UsageEvent.usageManager.submitImpressions(usageMap)
    }

    /**
     * Dispatches on the event type. noChange is ignored, and only queueClear without keepItems
     * resets the list and ad state.
     */
    fun onTimeStampChanged(timestamp: SectionUpdateReport) {
        when (timestamp) {
            is noChange -> {
            }
            is queueClear -> {
                // feedChanged is set even when keepItems is true, so later items arrive one by one
                // either way.
                feedChanged = true
                if (!timestamp.keepItems) {
                    // Impressions are flushed with reason "feed_change" before the items are
                    // dropped. The counters reset so that ad pacing starts over for the new feed.
                    adController.flushImpressions(firstVisiblePosition, "feed_change")
                    adapter.rows.clear()
                    adapter.pendingSections.clear()
                    adapter.bufferingEnabled = true
                    adapter.header = null
                    adapter.isRestored = false
                    adapter.firstItemIndex = -1
                    adapter.sizing.headerPositions.clear()
                    adapter.notifyDataSetChanged()
                    firstVisiblePosition = -1
                    resetCount = 0
                    val floatingViewCoordinator = pageWrapper.floatingViewCoordinator
                    // Walks a toMap snapshot, so the loop is not affected by changes
                    // removeFloatingView makes to floatingViews.
                    for (entry in floatingViewCoordinator.floatingViews.toMap().entries) {
                        floatingViewCoordinator.removeFloatingView(entry.key.toInt())
                    }
                    adController.clearAds()
                }
            }
            is singleFlag -> {
                // Metadata is fetched only when the section reports it needs it. The action bar is
                // then rebound to reflect the new state.
                if (section.needsMetadata()) {
                    section.fetchContributors()
                }
                actionBar?.bind(section, feedSection, sourceItems, isBoardFeed)
            }
            is hasMoreToUpdate -> {
                // Before any queueClear, this only shows the spinner and returns, because
                // doneUpdating later copies section.items in bulk. After a queueClear, each item
                // is appended as it arrives.
                if (!feedChanged) {
                    refreshLayout.isRefreshing = true
                    return
                }
                timestamp.item.toValidItem()?.let { adapter.addItem(it) }
            }
            is doneUpdating -> {
                refreshLayout.isRefreshing = false
                // This is the bulk copy. It runs only when no queueClear has arrived, so items are
                // not added twice.
                if (!feedChanged) {
                    for (item in section.items) {
                        (item as FeedItem).toValidItem()?.let { adapter.addItem(it) }
                    }
                }
                val firstItem = (section.items.firstOrNull() as FeedItem?)?.toValidItem()
                // A preselected first item opens at most once per store, without a transition
                // animation. If the package holds only that item, the list activity finishes
                // behind it.
                if (firstItem != null && firstItem.meta.feedItem.preselected && !store.isValid) {
                    store.reset()
                    val navFrom = store.title
                    CurationPageActivity.openCuratedItem(firstItem, section, activity = activity, animate = true, view = null, navFrom = navFrom)
                    activity.overridePendingTransition(0, 0)
                    if (section.items.size == 1 && section.isPackage) {
                        activity.finish()
                    }
                }
                // For packages, the finalization order is: pending header first, then pending
                // items in order, then header items if the list is still empty, and the actions
                // row last.
                if (section.isPackage) {
                    val adapterSection = adapter.section
                    val hideHeader = adapter.hideHeaders
                    val itemsToAppend = adapter.rows
                    val pendingItems = adapter.pendingSections
                    val pendingHeader = adapter.header
                    if (pendingHeader != null) {
                        adapter.addSponsorHeaderAndItem(pendingHeader)
                    }
                    adapter.header = null
                    if (!pendingItems.isEmpty()) {
                        for (pending in pendingItems) {
                            adapter.addSponsorHeaderAndItem(pending as ValidItem)
                        }
                        pendingItems.clear()
                    }
                    if (itemsToAppend.isEmpty() && !hideHeader) {
                        // Header items are added only to an empty list with the header not hidden.
                        // The feed section is used when present, otherwise the adapter's section.
                        if (adapter.addHeader(adapter.parentSection ?: adapterSection) > 0) {
                            adapter.notifyItemInserted(0)
                        }
                    }
                    // The actions row lands at the old size. With 12 items, it becomes item 12,
                    // the thirteenth row.
                    val sizeBeforeAppend = itemsToAppend.size
                    // The actions row appears for editable sections, or for shareable ones that
                    // show their header.
                    if (adapterSection.isEditable() || (!hideHeader && adapterSection.getMeta().canShare)) {
                        adapter.addRow(PackageActionsItem(adapterSection.isEditable()))
                        adapter.notifyItemInserted(sizeBeforeAppend)
                        val logger = FeedAdapter.TAG
                        if (logger.enabled) {
                            val tag = if (logger === FlipLogger.MAIN) FlipLogger.LOG_TAG else FlipLogger.LOG_TAG + ": " + logger.name
                            Log.d(tag, "[" + adapterSection.getLogName() + "] + " + sizeBeforeAppend + " (PackageActions)")
                        }
                    }
                }
                // Visible items are tracked only while this page is active. Impressions are logged
                // either way.
                if (isActive) {
                    val currentItems = adapter.getVisibleItems(0)
                    (store.headers[section] as SectionTracker?)?.updateFromFeedItems(section, store.title, currentItems)
                }
                logSectionImpressions(adapter.getVisibleItems(5))
            }
            is flipboardBanner -> {
                refreshLayout.isRefreshing = false
            }
            is cmdShareUrl -> {
                // A share command carries its own URL, unlike the share button, which passes null.
                AppPromptHelper.shareSection(activity, section.getTitleForDisplay(), section.toc.remoteid, timestamp.url, isHomeCarousel)
            }
        }
    }

    /**
     * Checks are applied in order: the list is measured, consent is known, ads are not disabled,
     * ads are enabled, no request is in flight, and the next ad slot is reached. A pending ad is
     * then placed, or pacing and brand safety are checked before a new request is sent.
     */
    fun fetchAdIfNeeded() {
        val view: View = recyclerView
        val width = view.width
        val height = view.height
        if (width > 0 && height > 0) {
            if (ConsentManager.consentInfoPending) {
                val logger = AdController.LOG
                if (logger.enabled) {
                    val tag = if (logger === FlipLogger.MAIN) FlipLogger.LOG_TAG else FlipLogger.LOG_TAG + ": " + logger.name
                    Log.d(tag, "[" + section.getLogName() + "] Waiting for consent status to fetch ads")
                }
                waitingForConsent = true
                return
            }
            val remoteId = section.toc.remoteid
            val context: Context = activity
            val itemWidth = ViewUtils.pxToDp(width, context)
            // Sizes are converted to dp, and the height excludes the adapter's action bar height.
            val itemHeight = ViewUtils.pxToDp(height - adapter.actionBarHeight, context)
            val position = firstVisiblePosition
            val itemsShown = resetCount
            val isLandscape = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            val coordinator = pageWrapper.floatingViewCoordinator
            if (!adController.adsEnabled) {
                return
            }
            val adRequestInProgress = adController.adRequest != null
            // Nothing is requested while the next ad position is still beyond the first visible
            // position. Example: next ad at 10, first visible at 7.
            val nextAdNotReached = adController.getNextAdPosition() > position
            if (!adController.adsEnabled || adRequestInProgress || nextAdNotReached) {
                return
            }
            val pendingAd = adController.pendingAd
            // An ad already fetched but not yet placed is handed to the placer instead of
            // requesting another.
            if (pendingAd != null) {
                adController.adPlacer.place(pendingAd)
                return
            }
            val pacing = AdController.getAdPacing(adController.adsShown, remoteId, true)
            val adPrepOverride = AppPreferences.get().getString("pref_key_ad_prep_override_ngl", "-1")
            // The preference default "-1", or any value of -1 or less, falls back to
            // AdConfig.current().adPrepNGL.
            var adPrep = adPrepOverride?.toInt() ?: -1
            if (adPrep <= -1) {
                adPrep = AdConfig.current().adPrepNGL
            }
            // Example: pacing 8 and adPrep 3 require 5 items shown. adPrep 0 requires 8, adPrep 10
            // is clamped to 0, and adPrep -1 requires 0.
            val requiredItemsShown = if (adPrep == -1) 0 else (pacing - adPrep).coerceIn(0, pacing)
            val logger = AdController.LOG
            if (logger.enabled) {
                val tag = if (logger === FlipLogger.MAIN) FlipLogger.LOG_TAG else FlipLogger.LOG_TAG + ": " + logger.name
                Log.d(tag, "Ad prep = " + adPrep + ", Ad pacing = " + pacing
                        + ", items shown since last ad = " + itemsShown)
            }
            // resetCount must reach the required count, so requests start adPrep items before the
            // pacing point.
            if (itemsShown < requiredItemsShown) {
                return
            }
            var targeting: ContentAdTargeting? = null
            if (AdRequestHelper.shouldApplyBrandSafety(false)) {
                targeting = getContentAdTargeting()
                if (targeting == null) {
                    if (logger.enabled) {
                        val tag = if (logger === FlipLogger.MAIN) FlipLogger.LOG_TAG else FlipLogger.LOG_TAG + ": " + logger.name
                        Log.d(tag, "No Brand Safety targeting, skipping the ad request")
                    }
                    return
                }
                if (logger.enabled) {
                    val tag = if (logger === FlipLogger.MAIN) FlipLogger.LOG_TAG else FlipLogger.LOG_TAG + ": " + logger.name
                    Log.d(tag, "Brand Safety targeting: " + targeting)
                }
            } else if (AdRequestHelper.shouldUseContextualKeys(false)) {
                targeting = getContentAdTargeting()
            }

            val neighborUrls = getNeighboringUrls()
            logger.debug("[Neighboring URLs] " + neighborUrls.joinToString())

            val loggerName = logger.name
            val tag = if (logger === FlipLogger.MAIN) FlipLogger.LOG_TAG else FlipLogger.LOG_TAG + ": " + loggerName
            // This optional debug toast shows itemsShown/adPrep/pacing, posted through the
            // activity's lifecycle scope.
            if (AppPreferences.get().getBoolean("pref_key_enable_ad_fetch_toast", false)) {
                adController.activity.lifecycleScope.launch {
                    Toast.makeText(adController.activity, "$itemsShown/$adPrep/$pacing", Toast.LENGTH_SHORT).show()
                }
            }
            val startTime = System.currentTimeMillis()
            // The Flint path is taken unless direct DFP requests are forced by preference or the
            // section's ad unit is a DFP unit.
            val observable = if (!AppPreferences.get().getBoolean("pref_key_enable_dfp_direct_request", false)
                    && !AdRequestHelper.isGamOnlyUnit(AdRequestHelper.getGamAdUnit(section)?.unit_id)) {
                if (logger.enabled) {
                    Log.d(tag, "Requesting an Ad from Flint")
                }
                // The query and the DFP call both pass adsShown + 1; after two ads have been
                // shown, that is 3.
                AdSource.requestAds(remoteId, AdSource.getSectionTargeting(section), false,
                        AdRequestHelper.buildAdRequestParams(true, false, adController.adsShown + 1, AdController.isAutoplayAllowed(),
                                AdRequestHelper.getGamAdUnit(section), targeting),
                        AdController.isAutoplayAllowed(), neighborUrls.firstOrNull())
                        .subscribeOn(Schedulers.io())
                        .timeout(AdConfig.current().flintAdQueryTimeoutSeconds.toLong(), TimeUnit.SECONDS)
                        .doOnNext { }
                        .map { response -> response }
                        .doOnError {
                            // Logs the elapsed time since startTime, measured when the request was
                            // built.
                            AdController.LOG.debug("[" + section.getLogName() + "] Flint ad response after "
                                    + (System.currentTimeMillis() - startTime) + " ms")
                        }
                        .flatMap({ response ->
                            adController.toAdHolders(response, itemWidth, itemHeight, neighborUrls, section, targeting, startTime)
                        }, Int.MAX_VALUE)
            } else {
                if (logger.enabled) {
                    Log.d(tag, "Requesting an Ad from DFP")
                }
                // The DFP path wraps a synthetic native ad with sub_type "dfp_redirect" and a
                // "dfp-redirect" item. Pacing is used as both its minimum items and its minimum
                // pages before it is shown.
                val forcedDfpAd = Ad()
                forcedDfpAd.ad_type = "native"
                forcedDfpAd.sub_type = "dfp_redirect"
                val redirectItem = FeedItem()
                redirectItem.setType("dfp-redirect")
                forcedDfpAd.item = redirectItem
                forcedDfpAd.min_items_before_shown = pacing
                forcedDfpAd.min_pages_before_shown = pacing
                DfpAdHelper.createDfpRedirectSource(listOf(forcedDfpAd), itemWidth, itemHeight, AdController.isAutoplayAllowed(), true,
                        adController.adapterDelegate, neighborUrls, section, adController.adsShown + 1, targeting)
            }
            // Either observable goes to handleAdRequest, together with the item height,
            // orientation and floating view coordinator used for placement.
            adController.handleAdRequest(observable, section, itemHeight, isLandscape, coordinator)
        }
    }

    companion object {
        @JvmField
        val LOGGER: FlipLogger = FlipLogger.forName("curated package")

        /**
         * Static so Java can call it. It leaves the current activity through one of two exits.
         */
        @JvmStatic
        fun navigateBack(actionBar: PackageActionBar) {
            // In Briefing Plus mode, the back action is logged and the activity finishes with the
            // pop animation, without opening a home screen.
            if (AppSessionManager.instance.isBriefingPlus()) {
                val context = actionBar.context
                BriefingNavigation.openBriefing(context, "single_item_back", "briefing_plus_read_more_on_flipboard")
                ToastUtils.findActivity(actionBar).overridePendingTransition(R.anim.stack_pop, R.anim.slide_out_to_end)
                ToastUtils.findActivity(actionBar).finish()
                return
            }
            val homeActivity = ToastUtils.findActivity(actionBar)
            val intent: Intent
            // CLEAR_TOP with SINGLE_TOP brings an existing home activity forward, delivering the
            // intent to it, instead of stacking a new copy when one is already in the task.
            if (AppSessionManager.instance.getTocMode() == HomeLayout.HOME_CAROUSEL) {
                intent = Intent(homeActivity, HomeCarouselActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
                intent.putExtra("flipboard_nav_from", "single_item_back")
            } else {
                intent = Intent(homeActivity, TabletTocActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
                intent.putExtra("flipboard_nav_from", "single_item_back")
            }
            val currentActivity = ToastUtils.findActivity(actionBar)
            // The transition is overridden right after startActivity and before finish, so both
            // the launch and the exit use the pop and slide-out animations.
            currentActivity.startActivity(intent)
            currentActivity.overridePendingTransition(R.anim.stack_pop, R.anim.slide_out_to_end)
            currentActivity.finish()
        }
    }

}
