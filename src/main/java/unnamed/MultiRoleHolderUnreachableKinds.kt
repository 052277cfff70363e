/*
 * App kinds of MultiRoleHolder that stay out of the build, verbatim as they stood in the class's accept and apply
 * switches; nothing in the tree constructs them. Kind 15 of accept feeds a related-items tracker with item shown/hidden
 * events (ItemEvent/ItemShownEvent/ItemHiddenEvent, RelatedItemsTracker with its filter, adapter rows and
 * RelatedEntryRow): not written yet. Kind 0 of apply is the search box's type-ahead controller (SearchSuggestionController
 * = SearchView2 by its currentQuery/loadingView/showState; searchSuggestions(q, "autosuggest") is in FlapService) over
 * SuggestionCallbacks/SuggestionFallback/RequestFlag, which would fill a type-ahead list (MultiTypeFeedAdapter mode 5)
 * that SearchView2 does not show yet: not written yet. HOLD (h48c, time).
 */
package unnamed

import android.view.View

object MultiRoleHolderUnreachableKinds {
    fun accept(kind: Byte, target: Any?, t: Any?) {
        when(kind) {
            15.toByte() -> {
                val event = t as ItemEvent
                val m = target as RelatedItemsTracker
                // `active` decides both branches below: shown events act only when active, hidden
                // events only when inactive.
                val full = event.active
                when(event) {
                    is ItemShownEvent -> if (full) {
                        val shownItem = event.item
                        // Items rejected by the filter are skipped, and so is the source item
                        // itself, so it never lists itself as related.
                        if (!m.filter.isExcluded(shownItem) && shownItem != m.sourceItem) {
                            // A container item contributes each of its children; an item with a
                            // null child list contributes only itself.
                            for (item in shownItem.items ?: listOf(shownItem)) {
                                val entry = RelatedItemsTracker.toEntry(item)
                                if (entry != null) {
                                    val adapter = m.adapter
                                    @Suppress("UNCHECKED_CAST")
                                    val rows = adapter.rows as ArrayList<Any?>
                                    rows.add(RelatedEntryRow(entry))
                                    // Each row is appended at the end, so its index is always size
                                    // minus one at the moment of insertion.
                                    adapter.notifyItemInserted(rows.size - 1)
                                }
                            }
                        }
                    }
                    is ItemHiddenEvent -> if (!full) m.reset()
                    else -> {}
                }
            }
            else -> {}
        }
    }

    fun apply(kind: Byte, target: Any?, t: Any?): Any? {
        return when(kind) {
            0.toByte() ->  (t as CharSequence).toString().trim().let { keyword ->
                (target as SearchSuggestionController).let { display ->
                    var result: Stream = EmptyStream.INSTANCE
                    // The skip flag swallows exactly one change and then resets, and the result
                    // stays an empty stream.
                    if (display.ignoreNextChange)
                        display.ignoreNextChange = false
                    else if (!keyword.equals(display.currentQuery)) {
                        display.currentQuery = keyword
                        if (keyword.isNotEmpty()) {
                            // The flag object is shared by the success callbacks and the fallback,
                            // so both see the same request's active state.
                            val weakTracker = RequestFlag()
                            weakTracker.active = true
                            display.loadingView.visibility = View.VISIBLE
                            val suggestions = DeviceUtils.api(AppSessionManager.instance)
                                .searchSuggestions(keyword, "autosuggest").observeOn(UiScheduler.get())
                            val tracked = suggestions.withCallbacks(
                                SuggestionCallbacks(keyword, display, weakTracker, 15.toByte()),
                                NoOps.consumer, NoOps.action, NoOps.action
                            )
                            // Only a non-empty new query produces a live stream; an unchanged,
                            // skipped or blank query returns the empty stream.
                            result = FallbackStream(tracked,
                                SuggestionFallback(weakTracker, keyword, display), 0.toByte())
                        } else
                            display.showState(SearchState.SUGGESTIONS)
                    }
                    result
                }
            }
            else -> null
        }
    }
}
