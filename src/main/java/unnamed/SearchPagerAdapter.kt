/*
 * The tabs of the search results: one list per tab, each shown by its own SearchResultsAdapter.
 * sectionItems holds every tab's rows, also for tabs whose page is not built; sectionAdapters holds
 * the adapter of each built page.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import flipboard.activities.FlipboardActivity
import flipboard.app.R

class SearchPagerAdapter(
    val activity: FlipboardActivity,
    val searchRepository: SearchRepository,
    val navigator: ActionDispatcher4,
    val imageLoader: ViewFunctionReference,
    val eventSink: ViewFunctionReference,
    val itemBinder: ItemBinder,
    val viewFactory: ByteSwitchInvoker
) : PagerAdapter() {
    val sectionItems: MutableList<List<Any?>> = MutableList(TAB_COUNT) { emptyList() }
    val sectionAdapters: MutableList<SearchResultsAdapter?> = MutableList(TAB_COUNT) { null }

    override fun getCount() = TAB_COUNT

    override fun getPageTitle(position: Int): CharSequence = activity.getString(TAB_TITLES[position])

    override fun isViewFromObject(view: View, obj: Any) = view === obj

    @Suppress("UNCHECKED_CAST")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val adapter = SearchResultsAdapter(searchRepository, navigator, imageLoader, eventSink, itemBinder, viewFactory)
        adapter.items = sectionItems[position] as List<SearchItem>
        sectionAdapters[position] = adapter
        val list = RecyclerView(container.context)
        list.layoutManager = LinearLayoutManager(container.context)
        list.adapter = adapter
        container.addView(list)
        return list
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
        sectionAdapters[position] = null
    }

    companion object {
        private val TAB_IDS = listOf("top", "topic", "magazine", "story", "social")
        private val TAB_TITLES = intArrayOf(R.string.search_top_tab, R.string.search_topics_tab, R.string.search_magazines_tab, R.string.search_stories_tab, R.string.search_social_tab)
        const val TAB_COUNT = 5

        /** Tab index of a result category, or -1 for one without a tab. */
        @JvmStatic
        fun positionOf(category: String?) = TAB_IDS.indexOf(category)
    }

    /** Tab index of a result category ("see more" of a category opens its tab), or -1. */
    fun indexOfTab(category: String) = positionOf(category)
}
