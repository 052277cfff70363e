/*
 * Builds and drives a search screen. The init block inflates the layout and adds four children to
 * a ViewFlipper: a suggestions list seeded with trending searches, a results list, a loading view
 * and a tabbed results pager. It then listens to debounced text changes and key presses.
 * submitSearch shows the loading child, fetches results on an io scheduler, handles them on the
 * main thread and moves the query to the front of a five-entry recent list kept in preferences.
 * loadMore fetches further pages for one tab. replaceItem and setSectionItems push list changes
 * into the adapter's sectionItems and into any live per-tab adapter. reset clears in-flight work
 * and puts a placeholder in every tab.
 */
package unnamed

import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.ViewFlipper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import flipboard.activities.FlipboardActivity
import flipboard.app.R
import flipboard.gui.FLBusyView
import flipboard.gui.FLSearchEditText
import flipboard.model.SearchResultCategory
import flipboard.model.SearchResultItem
import flipboard.model.SuggestedSearchItem
import flipboard.toolbox.usage.UsageEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Search screen with suggestions, a loading state and tabbed results.
 */
class SearchScreenController(
    @JvmField val activity: FlipboardActivity,
    initialQuery: String?,
    allowBackClick: Boolean,
    val callbacks: (String) -> Unit
) {
    /**
     * Set to true by submitSearch when it writes the submitted query into the input field.
     */
    var dirty = false
    /**
     * reset disposes this subscription and then sets it to null.
     */
    var disposable: Disposable? = null
    var lastQuery: String? = null
    var resultsState: Section? = null
    var displayedSeq = 0
    var searchStartTime: Long = 0

    val rootView: View
    val searchInput: FLSearchEditText

    val spinner: ProgressBar
    val resultFlipper: ViewFlipper

    val loadingView: View

    val resultsAdapter: SearchPagerAdapter

    val tabView: View
    val resultPager: ViewPager

    @JvmField var currentQuery: String = ""
    @JvmField val pendingSearches = LinkedHashMap<Any?, Any?>()
    /**
     * Starts at construction time and is updated to the start time of each non-empty submitted
     * search.
     */
    var lastSearchTime: Long = System.currentTimeMillis()
    @JvmField var showSuggestions = true
    var showingHistory = true
    /**
     * Recorded before the empty check in submitSearch, so an empty query is stored here too.
     */
    var lastSubmittedQuery: String = ""

    // Read by the see-more and result-click references (ViewFunctionReference kinds 15 and 16).
    val groupedResults get() = pendingSearches as MutableMap<String, List<SearchResultItem>>
    val pagerAdapter get() = resultsAdapter
    val viewPager get() = resultPager
    val startTime get() = lastSearchTime
    fun searchTerm() = lastSubmittedQuery
    /** When set, a tapped result's section goes here instead of being opened. */
    var resultCallback: io.reactivex.rxjava3.functions.Consumer<Section>? = null
    var itemWhy: String? = null

    init {
        this.rootView = LayoutInflater.from(activity).inflate(R.layout.search_view_new, null)
        this.searchInput = rootView.findViewById<View>(R.id.search_view_input) as FLSearchEditText
        this.spinner = rootView.findViewById<View>(R.id.search_view_spinner) as ProgressBar
        val backButton = rootView.findViewById<View>(R.id.search_view_back_button) as ImageButton
        this.resultFlipper = rootView.findViewById<View>(R.id.search_view_result_view_flipper) as ViewFlipper

        // The suggestions controller is wired by assigning its fields. All of them are set before
        // refresh() is called below.
        val suggestionListener = SearchViewListener(this, 0.toByte())
        val suggestions = SuggestionsController(0)
        suggestions.context = activity
        suggestions.listener = suggestionListener
        val suggestionsAdapter = MultiTypeFeedAdapter(suggestions)
        suggestions.adapter = suggestionsAdapter
        val suggestionsView = RecyclerView(activity, null)
        suggestionsView.layoutManager = LinearLayoutManager(suggestionsView.context)
        suggestionsView.adapter = suggestionsAdapter
        suggestions.recyclerView = suggestionsView
        suggestions.items = ArrayList<SuggestedSearchItem>()

        // Empty strings are dropped, and the header row is added only if something is left.
        // Example: ["", "news"] yields the header plus "news".
        val trendingSearches = AppSessionManager.instance.tocSections.filterIsInstance<String>().filter { it != "" }
        if (trendingSearches.isNotEmpty()) {
            val items = suggestions.items as ArrayList<SuggestedSearchItem>
            val trendingTitle = activity.getString(R.string.trending_searches)
            items.add(
                SuggestedSearchItem(trendingTitle, true, SuggestedSearchItem.TYPE_TRENDING)
            )
            for (str in trendingSearches) {
                items.add(
                    SuggestedSearchItem(str, false, SuggestedSearchItem.TYPE_TRENDING)
                )
            }
        }
        suggestions.refresh()

        // The subscription is bound to the suggestions RecyclerView. Each bus event that passes
        // the filter runs RefreshSuggestions, and submitSearch posts SuggestionsChangedEvent on
        // this same bus.
        SearchEvents.bus.subject.bindTo(suggestions.recyclerView as RecyclerView)
            .filter(EventFilters.searchEvents)
            .doOnNext(RefreshSuggestions(suggestions, 9.toByte()))
            .subscribe()

        val resultsList = ResultsListController(activity, SearchViewListener(this, 1.toByte()))

        val loading = LayoutInflater.from(activity).inflate(R.layout.search_result_loading_view, null)
        val indeterminateDrawable: Drawable =
            loading.findViewById<FLBusyView>(R.id.search_result_loading_spinner).indeterminateDrawable
        indeterminateDrawable.setColorFilter(ColorFilters.forColor(activity.getColor(R.color.brand_red)))
        // The loading view starts hidden. submitSearch makes it visible.
        loading.visibility = View.GONE
        this.loadingView = loading

        // The adapter receives references bound to this instance, named by the strings passed, for
        // its see-more, item click, social-more and end-of-list callbacks.
        this.resultsAdapter = SearchPagerAdapter(
            activity,
            SearchRepository(
                3, this, SearchScreenController::class.java, "seeMoreSearch",
                "seeMoreSearch(Ljava/lang/String;Ljava/lang/String;I)V", 0
            ),
            ActionDispatcher4(
                1, this, SearchScreenController::class.java, "seeMoreNavigate",
                "seeMoreNavigate(Ljava/lang/String;)V", 0, 29.toByte()
            ),
            ViewFunctionReference(
                2, this, SearchScreenController::class.java, "seeMoreSocial",
                "seeMoreSocial(Ljava/lang/String;I)V", 0, 15.toByte()
            ),
            ViewFunctionReference(
                2, this, SearchScreenController::class.java, "handleOnItemClicked",
                "handleOnItemClicked(ILflipboard/model/SearchResultItem;)V", 0, 16.toByte()
            ),
            ItemBinder(
                1, this, SearchScreenController::class.java, "handleOnSocialMoreItemClicked",
                "handleOnSocialMoreItemClicked(Ljava/lang/String;)V", 0, 0.toByte()
            ),
            ByteSwitchInvoker(
                0, this, SearchScreenController::class.java, "reachEndOfList",
                "reachEndOfList()V", 0, 3.toByte()
            )
        )

        this.tabView = LayoutInflater.from(activity).inflate(R.layout.search_result_tab_view, null)
        val pager = tabView.findViewById<View>(R.id.search_result_tab_view_pager) as ViewPager
        pager.adapter = resultsAdapter
        this.resultPager = pager

        this.currentQuery = ""

        val tabLayout: TabLayout = tabView.findViewById<View>(R.id.search_result_tab_title_tabs) as TabLayout
        // Tab titles follow the pager's pages. reset fills every tab with a placeholder before the
        // page change listener is attached.
        tabLayout.setupWithViewPager(resultPager)
        reset()
        resultPager.addOnPageChangeListener(TabPageListener(this, 1.toByte()))

        spinner.indeterminateDrawable.setColorFilter(ColorFilters.forColor(activity.getColor(R.color.brand_red)))
        backButton.setColorFilter(ColorFilters.forColor(ThemeUtils.getThemeColor(R.attr.buttonReducedContrast, activity)))
        // When allowBackClick is true, the button only shows the search icon and gets no click
        // listener. Otherwise it keeps its layout drawable and gets a MultiClickListener that closes the activity.
        if (allowBackClick) {
            backButton.setImageDrawable(DrawableLoader.getDrawable(R.drawable.ic_search_black_24px, activity))
        } else {
            backButton.setOnClickListener(MultiClickListener(this, 19.toByte()))
        }
        ToastUtils.focusInput(searchInput)

        // The order in which children are added fixes their flipper indices: suggestions 0,
        // results list 1, loading 2, tabs 3. showState uses State.index directly as the child
        // index, so the two must match.
        this.resultFlipper.addView(suggestions.recyclerView as RecyclerView)
        this.resultFlipper.addView(resultsList.recyclerView as RecyclerView)
        this.resultFlipper.addView(this.loadingView)
        this.resultFlipper.addView(this.tabView)

        // initial state
        showState(State.SUGGESTIONS)

        // Text changes are debounced by 250 ms and handled on the main thread. flatMap with
        // Int.MAX_VALUE lets the inner streams of successive queries run without a concurrency
        // limit. Emitted values are discarded by RxActions.EMPTY.
        ViewStreams.textChanges(searchInput)
            .debounce(250L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap(QueryChangeHandler(this, 0.toByte()), Int.MAX_VALUE)
            .subscribe(RxActions.EMPTY)
        searchInput.setOnKeyListener(SearchKeyListener(this, 1.toByte()))

        UsageEvent.create(UsageEvent.EventAction.enter_bar, UsageEvent.EventCategory.search).submit()

        // first load
        if (initialQuery != null && initialQuery.length > 0) {
            this.currentQuery = initialQuery
            submitSearch(initialQuery.trim(), "main_search")
        }
    }

    fun getQueryText(): String {
        // Returns the raw input text without trimming.
        return searchInput.getText().toString()
    }

    fun reset() {
        // Disposing first stops a pending result from arriving after the state below is cleared.
        val currentDisposable = this.disposable
        if (currentDisposable != null) {
            currentDisposable.dispose()
        }
        this.disposable = null
        this.lastQuery = null
        this.resultsState = null

        this.showSuggestions = true
        this.showingHistory = true

        val adapter = this.resultsAdapter
        // Each tab gets a new list holding one placeholder. Tabs with a live adapter receive the
        // same list and are redrawn. The rest only update sectionItems, which presumably feed
        // adapters created later.
        for (index in 0 until SearchPagerAdapter.TAB_COUNT) {
            val items = listOf(PlaceholderItem())
            adapter.sectionItems.set(index, items)
            val sectionAdapter = adapter.sectionAdapters.get(index)
            if (sectionAdapter != null) {
                sectionAdapter.items = items
                sectionAdapter.notifyDataSetChanged()
            }
        }
    }

    fun submitSearch(query: String, origin: String) {
        val inputMethodManager = this.searchInput.getContext().getSystemService(InputMethodManager::class.java)
        // The keyboard is hidden even when the query turns out to be empty.
        inputMethodManager?.hideSoftInputFromWindow(this.searchInput.getWindowToken(), 2)

        this.lastSubmittedQuery = query
        if (query.isEmpty()) {
            return
        }

        val currentTimeMillis = System.currentTimeMillis()
        this.lastSearchTime = currentTimeMillis

        // The comparison ignores case and uses the default locale. Example: query "Cats" with
        // input " cats " leaves the input untouched. Query "dogs" with input "do" sets dirty and
        // rewrites the input.
        this.currentQuery = this.searchInput.getText().toString().trim()
        if (!query.lowercase(Locale.getDefault()).equals(this.currentQuery.lowercase(Locale.getDefault()))) {
            this.dirty = true
            this.searchInput.setText(query)
        }
        showState(State.LOADING)
        this.loadingView.setVisibility(View.VISIBLE)

        // The request runs on the io scheduler and its results are handled on the main thread.
        // Both the success and error handlers receive the start time, query and origin.
        val searchResults = AppSessionManager.instance.getApiClient().getService().search(query, null)
            .subscribeOn(Schedulers.io())
            .map(SearchMappers.results)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(SearchResultsReceived(currentTimeMillis, this, query, origin))
            .doOnError(SearchFailed(this, currentTimeMillis, query, origin))
        val resultConsumer = ResultConsumer(this, 16.toByte())
        val noOp = RxActions.EMPTY
        // NullPointerException is rethrown as is. Any other throwable is wrapped in a
        // NullPointerException before being rethrown.
        try {
            this.disposable?.dispose()
            this.disposable = searchResults.subscribe(noOp, resultConsumer)
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            throw NullPointerException("Actually not, but can't throw other exceptions due to RS").apply { initCause(e) }
        }

        // The recent list is stored as JSON under "recent_search_suggestions". A query already in
        // the list moves to the front. Otherwise a full list of five drops its last entry.
        // Example: [a,b,c,d,e] plus "f" gives [f,a,b,c,d], and plus "c" gives [c,a,b,d,e].
        val lowercaseQuery = query.lowercase(Locale.getDefault())

        val prefs: SharedPreferences = AppPreferences.get()
        val savedString = prefs.getString("recent_search_suggestions", null)
        val listType = RecentSearchesType()
        val recentList: MutableList<String> = if (savedString.isNullOrBlank()) {
            ArrayList()
        } else {
            JsonUtils.fromJson(savedString, listType)
        }

        if (!recentList.isEmpty()) {
            if (recentList.contains(lowercaseQuery)) {
                recentList.remove(lowercaseQuery)
            } else if (recentList.size == 5) {
                recentList.removeAt(4)
            }
        }

        recentList.add(0, lowercaseQuery)

        AppPreferences.get().edit()
            .putString("recent_search_suggestions", JsonUtils.toJson(recentList))
            .apply()

        // Through the bus subscription made in init, this event makes the suggestions list
        // refresh.
        SearchEvents.bus.subject.onNext(SuggestionsChangedEvent())
    }

    fun loadMore(position: Int, category: String, nextPageKey: String) {
        // An unknown category (-1) falls back to tab 0. The query is read again from the input,
        // trimmed and lowercased, rather than taken from lastSubmittedQuery.
        val tabIndex = SearchPagerAdapter.positionOf(category)
        val index = if (tabIndex == -1) 0 else tabIndex
        val currentTimeMillis = System.currentTimeMillis()
        val apiClient = AppSessionManager.instance.getApiClient()
        val query = this.searchInput.getText().toString().trim().lowercase(Locale.getDefault())
        val moreResults = apiClient.getService().searchMore(query, nextPageKey)
            .subscribeOn(Schedulers.io())
            .map(MoreSearchMappers.results)
            .observeOn(AndroidSchedulers.mainThread())
        // The success handler receives the tab index, row position and start time, so results can
        // be placed in the right tab.
        ObservableFactory.subscribe(
            moreResults
                .doOnNext(MoreResultsHandler(this, index, position, currentTimeMillis))
                .doOnError(MoreResultsErrorHandler(this, currentTimeMillis, 4.toByte()))
        )
    }

    fun showState(state: State) {
        // The flipper is switched only when another child is showing, which avoids a redundant
        // setDisplayedChild call.
        if (resultFlipper.getDisplayedChild() != state.index) {
            resultFlipper.setDisplayedChild(state.index)
        }
    }

    // Replaces the item at [index] of a tab's list with [items].
    fun replaceItem(position: Int, index: Int, items: List<Any?>) {
        val adapter = this.resultsAdapter
        // If the tab has no live adapter, the method returns without touching sectionItems.
        val sectionAdapter = adapter.sectionAdapters.get(position) ?: return
        val newItems = ArrayList<Any?>()
        newItems.addAll(sectionAdapter.items.take(index))
        newItems.addAll(items)
        val currentItems = sectionAdapter.items
        // Example: [A,B,C] with index 1 and items [X,Y] gives [A,X,Y,C]. index must be below the
        // list size, since takeLast rejects a negative count.
        newItems.addAll(currentItems.takeLast(currentItems.size - (index + 1)))
        sectionAdapter.items = newItems as List<SearchItem>
        // The notifications describe one removed row and items.size inserted rows at index, which
        // matches the splice above.
        sectionAdapter.notifyItemRangeRemoved(index, 1)
        sectionAdapter.notifyItemRangeInserted(index, items.size)
        adapter.sectionItems.set(position, sectionAdapter.items)
    }

    fun setSectionItems(position: Int, items: List<Any>) {
        // sectionItems is always updated. The live adapter, if one exists, is given the same list
        // and fully redrawn.
        resultsAdapter.sectionItems.set(position, items)
        val sectionAdapter = resultsAdapter.sectionAdapters.get(position)
        if (sectionAdapter != null) {
            sectionAdapter.items = items as List<SearchItem>
            sectionAdapter.notifyDataSetChanged()
        }
    }

    /** Flipper children in the order init adds them; index is the child's position. */
    enum class State(val index: Int) {
        SUGGESTIONS(0),
        RESULTS(1),
        LOADING(2),
        TABS(3)
    }

    companion object {
        @JvmStatic
        fun buildResultRows(category: SearchResultCategory): ArrayList<SearchResultRow> {
            val list = ArrayList<SearchResultRow>()
            // Items that are null or have a null or empty title are dropped before mapping.
            val rows = category.searchResultItems
                .filter { item -> !item?.title.isNullOrEmpty() }
                .map { item -> toResultRow(item) }
            list.addAll(rows)
            return list
        }

        @JvmStatic
        fun toResultRow(item: SearchResultItem): SearchResultRow {
            val feedType = item.feedType
            if (feedType == SearchResultItem.FEED_TYPE_TOPIC) {
                return TopicResultRow(item)
            }
            if (feedType == SearchResultItem.FEED_TYPE_MAGAZINE) {
                return MagazineResultRow(item)
            }
            // Any feed type other than topic or magazine becomes a ResultItemWrapper.
            return ResultItemWrapper(item)
        }
    }
}
