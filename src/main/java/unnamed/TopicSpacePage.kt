/*
 * Hosts a topic section that shows either a curated package page under a subsections bar or a
 * flip-style section presenter inside a pull-to-refresh layout. Most host interface calls are
 * forwarded to whichever inner page is current. onCreate must run first: it either loads straight
 * from a saved bundle or asks FeedSectionUpdater to refresh subsections, whose results arrive on a
 * subject observed on the main thread. The static loadSection takes the page explicitly and swaps
 * the inner page, tearing down the old one, wiring listeners bound to the new view and then firing
 * any pending callback. The section, currentPage, visible and pendingCallback fields carry state
 * between these calls.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.graphics.drawable.DrawableCompat
import flipboard.activities.FlipboardActivity
import flipboard.app.R
import flipboard.model.FeedItem
import flipboard.space.TopicSpaceSubsectionsBar
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.subjects.PublishSubject

class TopicSpacePage(
    val activity: FlipboardActivity,
    val navigationTarget: CacheStore,
    val sourceSection: Section,
    val tabName: String,
    val parentSection: Section? = null,
    val feedItem: FeedItem? = null,
    val editable: Boolean, val isCarousel: Boolean, val showFullscreen: Boolean = false,
    val topOffset: Int, val isTopLevel: Boolean,
    visibilityListener: ActionHandler3? = null,
) : UndoScrollToTopHost {

    val visibilityListener: ActionHandler3? = visibilityListener

    /**
     * Inflated with a null parent, so it is not attached to any view hierarchy here.
     */
    val rootView: ViewGroup = LayoutInflater.from(activity).inflate(R.layout.topic_space, null) as ViewGroup
    val sectionContainer: ViewGroup = rootView.findViewById(R.id.topic_space_section_container)
    /**
     * The underline is shown only when the page is not in the carousel.
     */
    val subsectionsBar: TopicSpaceSubsectionsBar = rootView.findViewById<TopicSpaceSubsectionsBar>(R.id.topic_space_subsections_bar).apply {
        this.setShowUnderline(!isCarousel)
    }
    val loadingView: ProgressBar = rootView.findViewById<ProgressBar>(R.id.topic_space_loading)

    /**
     * Inner page that most host calls delegate to; it is null until loadSection runs, and
     * meanwhile saveState returns null and isRestored returns true.
     */
    var currentPage: UndoScrollToTopHost? = null
    var section: Section? = null
    /**
     * Holds the last refreshing flag passed to setRefreshing; loadSection applies it to each newly
     * built page so a swap keeps the refresh state.
     */
    var visible = false
    /**
     * Reset to 0 whenever the subsections bar slides back into view during a page switch.
     */
    var scrollOffset = 0f
    /**
     * Set through setListener and invoked at the end of every page switch in loadSection, after
     * currentPage points at the new page.
     */
    var pendingCallback: Action? = null
    val pageState = TaggedActionHandler(15.toByte(), false)
    val scrollListener = ScrollListener2(this, 8.toByte())

    override fun saveState(): Bundle? {
        return currentPage?.saveState()
    }

    override fun isRestored(): Boolean {
        return currentPage?.isRestored() ?: true
    }

    override fun isEnabled(): Boolean {
        return tabletLayout
    }

    override fun getRouter(): Section? {
        return section
    }

    override fun setPosition(position: Int) {
        currentPage?.setPosition(position)
    }

    override fun isAtStart(): Boolean = currentPage?.isAtStart() ?: true

    override fun setScrollable(y: Boolean) {
        currentPage?.setScrollable(y)
    }

    override fun getItems2(): List<Any>? {
        return currentPage?.getItems2()
    }

    override fun setRefreshing(x: Boolean, y: Boolean) {
        visible = x
        currentPage?.setRefreshing(x, y)
    }

    override fun setListener(listener: TaskDispatcher?) {
        pendingCallback = listener
    }

    override fun clear() {
        currentPage?.clear()
    }

    init {
        if (isCarousel) {
            // don't overlap the title bar with the subsections bar in the home carousel
            val lp = subsectionsBar.layoutParams as ViewGroup.MarginLayoutParams
            lp.topMargin = activity.resources.getDimensionPixelSize(R.dimen.home_carousel_title_bar_height)
            subsectionsBar.layoutParams = lp
        }

        val progress = loadingView.indeterminateDrawable
        DrawableCompat.setTint(progress, activity.getColor(R.color.brand_red))
    }

    /**
     * Evaluated once at construction; isEnabled reports this value.
     */
    val tabletLayout = AppSessionManager.instance.isLargeScreen()

    fun onPageScrolled(positionOffset: Float, position: Int, positionOffsetPixels: Int) {
        // snap to 0 or 1 if close enough, because of precision errors
        val offset = if (positionOffset < 0.001) 0f else if (positionOffset > 0.999) 1f else positionOffset
        // When the pager has settled with no pixel offset, the listener gets true unless the
        // offset snapped to 1. Otherwise only movement from the first position reports, with true
        // once the offset leaves 0; position 0 at offset 0.3 and 120 pixels reports true.
        if (positionOffsetPixels == 0) {
            visibilityListener?.invoke(offset != 1f)
        } else if (position == 0) {
            visibilityListener?.invoke(offset != 0f)
        }
    }

    fun onPageSelected(position: Int, fromSubtab: Boolean) {
        if (!fromSubtab && position == 0) {
            visibilityListener?.invoke(false)
        }
        // The activity's flip view is cleared on the first position and set to the presenter's
        // page view beyond it; a curated page yields null as well.
        activity.flipView = if (position <= 0) null else (currentPage as? SectionPresenter)?.pageView
    }

    override fun onCreate(bundle: Bundle?) {
        val resultSubject = PublishSubject.create<Any>()

        // Results are tied to the activity lifecycle and delivered on the main thread to
        // SubsectionResultHandler, which also receives the saved bundle.
        val observable = bindToLifecycle(resultSubject, activity).observeOn(AndroidSchedulers.mainThread())
        val resultHandler = SubsectionResultHandler(this, bundle)
        val withResults = observable.doOnNext(resultHandler)
        val callback = TopicSpaceCallback(this, 25.toByte())
        val disposable = ErrorReportingObserver(0.toByte())
        // A NullPointerException is rethrown unchanged, while any other throwable is passed
        // through ErrorWrapper before being thrown.
        try {
            withResults.doFinally(callback).subscribe(disposable)
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            throw NullPointerException("Actually not, but can't throw other exceptions due to RS").apply { initCause(e) }
        }

        val section = sourceSection
        // With a saved bundle the spinner is hidden and loadingTabs is false, so the section loads
        // directly from the bundle; without one, refreshSections decides whether subsections are
        // still loading.
        val loadingTabs = bundle?.run {
            loadingView.visibility = View.GONE
            false
        } ?: FeedSectionUpdater.refreshSections(
            listOf(section), true, section.hasVideoIcon(), 0,
            subject = resultSubject, activity = activity
        )
        // When nothing is loading, the bar is hidden and the source section is shown without an
        // action bar and not as a subsection.
        if (!loadingTabs) {
            subsectionsBar.setSubsectionBarVisible(false)
            loadSection(this, section, false, false, section.hasVideoIcon(), bundle)
        }
    }

    override fun onDestroy() {
        currentPage?.onDestroy()
    }

    companion object {

        @JvmStatic
        fun loadSection(page: TopicSpacePage, newSection: Section, actionBar: Boolean, subsection: Boolean, showSubtabs: Boolean, bundle: Bundle? = null, items: List<Any>? = null) {
            // Selecting the same section again rebuilds nothing; it only turns scrolling back on
            // when the page reports it is not restored.
            if (page.section != newSection) {
                page.section = newSection
                // The old page is stopped and destroyed before its replacement is built, so its
                // views and refresh state do not linger.
                page.sectionContainer.removeAllViews()
                page.currentPage?.setRefreshing(false, false)
                page.currentPage?.onDestroy()

                val group: ViewGroup
                val newPage: UndoScrollToTopHost = if (showSubtabs) {
                    // When an action-bar page replaces another while the bar is visible, the
                    // scroll listener is removed from the old curated page's recycler view and the
                    // bar slides back to translation 0 over 200 ms.
                    if (actionBar && page.subsectionsBar.subsectionBarVisible) {
                        val previousPage = page.currentPage
                        (previousPage as? CuratedPackagePage)?.recyclerView?.removeOnScrollListener(page.scrollListener)
                        page.scrollOffset = 0f
                        page.subsectionsBar.animate().translationY(0f).setDuration(200L).start()
                    }
                    // The subsections bar height is passed as the top offset, the tab name becomes
                    // "subtab" for subsections, and the source section is passed only with the
                    // action bar.
                    val curatedPage = CuratedPackagePage(
                        page.activity, page.navigationTarget, newSection, if (subsection) "subtab" else page.tabName,
                        page.editable, page.isCarousel, page.subsectionsBar.height,
                        ActionHandler4(page, newSection, items, 28.toByte()),
                        if (actionBar) page.sourceSection else null, items, page.pageState, page.parentSection, page.feedItem
                    )
                    curatedPage.onCreate(null)
                    // The shared scroll listener is attached under the same condition as its
                    // removal above.
                    if (actionBar && page.subsectionsBar.subsectionBarVisible) {
                        curatedPage.recyclerView.addOnScrollListener(page.scrollListener)
                    }
                    group = curatedPage.rootView
                    curatedPage
                } else {
                    (page.currentPage as? SectionPresenter)?.pageView?.let {
                        val stateListener = FlipStateListener(page, 0.toByte())
                        synchronized(it) {
                            it.flipListeners = it.flipListeners - stateListener
                        }
                        it.flipScrollListeners = it.flipScrollListeners - FlipScrollListener(page, 0.toByte())
                    }
                    val presenter = SectionPresenter(
                        if (subsection) "subtab" else page.tabName,
                        if (actionBar) page.sourceSection else null,
                        page.parentSection, page.feedItem, newSection, items as List<FeedItem?>?, page.pageState,
                        BranchedFunction(page, items, 9.toByte()),
                        !page.isCarousel && !AppSessionManager.instance.currentUser().isAnonymous(),
                        AppSessionManager.instance.isLargeScreen() && !newSection.usesAlternateLayout(), page.editable,
                        page.isCarousel || actionBar, page.isCarousel, page.showFullscreen, false, page.activity
                    ).apply {
                        val stateListener = FlipStateListener(page, 1.toByte())
                        synchronized(pageView) {
                            pageView.flipListeners = pageView.flipListeners + stateListener
                        }
                        pageView.flipScrollListeners = pageView.flipScrollListeners + FlipScrollListener(page, 1.toByte())
                        pageView.setBlockParentTouchesAfterFirstPage(true)
                        onCreate(bundle)
                        // Only a top-level page makes its view the activity's flip view.
                        if (page.isTopLevel) {
                            page.activity.flipView = pageView
                        }
                    }

                    group = PullToRefreshLayout(page.activity, null).apply {
                        customTouchHandling = true
                        val topOffset = page.topOffset
                        // The refresh spinner moves from topOffset to topOffset plus the carousel
                        // dimension; for example, topOffset 100 with a 64-pixel dimension gives
                        // 164.
                        val swipeRefreshOffset = page.activity.resources.getDimensionPixelOffset(R.dimen.home_carousel_pull_to_refresh_offset) + topOffset
                        setProgressViewOffset(false, topOffset, swipeRefreshOffset)
                        setColorSchemeResources(R.color.brand_red)
                        setOnRefreshListener(BlockingAuthorToggle(newSection))
                        addView(presenter.layoutView)
                    }
                    // Refresh events from the section are handled on the main thread only while
                    // the layout is alive.
                    DeviceUtils.track(
                        ViewLifecycle.bindToView(newSection.listeners.subject, group).filter { it is LoadEnded }.observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(RefreshEventHandler(group, 13.toByte()))
                    )
                    presenter
                }

                // For either page type, content events are filtered, mapped and passed to
                // ActionSheet for as long as the group view lives.
                DeviceUtils.track(
                    ViewLifecycle.bindToView(newSection.listeners.subject, group).filter { it is FeedItemContext }.map { (it as FeedItemContext).feedItem }
                        .doOnNext(TopicSpaceCallback(page, 7.toByte()))
                )
                // -1 is MATCH_PARENT for both width and height.
                page.sectionContainer.addView(group, -1, -1)
                newPage.setRefreshing(page.visible, false)
                // The old page's listener is cleared before currentPage is replaced, so only the
                // new page holds a TaskDispatcher for this host.
                page.currentPage?.setListener(null)
                newPage.setListener(TaskDispatcher(page, 26.toByte()))
                page.currentPage = newPage

                // This runs last so the callback sees the new section and page.
                page.pendingCallback?.invoke()
            } else if (!page.isRestored()) {
                page.setScrollable(true)
            }
        }
    }
}
