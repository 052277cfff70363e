/*
 * The pieces SearchScreenController wires together: the suggestions list (trending plus recent queries), the
 * event bus that tells it to refresh, and the listeners for typing, the enter key and tab changes.
 */
package unnamed

import android.content.Context
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import flipboard.app.R
import flipboard.model.SearchResultCategory
import flipboard.model.flapresponse.SectionSearchResponse
import flipboard.model.SuggestedSearchItem
import flipboard.toolbox.usage.UsageEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

/** Runs a search for a tapped suggestion (kind 0) or result row (kind 1); origin names where it came from. */
class SearchViewListener(val searchView: SearchScreenController, val kind: Byte) : (String, String) -> Unit {
    override fun invoke(query: String, origin: String) {
        searchView.searchInput.setText(query)
        searchView.submitSearch(query.trim(), origin)
    }
}

/** Posted on SearchEvents.bus when the recent searches changed. */
class SuggestionsChangedEvent

object SearchEvents {
    @JvmField
    val bus = RxBus()
}

object EventFilters {
    @JvmField
    val searchEvents = Predicate<Any> { it is SuggestionsChangedEvent }
}

/**
 * The suggestions list, shown by a MultiTypeFeedAdapter (mode 3). refresh keeps the trending rows and puts the recent
 * queries stored under "recent_search_suggestions", most recent first, under their own header, whose Clear empties them.
 */
class SuggestionsController(val kind: Int) {
    var context: Context? = null
    var listener: SearchViewListener? = null
    var adapter: MultiTypeFeedAdapter? = null
    var recyclerView: RecyclerView? = null
    var items: List<SuggestedSearchItem> = emptyList()

    /** The rows without the search history: the trending suggestions (MultiClickListener's default kind). */
    val defaultSuggestions: ArrayList<SuggestedSearchItem>
        get() = ArrayList(items.filter { it.type == SuggestedSearchItem.TYPE_TRENDING })

    fun refresh() {
        val trending = items.filter { it.type == SuggestedSearchItem.TYPE_TRENDING }
        val saved = AppPreferences.get().getString("recent_search_suggestions", null)
        val recent: List<String> = if (saved.isNullOrBlank()) emptyList() else JsonUtils.fromJson(saved, RecentSearchesType())
        val rows = ArrayList<SuggestedSearchItem>()
        if (recent.isNotEmpty()) {
            rows.add(SuggestedSearchItem(context!!.getString(R.string.recent_searches), true, SuggestedSearchItem.TYPE_RECENT))
            recent.forEach { rows.add(SuggestedSearchItem(it, false, SuggestedSearchItem.TYPE_RECENT)) }
        }
        rows.addAll(trending)
        items = rows
        adapter?.data = rows
        adapter?.notifyDataSetChanged()
    }
}

/** Refreshes the suggestions for each event that reaches it (kind 9). */
class RefreshSuggestions(val controller: SuggestionsController, val kind: Byte) : Consumer<Any> {
    override fun accept(event: Any) = controller.refresh()
}

/** The flipper page that lists the type-ahead suggestions (MultiTypeFeedAdapter mode 5); a tap searches the row's text. */
class ResultsListController(context: Context, val listener: SearchViewListener) {
    val recyclerView = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
    init { recyclerView.adapter = MultiTypeFeedAdapter(SearchSuggestion(listener)) }
}

/** An empty row that stands in for a tab's results until they arrive. */
class PlaceholderItem : SearchItem(8)

/** Reacts to typed text through the type-ahead controller, MultiRoleHolder's apply kind 0. */
class QueryChangeHandler(val searchView: SearchScreenController, val kind: Byte) : Function<CharSequence, ObservableSource<Any>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(text: CharSequence) = MultiRoleHolder(searchView, kind).apply(text) as ObservableSource<Any>
}

/** Whether a type-ahead request is still waiting for its reply. */
class RequestFlag {
    @JvmField var active = false
}

/**
 * A type-ahead reply (kind 15): the titles it holds fill the type-ahead list, which is shown while
 * the keyword is still the field's query and not yet submitted.
 */
class SuggestionCallbacks(val keyword: String, val display: SearchScreenController, val flag: RequestFlag, val kind: Byte) : Consumer<SectionSearchResponse> {
    override fun accept(response: SectionSearchResponse) {
        flag.active = false
        if (keyword != display.currentQuery || keyword == display.searchTerm()) return
        val list = display.resultFlipper.getChildAt(SearchScreenController.State.RESULTS.index) as RecyclerView
        val adapter = list.adapter as MultiTypeFeedAdapter
        adapter.data = SearchMappers.results.apply(response).flatMap { it.searchResultItems.orEmpty() }
            .mapNotNull { it?.title }.distinct().map { AutoSuggestItem(it) }
        adapter.notifyDataSetChanged()
        display.showState(SearchScreenController.State.RESULTS)
    }
}

/** A failed type-ahead request ends quietly, so the typing stream goes on. */
class SuggestionFallback(val flag: RequestFlag, val keyword: String, val display: SearchScreenController) : Function<Throwable, ObservableSource<SectionSearchResponse>> {
    override fun apply(error: Throwable): ObservableSource<SectionSearchResponse> {
        flag.active = false
        Log.w("SearchView2", "suggestions for " + keyword + " failed", error)
        return Observable.empty()
    }
}

/** Submits the typed query when enter is released. */
class SearchKeyListener(val searchView: SearchScreenController, val kind: Byte) : View.OnKeyListener {
    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_ENTER) return false
        if (event.action == KeyEvent.ACTION_UP) searchView.submitSearch(searchView.getQueryText().trim(), "main_search")
        return true
    }
}

/** Hides the keyboard when the user swipes to another results tab. */
class TabPageListener(val searchView: SearchScreenController, val kind: Byte) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        val input = searchView.searchInput
        input.context.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(input.windowToken, 0)
    }
}

/** The row shown in a tab that has no results. */
class NoResultsItem : SearchItem(6)

/**
 * Fills the result tabs from a finished search, started at startTime: each category goes to its
 * tab and every category also feeds the first tab; tabs left empty show the no-results row.
 */
class SearchResultsReceived(val startTime: Long, val searchView: SearchScreenController, val query: String, val origin: String) : Consumer<List<SearchResultCategory>> {
    override fun accept(categories: List<SearchResultCategory>) {
        val tabs = List(SearchPagerAdapter.TAB_COUNT) { ArrayList<Any>() }
        for (category in categories) {
            val rows = SearchScreenController.buildResultRows(category)
            val tab = SearchPagerAdapter.positionOf(category.category)
            if (tab > 0) tabs[tab].addAll(rows)
            tabs[0].addAll(rows)
        }
        tabs.forEachIndexed { index, rows -> searchView.setSectionItems(index, rows.ifEmpty { listOf(NoResultsItem()) }) }
        searchView.lastQuery = query
        searchView.showState(SearchScreenController.State.TABS)
        UsageEvent.create(UsageEvent.EventAction.display, UsageEvent.EventCategory.search)
            .set(UsageEvent.CommonEventData.search_term, query)
            .set(UsageEvent.CommonEventData.nav_from, origin)
            .set(UsageEvent.CommonEventData.time_spent, System.currentTimeMillis() - startTime)
            .submit()
    }
}

/** A failed search shows the no-results row in every tab. */
class SearchFailed(val searchView: SearchScreenController, val startTime: Long, val query: String, val origin: String) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        for (index in 0 until SearchPagerAdapter.TAB_COUNT) searchView.setSectionItems(index, listOf(NoResultsItem()))
        searchView.showState(SearchScreenController.State.TABS)
    }
}

/** Puts a further page of results for one tab in place of the loading row at position. */
class MoreResultsHandler(val searchView: SearchScreenController, val tabIndex: Int, val position: Int, val startTime: Long) : Consumer<List<SearchResultCategory>> {
    override fun accept(categories: List<SearchResultCategory>) {
        searchView.replaceItem(tabIndex, position, categories.flatMap { SearchScreenController.buildResultRows(it) })
    }
}

/** A failed further page leaves the tab as it is (kind 4). */
class MoreResultsErrorHandler(val searchView: SearchScreenController, val startTime: Long, val kind: Byte) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Log.w("SearchView2", "loading more results failed", error)
    }
}
