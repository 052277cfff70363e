/*
 * Shows a group feed item as a horizontally paged carousel, with an optional header, an arrow
 * hint, a panning background behind multi-page items, and ad metric and viewability logging. bind
 * turns the child items into a list of CarouselEntry pages, expanding multi-page spans and
 * inserting companion ads, and passes it to the CarouselView, which calls back into
 * createView, onValueChanged and onIndexRemoved. currentPage, carouselItems and the multi-page
 * bounds are shared across those callbacks, and setActive uses them to start and stop metric
 * timing for the current page. bind must run before any page callback, and setViewFlags,
 * storyBoardClickListener and onHorizontalPageChange must be set before pages are created or
 * changed, because they are lateinit.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import androidx.viewpager.widget.ViewPager
import flipboard.app.R
import flipboard.gui.CarouselView
import flipboard.gui.FLTextView
import flipboard.gui.PanningImageView
import flipboard.gui.section.item.AdItemView
import flipboard.model.FeedItem
import flipboard.model.FeedSectionLink
import flipboard.toolbox.usage.UsageEvent
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger

/**
 * The view is only built in code from a Context, so the lint check for the standard XML
 * constructors is suppressed.
 */
@SuppressLint("ViewConstructor")
class StoryboardItemView(context: Context) : FrameLayout(context), FeedItemView, ValueListener,
    CarouselDelegate, TextAlignable {
    /**
     * Both views are looked up by id inside R.layout.item_storyboard, which init inflates into
     * this view.
     */
    private val carouselView by ItemOrder.viewProperty<CarouselView>(this, R.id.carousel_view)
    private val panningBackgroundImageView by ItemOrder.viewProperty<PanningImageView>(this, R.id.panning_background_image)
    /**
     * Reset to 0 on activation and incremented on each AdManager event bus update while active;
     * reported as the view count on deactivation, or as null when it stayed 0.
     */
    private val viewedCount = AtomicInteger(0)
    /**
     * Created on the first activation, and only if the feed item has an
     * adViewableDurationMetricValue; its state is read as a ViewableState on deactivation.
     */
    private var viewableDurationTimer: AdViewabilityTimer? = null
    /**
     * Set from elapsedRealtime on activation and reset to -1 on deactivation; metrics are only
     * logged while it is above 0.
     */
    private var viewableStartMillis = -1L
    /**
     * Distinct items whose display metric was logged during the current active period; the size is
     * sent with the count metrics and the list is cleared on deactivation.
     */
    private val loggedItems = ArrayList<FeedItem>()
    /**
     * Replaced by initVendorVerification after every deactivation, so each active period starts a
     * fresh session.
     */
    private var verificationSession: AdVerificationSession? = null
    private var viewabilityDisposable: Disposable? = null

    override fun getView() = this
    override fun getItem(): FeedItem? = feedItem
    /** Ad events (clicks) reported for this item's own ad. */
    @JvmField val adEventCount = java.util.concurrent.atomic.AtomicInteger()
    var feedItem: FeedItem? = null
        set(feedItem) {
            field = feedItem
        }
    lateinit var section: Section
    var parentSection: Section? = null
    /**
     * First and last carousel positions of a multi-page item, or -1 when there is none; with
     * several such items, both end up describing the last one.
     */
    private var multiPageStart = -1
    private var multiPageEnd = -1
    /**
     * Stays -1 until the first onIndexRemoved, and onActiveChanged skips all per-page work while
     * it is -1.
     */
    private var currentPage = -1
    var sectionViewUsageTracker: SectionTracker? = null
    private lateinit var storyBoardViewFlags: ViewFlags
    /**
     * Holds the positionOffsetPixels of the previous scroll callback, so onValueChanged can
     * compute the pixel delta between callbacks.
     */
    private var previousPage = 0

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.item_storyboard, this)
    }

    /**
     * Must be called before createPageView builds a plain story page, which reads the lateinit
     * storyBoardViewFlags.
     */
    fun setViewFlags(viewFlags: ViewFlags) {
        storyBoardViewFlags = viewFlags
    }

    override fun isHeaderHidden() = false

    override fun isPageEnabled(index: Int): Boolean {
        return false
    }

    override fun bind(parentSection: Section?, section: Section, fi: FeedItem) {
        feedItem = fi
        this.parentSection = parentSection
        this.section = section
        carouselView.setViewAdapter(this)
        carouselView.setOnPageChangeListener(this)
        val items = ArrayList<CarouselEntry>()
        // Only non-ad groups are filtered; in an ad group, fi.items is kept as received.
        if (fi.flintAd == null) {
            // Drop hidden items
            var fiItems = fi.items
            if (fiItems != null) {
                fiItems = fiItems.filter { val manager = AppSessionManager.instance
                    !manager.currentAccount.isItemHidden(it, false)}
            } else {
                fiItems = emptyList()
            }
            // If filtering leaves nothing, the original first child is kept, or a placeholder
            // "status" item when there were no children, so the carousel always has a page; the
            // result is written back into fi.items.
            if (fiItems.isEmpty()) {
                fiItems = listOf(fi.items?.firstOrNull() ?: FeedItem("status"))
            }
            fi.items = fiItems
        }
        // Calculate carousel positions of multi-page items
        multiPageStart = -1
        multiPageEnd = -1
        fi.items?.forEach { item ->
            item.setParentGroup(feedItem)
            // Each page of a span gets its index within the span. Example: children A (span 0), B
            // (span 3), C become positions A=0, B=1..3 with indexes 0,1,2, and C=4, giving
            // multiPageStart=1 and multiPageEnd=3.
            if (item.multiPageSpan > 0) {
                var count = item.multiPageSpan
                var index = 0
                while (count > 0) {
                    if (index == 0) {
                        multiPageStart = items.size
                    }
                    multiPageEnd = items.size
                    items.add(CarouselEntry(index, item))
                    count -= 1
                    index += 1
                }
            } else {
                items.add(CarouselEntry(0, item))
            }
        }
        // Companion ads with index >= 0 are attached to a child, those with -3 go at the end, and
        // all others are skipped.
        val companionAds = fi.flintAd?.companion_ads
        companionAds?.forEach { companionAd ->
            if ((companionAd.index >= 0 || companionAd.index == -3)
                && companionAd.companion_ad != null) {
                // takeWhile counts the pages before the first page of the referenced child. With
                // the example above, index 2 (C) counts A and three B pages, giving 4, so the ad
                // lands just before C. companionAd.index must be a valid index into fi.items.
                var position = if (companionAd.index >= 0) {
                    val referenceItem = fi.items?.get(companionAd.index)
                    items.takeWhile { itemFirst -> itemFirst.item != referenceItem }.size
                } else {
                    // Unreferenced companion ads go after all other items
                    items.size
                }
                items.add(position, CarouselEntry(companionAd.companion_ad))
                if (position <= multiPageStart) {
                    multiPageStart += 1
                    multiPageEnd += 1
                }
            }
        }
        // The lateinit carouselItems is first assigned here, so trackPage, onIndexRemoved and
        // onActiveChanged depend on bind having run.
        carouselItems = items
        carouselView.setItems(carouselItems)
        val customizations = fi.items?.lastOrNull()?.customizer?.customizations
        //storyboardClosed indicates if the arrow view has been disabled
        val storyboardClosed = customizations != null && customizations.storyboardArrowHintDisabled
        if (carouselItems.size > 1 && !storyboardClosed) {
            carouselView.apply {
                val arrowHint = ImageView(context)
                swipeHint = arrowHint
                arrowHint.setImageDrawable(resources.getDrawable(R.drawable.ic_chevron, null))
                arrowHint.layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                addView(arrowHint)
                startSwipeAnimation()
            }
        }
        val title = fi.title
        carouselView.apply {
            if (!TextUtils.isEmpty(title)) {
                val groupRenderHints = fi.groupRenderHints
                val subtitle = groupRenderHints?.subtitle
                // The header is inflated once and reused when bind runs again; the indicator's top
                // margin is cleared when the header is first added.
                if (headerView == null) {
                    headerView = LayoutInflater.from(context).inflate(R.layout.storyboard_header, this, false)
                    addView(headerView)
                    (indicator.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
                }
                val titleText = headerView.findViewById<FLTextView>(R.id.storyboard_carousel_title)
                val authorText = headerView.findViewById<FLTextView>(R.id.storyboard_carousel_subtitle)
                val timeText = headerView.findViewById<FLTextView>(R.id.storyboard_carousel_see_more)
                val optOut = headerView.findViewById<ImageView>(R.id.storyboard_carousel_header_opt_out)
                val pageCountText = headerView.findViewById<FLTextView>(R.id.storyboard_carousel_page)

                titleText.text = title
                if (!TextUtils.isEmpty(subtitle)) {
                    authorText.text = subtitle
                    authorText.visibility = View.VISIBLE
                } else {
                    authorText.visibility = View.GONE
                }
                val detailSectionLink = fi.detailSectionLink
                if (detailSectionLink != null) {
                    timeText.setOnClickListener { openSectionLink(detailSectionLink) }
                    timeText.visibility = View.VISIBLE
                } else {
                    timeText.visibility = View.GONE
                }
                val pageOfFormatStr: String = context.getString(R.string.page_count_m_of_n_format)
                // The header starts at page 1 out of the adapter's full page count, companion ad
                // pages included.
                pageCountText.text = LenientFormatter.format(
                    pageOfFormatStr, 1,
                    (viewAdapter.pageList as List<*>).size
                )
                val countLayout = pageCountText.layoutParams as RelativeLayout.LayoutParams
                // The page count aligns its bottom with the lowest visible text line: see-more if
                // shown, otherwise the subtitle, otherwise the title.
                val timeTextId: Int = if (timeText.visibility == View.GONE) {
                    if (authorText.visibility != View.GONE) {
                        R.id.storyboard_carousel_subtitle
                    } else {
                        R.id.storyboard_carousel_title
                    }
                } else {
                    R.id.storyboard_carousel_see_more
                }
                // The count sits before the opt-out button when there is an opt-out link, and
                // before the spacer otherwise.
                var arrowViewId = R.id.storyboard_carousel_right_spacer
                val optOutSectionLink = fi.optOutSectionLink
                if (optOutSectionLink != null) {
                    arrowViewId = R.id.storyboard_carousel_header_opt_out
                    val onOptOut = View.OnClickListener {
                        onOptOutClicked(section, fi, optOutSectionLink, titleText)
                    }
                    optOut.visibility = View.VISIBLE
                    optOut.setOnClickListener(onOptOut)
                } else {
                    optOut.visibility = View.GONE
                }
                countLayout.addRule(RelativeLayout.ALIGN_BOTTOM, timeTextId)
                countLayout.addRule(RelativeLayout.START_OF, arrowViewId)
                carouselView.titleText = titleText
                carouselView.authorText = authorText
                carouselView.timeText = timeText
                carouselView.arrowView = optOut
                carouselView.pageCountText = pageCountText
            }
        }
        // Ad groups get a transparent header background.
        if (fi.flintAd != null) {
            carouselView.headerView?.let { it.background = ColorDrawable(Color.TRANSPARENT) }
        }
        initVendorVerification()
    }

    /**
     * Only casts the page, so a page that is not a CarouselEntry throws ClassCastException.
     */
    override fun onPageChanged(page: Any?) {
        page as CarouselEntry
    }

    /**
     * page must be a valid index into carouselItems. Single-page items are created with index 0,
     * so they are always tracked; for an album, every child's display metric is logged.
     */
    private fun trackPage(page: Int) {
        val carouselItem = carouselItems[page]
        // Only the first page of a multi-page item is tracked
        if (carouselItem.multiPageStart == 0) {
            val feedItem = carouselItem.item
            feedItem?.let { fi ->
                val parentGroup = fi.parentGroup
                if (parentGroup != null) {
                    sectionViewUsageTracker?.updateDiscoModItems(listOf(fi), parentGroup, section,
                            "story_board")
                }
                if (fi.isAlbum) {
                    fi.items?.forEach { logMetricDisplay(it)}
                } else {
                    logMetricDisplay(fi)
                }

            }
        }
    }

    /**
     * The display metric is logged on every call, but the item is added to loggedItems only once
     * per active period.
     */
    fun logMetricDisplay(fi: FeedItem) {
        fi.metricValues?.display?.let { display ->
            AdController.logAdMetricFor(display, null, false, null, false)
            if (fi !in loggedItems) {
                loggedItems.add(fi)
            }
        }
    }

    /**
     * relativePosition is the fractional scroll position. Example with multiPageStart=1 and
     * multiPageEnd=3: at 0.4 the offset is clamp(0.6,0,1)=0.6, so the background sits 60% of the
     * width to the right; at 3.5 it is -0.5; between 1 and 3 it is 0. With no multi-page item
     * (-1/-1), every position >= 0 gives -1, which keeps the background one full width to the
     * left.
     */
    override fun onValueChanged(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val delta = positionOffsetPixels - previousPage
        val relativePosition = position + positionOffset
        var backgroundOffset: Float
        backgroundOffset = if (relativePosition < multiPageStart) {
            CommonUtils.clamp(multiPageStart - relativePosition, 0f, 1f)
        } else {
            if (relativePosition > multiPageEnd) {
                CommonUtils.clamp(multiPageEnd - relativePosition, -1f, 0f)
            } else {
                0f
            }
        }
        // A running pan animation is cancelled before the background is moved, so the two do not
        // fight over the image.
        panningBackgroundImageView.imageView.animate().cancel()
        panningBackgroundImageView.translationX = measuredWidth * backgroundOffset
        if (backgroundOffset == 0f) {
            // Panning restarts only once the pager has settled on a multi-page position and the
            // image is loaded; post defers the start to the view's message queue.
            if (positionOffsetPixels == 0) {
                val panningView = panningBackgroundImageView
                if (!(panningView.imageLoading || panningView.imageView.drawable == null)) {
                    panningView.post { panningView.startPanning() }
                }
            } else {
                // While dragging inside the multi-page range, the image moves against the pixel
                // delta. Example: offset -100, panOffset -300, delta 50 gives -150. Forward
                // movement is clamped at panOffset, and backward movement is clamped at 0.
                panningBackgroundImageView.imageView.animate().cancel()
                val offset = panningBackgroundImageView.imageView.translationX
                val newOffset = offset - delta
                if (delta > 0) {
                    if (offset > panningBackgroundImageView.panOffset) {
                        if (newOffset < panningBackgroundImageView.panOffset) {
                            panningBackgroundImageView.imageView.translationX = panningBackgroundImageView.panOffset
                            // Setting imageLoading here makes the settle branch above skip
                            // startPanning.
                            panningBackgroundImageView.imageLoading = true
                        } else {
                            panningBackgroundImageView.imageView.translationX = newOffset
                            panningBackgroundImageView.imageLoading = false
                        }
                    } else {
                        panningBackgroundImageView.imageLoading = true
                    }
                } else {
                    if (offset < 0) {
                        if (newOffset > 0) {
                            panningBackgroundImageView.imageView.translationX = 0f
                        } else {
                            panningBackgroundImageView.imageView.translationX = newOffset
                        }
                        panningBackgroundImageView.imageLoading = false
                    }
                }
            }
        }
        previousPage = positionOffsetPixels
    }


    override fun onIndexSelected(index: Int) {
    }

    /**
     * Per-page work runs only after a page has been selected. On activation, timing starts, the
     * page is tracked, panning and the page's active flag are switched on, and event-bus updates
     * are counted. On deactivation, with a feed item present, the viewable duration and viewed
     * metrics are logged, and everything is reset.
     */
    override fun setActive(active: Boolean): Boolean {
        if (currentPage >= 0) {
            val view: View? = (carouselView.viewAdapter.viewCache as SparseArray<View>).get(currentPage)
            val count = viewedCount
            val fi = feedItem
            if (active) {
                viewableStartMillis = SystemClock.elapsedRealtime()
                if (viewableDurationTimer == null) {
                    if (fi?.adViewableDurationMetricValue != null) {
                        viewableDurationTimer = AdViewabilityTimer(this)
                    }
                }
                // start is called on every activation, but the timer is created only once per
                // view.
                viewableDurationTimer?.start()
                trackPage(currentPage)
                if (view is OverlayPageView) {
                    val panningView = panningBackgroundImageView
                    if (!(panningView.imageLoading || panningView.imageView.drawable == null)) {
                        panningView.post { panningView.startPanning() }
                    }
                }
                if (view is CarouselPageActivatable) {
                    view.setCarouselPageActive(true)
                }
                count.set(0)
                // Each update on AdManager's event bus during the active period adds one to
                // viewedCount.
                viewabilityDisposable = AdController.eventBus.stream
                        .doOnNext { viewedCount.incrementAndGet() }
                        .subscribe()
            } else {
                if (fi != null) {
                    viewableDurationTimer?.stop()
                    val items = loggedItems
                    viewableDurationTimer?.let { timer ->
                        val viewableState = timer.state as ViewableState
                        // Viewable duration is logged only if the timer reports the view as
                        // viewable and an activation time was recorded.
                        if (viewableState.viewable && viewableStartMillis > 0) {
                            fi.adViewableDurationMetricValue?.let { valueToSubmit ->
                                AdController.logCountMetric(valueToSubmit, viewableState.duration, items.size, null, false)
                            }
                        }
                    }
                    fi.metricValues?.viewed?.let {
                        if (viewableStartMillis > 0) {
                            val viewCount = count.get()
                            // Example: activated at 10000 ms and deactivated at 12500 ms logs 2500
                            // ms, together with the number of logged items and the view count.
                            val elapsedMillis: Long = SystemClock.elapsedRealtime() - viewableStartMillis
                            AdController.logCountMetric(fi.metricValues?.viewed, elapsedMillis, items.size,
                                viewCount.takeIf { it != 0 }, false)
                        }
                    }
                    viewableStartMillis = -1
                    if (view is OverlayPageView) {
                        panningBackgroundImageView.imageView.animate().cancel()
                    }
                    if (view is CarouselPageActivatable) {
                        view.setCarouselPageActive(false)
                    }
                    viewabilityDisposable?.dispose()
                    viewabilityDisposable = null
                    // Clearing loggedItems after logging starts the next active period with a
                    // count of 0.
                    items.clear()
                }
            }
        }
        // Vendor verification runs whether or not a page has been selected. On deactivation the
        // session is finished and a new one is built for the next activation.
        val session = verificationSession
        if (active) {
            session?.start()
            session?.recordImpression()
        } else {
            session?.finish()
            initVendorVerification()
        }
        return active
    }

    /**
     * index is the newly selected page. Nothing is tracked while currentPage is still -1, so the
     * first selection logs no swipe event.
     */
    override fun onIndexRemoved(index: Int) {
        if (carouselView.viewCount > 0 && currentPage >= 0) {
            val previousView = (carouselView.viewAdapter.viewCache as SparseArray<View>).get(currentPage)
            val currentView = (carouselView.viewAdapter.viewCache as SparseArray<View>).get(index)
            // Moving to a page of a different item swaps the active flags, tracks the new page,
            // submits a swipe usage event and calls onHorizontalPageChange. Moving between pages
            // of the same multi-page item only swaps the OverlayPageView flags.
            if (index != currentPage && carouselItems[currentPage].item !== carouselItems[index].item) {
                (currentView as? CarouselPageActivatable)?.setCarouselPageActive(true)
                (previousView as? CarouselPageActivatable)?.setCarouselPageActive(false)
                trackPage(index)
                val logEvent = UsageEvent.create(UsageEvent.EventAction.swipe, UsageEvent.EventCategory.general)
                logEvent.set(UsageEvent.CommonEventData.section_id, section.toc.remoteid)
                logEvent.set(UsageEvent.CommonEventData.nav_from, feedItem?.findAdditionalUsage()?.get("franchise_source"))
                logEvent.set(UsageEvent.CommonEventData.number_items, carouselItems.size)
                logEvent.set(UsageEvent.CommonEventData.page_num, index)
                logEvent.submit()
                onHorizontalPageChange()
            } else if (index != currentPage) {
                (previousView as? OverlayPageView)?.setCarouselPageActive(false)
                (currentView as? OverlayPageView)?.setCarouselPageActive(true)
            }
            // For an ad page whose impression is not marked as logged, an impression is logged
            // each time that page is selected.
            val ad = carouselItems[index].ad
            ad?.let { ad ->
                if (ad.impressionValue != null && !ad.impressionLogged) {
                    AdController.logImpression(ad.impressionValue, ImpressionType.IMPRESSION, ad.impression_tracking_urls, ad, null)
                }
            }
        }
        // currentPage is updated on every call, including ones that skipped the block above.
        currentPage = index
    }

    /**
     * Builds each page's view. Hidden items get a hidden-story placeholder, multi-page items and
     * images with overlays get an OverlayPageView, other items get a factory-built story view, and
     * entries without a feed item become ad views.
     */
    override fun createView(data: Any?, previousView: View?, pager: ViewPager): View {
        val item = data as CarouselEntry
        val fi = item.item
        // This is the page's index within its span, not its carousel position.
        val position = item.multiPageStart
        val ad = item.ad

        return when {
            fi != null -> {
                val manager = AppSessionManager.instance
                if (manager.currentAccount.isItemHidden(fi, false)) {
                    val view = StoryHiddenView(context)
                    (view.view.findViewById<View>(R.id.removed_text) as TextDisplay).setText(
                        resources.getString(R.string.story_hidden_label_title))
                    view.view.setOnClickListener(storyBoardClickListener)
                    view.view
                } else {
                    if (fi.isMultiPage) {
                        // Only the first page of a multi-page item sets the shared panning
                        // background image.
                        if (position == 0) {
                            panningBackgroundImageView.setImage(fi.image)
                        }
                        val multiPageView = OverlayPageView(context!!)
                        val header = carouselView.headerHeight
                        // Page views are laid out below the carousel header, so their usable
                        // height is the pager height minus the header height.
                        val screenHeight = pager.measuredHeight - carouselView.headerHeight
                        multiPageView.topOffset = header
                        multiPageView.screenHeight = screenHeight
                        multiPageView.setIndex(position)
                        multiPageView.bind(parentSection, section, fi)
                        multiPageView
                    } else {
                        if (fi.isImage
                            && !fi.overlayCustomizations.isNullOrEmpty()) {
                            val overlayPageView = OverlayPageView(context!!)
                            val header = carouselView.headerHeight
                            val screenHeight = pager.measuredHeight - carouselView.headerHeight
                            overlayPageView.topOffset = header
                            overlayPageView.screenHeight = screenHeight
                            overlayPageView.setIndex(position)
                            overlayPageView.bind(parentSection, section, fi)
                            overlayPageView
                        } else {
                            val inflater = LayoutInflater.from(context)
                            // Uses the lateinit storyBoardViewFlags and storyBoardClickListener,
                            // so both must be set before this branch runs.
                            val view = StoryboardViewFactory.create(
                                inflater, pager, section, null, fi, false, storyBoardViewFlags,
                                true, false, storyBoardClickListener, { }, false,
                                sectionViewUsageTracker
                            )
                            view.bind(parentSection, section, fi)
                            view.view.setOnClickListener(storyBoardClickListener)
                            view.isPageEnabled(carouselView.headerHeight)
                            view.view
                        }
                    }
                }
            }
            else -> {
                val adView = View.inflate(context, R.layout.item_ad, null) as AdItemView
                // The ad asset is chosen for this view's current width and height.
                adView.bindAd(section, AdHolder(ad, ad?.getBestAssetToDisplay(width, height, false)))
                adView.bindItem(parentSection, section, ad?.item)
                adView
            }
        }
    }

    /** Opens the section that the header's see-more link leads to. */
    private fun openSectionLink(link: FeedSectionLink) {
        LinkHelper.openLink(link, true, "story_board")
    }

    /** The header's opt-out control offers to hide this franchise. */
    private fun onOptOutClicked(section: Section, item: FeedItem, link: FeedSectionLink, titleView: FLTextView) {
        BoardDialogs.showHideFranchiseDialog(context, section, item, link, titleView.text.toString())
    }

    /**
     * Must be assigned before createView or onIndexRemoved runs, since these lateinit fields
     * are read there.
     */
    lateinit var storyBoardClickListener: View.OnClickListener
    lateinit var onHorizontalPageChange: () -> Unit
    private lateinit var carouselItems: List<CarouselEntry>

    /**
     * Builds a session only when the ad has vendor verification scripts and the feature flag is
     * on. A constructor exception is reported and leaves the session null; without scripts, the
     * previous session is left as it was.
     */
    private fun initVendorVerification() {
        feedItem?.flintAd?.vendor_verification_scripts?.let { verificationScripts ->
            verificationSession = try {
                if (MetricsLogger.enabled) {
                    AdVerificationSession(this, context, verificationScripts)
                } else {
                    null
                }
            } catch (e: Exception) {
                MetricsLogger.errorHandler.invoke(e,null)
                null
            }
        }
    }

    /**
     * Both subscriptions are bound to this view, and any change to the current account re-tracks
     * the current page.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        AppSessionManager.instance.userChangeSubject.stream
                .filter(io.reactivex.rxjava3.internal.functions.Functions.alwaysTrue())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { }
                .bindTo(this)
                .subscribe()

        val manager = AppSessionManager.instance
        UserSession.eventBus.stream
                .bindTo(this)
                .subscribe { _ ->
                    if (currentPage >= 0 && ::carouselItems.isInitialized) {
                        trackPage(currentPage)
                    }
                }
    }

    /**
     * Only the viewable-duration timer is stopped here; the metric logging and the event-bus
     * subscription are handled by onActiveChanged(false).
     */
    override fun onDetachedFromWindow() {
        viewableDurationTimer?.stop()
        super.onDetachedFromWindow()
    }

    companion object {
        @JvmStatic
        fun carouselViewOf(view: StoryboardItemView): CarouselView = view.carouselView
    }
}
