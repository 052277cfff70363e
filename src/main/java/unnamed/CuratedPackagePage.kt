package unnamed

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.flipboard.data.models.ValidSectionLink
import flipboard.activities.FlipboardActivity
import flipboard.model.FeedItem

/**
 * A topic space page that lists its section's items (a SectionListState) instead of flipping
 * through them; savedState is the page's saved list state and is not used by the list.
 */
class CuratedPackagePage(
    activity: FlipboardActivity,
    store: CacheStore,
    section: Section,
    navFrom: String,
    editable: Boolean,
    isCarousel: Boolean,
    topOffset: Int,
    pageSource: ActionHandler4?,
    sourceSection: Section?,
    items: List<Any>?,
    savedState: TaggedActionHandler?,
    parentSection: Section?,
    feedItem: FeedItem?,
) : UndoScrollToTopHost {
    @Suppress("UNCHECKED_CAST")
    val list = SectionListState(activity, store, section, navFrom, editable, isCarousel, topOffset, pageSource,
        sourceSection, items as List<ValidSectionLink>?, null, parentSection, feedItem)
    /** The package's feed section, its subsections and the handler that opens one (SectionActionMenuListener). */
    @JvmField val feedSection: Section? = sourceSection
    @Suppress("UNCHECKED_CAST")
    @JvmField val sourceItems: List<ValidSectionLink>? = items as List<ValidSectionLink>?
    @JvmField val pageSource: ActionHandler3? = pageSource
    val recyclerView: RecyclerView get() = list.recyclerView

    init {
        // The package's bar: its overflow gives the package action sheet and personalize the package's personalize sheet.
        list.actionBar?.let { bar ->
            bar.overflowButton.setOnClickListener(SectionActionMenuListener(bar, section, this))
            bar.personalizeButton.setOnClickListener(SectionActionMenuListener(this, section, bar))
        }
    }
    val rootView: ViewGroup get() = list.getRootView() as ViewGroup

    override fun onCreate(savedInstanceState: Bundle?) = list.onCreate(savedInstanceState)
    override fun onDestroy() = list.onDestroy()
    override fun setListener(listener: TaskDispatcher?) {}
    override fun clear() {}
    override fun isEnabled(): Boolean = false
    override fun setPosition(position: Int) = recyclerView.scrollToPosition(position)
    override fun setScrollable(scrollable: Boolean) = recyclerView.smoothScrollToPosition(0)
    override fun setRefreshing(refreshing: Boolean, indicateRefreshing: Boolean) = list.setActive(refreshing, refreshing)
    override fun isRestored(): Boolean = true
    override fun saveState(): Bundle? = null
    override fun getItems2(): List<Any>? = list.getItemsOnPage()
    override fun getRouter(): Section? = list.section
}
