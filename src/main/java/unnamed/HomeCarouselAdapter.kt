/*
 * Pages of the home carousel: one TopicSpacePage for each of the user's sections, then the
 * board-creation page. It also feeds the sliding title strip, reports pager scrolls and page
 * changes to the presenter's callbacks, and hands each section page the header visibility listener.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import flipboard.app.R
import flipboard.gui.HomeCarouselViewPager
import flipboard.gui.board.BoardCreatorView
import flipboard.gui.board.HomeCarouselActivity
import flipboard.gui.board.SlidingTitleLayout
import flipboard.model.Image

class HomeCarouselAdapter(
    val activity: HomeCarouselActivity,
    val state: HomeCarouselActivity.HomeCarouselState,
    val viewPager: HomeCarouselViewPager,
    val titleSlider: SlidingTitleLayout,
    val onScrollPositionChanged: (Float) -> Unit,
    val boardSelectionCallback: BoardSelectionCallback,
    val visibilityListener: ActionHandler3,
    val onPageChanged: Action,
) : PagerAdapter(), ImageProvider, ViewPager.OnPageChangeListener {
    @JvmField val pages = ArrayList<TagBase>()
    /** Page index and saved state of a section presenter, applied once when that page is made. */
    var savedPageState: Pair<Int, Bundle>? = null
    @JvmField var currentIndex = HomeCarouselViewPager.DEFAULT_POSITION
    var currentPageView: BoardCreatorView? = null
        private set
    var isCarouselVisible = false

    val currentPosition: Int
        get() = currentIndex
    val lastIndex: Int
        get() = pages.size - 1
    val createBoardIndex: Int
        get() = lastIndex

    init {
        val sections = AppSessionManager.instance.currentUser().sections
        sections.forEachIndexed { index, section -> pages.add(SectionPage(index, section)) }
        pages.add(CreatorTag(sections.size))
        viewPager.addOnPageChangeListener(this)
        titleSlider.setPager(viewPager)
        titleSlider.setElements(this)
        activity.lifecycleSubject.filter { it == LifecycleEvent.DESTROY }.subscribe(MultiRoleAdapter(this, 6.toByte()))
    }

    /** Rebuilds the pages when the user's sections are no longer the ones they were built from. */
    fun reloadPages() {
        val sections = AppSessionManager.instance.currentUser().sections
        if (pages.filterIsInstance<SectionPage>().map { it.section } == sections) return
        pages.forEach { (it as? SectionPage)?.host?.onDestroy() }
        pages.clear()
        sections.forEachIndexed { index, section -> pages.add(SectionPage(index, section)) }
        pages.add(CreatorTag(sections.size))
        notifyDataSetChanged()
        titleSlider.setElements(this)
    }

    fun getCurrentIndex(): Int = currentIndex

    fun getDefaultPosition(): Int = HomeCarouselViewPager.DEFAULT_POSITION

    fun getFragmentAt(position: Int): TopicSpacePage? = (pages.getOrNull(position) as? SectionPage)?.host

    fun getSectionPresenter(position: Int): TopicSpacePage? = getFragmentAt(position)

    fun pageAt(position: Int): TopicSpacePage? = getFragmentAt(position)

    fun getSectionAt(position: Int): Section? = (pages.getOrNull(position) as? SectionPage)?.section

    /**
     * The page of the section with this remote id; if none, the default page or, without orDefault,
     * -1. The pages first follow the user's sections, so one just added (a board from the editor) is found.
     */
    fun indexOfSection(sectionId: String?, orDefault: Boolean): Int {
        reloadPages()
        val index = pages.indexOfFirst { it is SectionPage && it.section.toc.remoteid == sectionId }
        return if (index < 0 && orDefault) getDefaultPosition() else index
    }

    override fun getCount(): Int = pages.size

    /** After a rebuild every page is made again, since positions may now hold other sections. */
    override fun getItemPosition(obj: Any): Int = POSITION_NONE

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view: View = when (val page = pages[position]) {
            is CreatorTag -> BoardCreatorView(activity, boardSelectionCallback).also { currentPageView = it }.rootView
            is SectionPage -> {
                val host = TopicSpacePage(activity, state, page.section, "home_carousel", editable = false,
                    isCarousel = true, topOffset = 0, isTopLevel = true, visibilityListener = visibilityListener)
                val saved = savedPageState
                // Saved state belongs to one page only; other pages start fresh.
                if (saved != null && saved.first == position) {
                    savedPageState = null
                    host.onCreate(saved.second)
                } else {
                    host.onCreate(null)
                }
                page.host = host
                host.rootView
            }
        }
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
        val page = pages.getOrNull(position)
        if (page is SectionPage) {
            page.host?.onDestroy()
            page.host = null
        } else if (page is CreatorTag) {
            currentPageView = null
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        onScrollPositionChanged(position + positionOffset)
    }

    override fun onPageSelected(position: Int) {
        val previous = currentIndex
        currentIndex = position
        if (isCarouselVisible) {
            getFragmentAt(previous)?.setRefreshing(false, false)
            getFragmentAt(position)?.setRefreshing(true, false)
        }
        onPageChanged()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun getImage(index: Int): Image? = getSectionAt(index)?.toc?.image

    override fun getThumbnail(index: Int): Image? = null

    override fun isVisible(index: Int): Boolean = false

    override fun getCaption(index: Int): String =
        getSectionAt(index)?.getTitleForDisplay() ?: activity.getString(R.string.add_more_search_title)

    override fun isLoaded(index: Int): Boolean = true
}
