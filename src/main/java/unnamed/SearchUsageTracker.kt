/*
 * Builds and submits search usage events, one kind for what a search returned and one for an
 * interaction with a search. Each method creates a UsageEvent, sets its fields and submits it at
 * once, so calls share no state.
 */
package unnamed

import flipboard.model.SearchResultItem
import flipboard.toolbox.usage.UsageEvent

object SearchUsageTracker {

    val state: SearchUsageState = SearchUsageState()

    /**
     * A lookup for any feed type other than these three returns null.
     */
    val feedTypeNames: HashMap<String, String?> = hashMapOf(
        Pair(SearchResultItem.FEED_TYPE_TOPIC, "topic"),
        Pair(SearchResultItem.FEED_TYPE_PROFILE, "profile"),
        Pair(SearchResultItem.FEED_TYPE_MAGAZINE, "magazine"),
    )

    /**
     * Sends a receive event for a finished search. timeSpent is used as given, so the caller must
     * measure it.
     */
    fun logSearchResults(
        searchTerm: String,
        itemWhy: String,
        numberItems: Int,
        itemType: String?,
        topResultOffered: Int,
        navFrom: String?,
        timeSpent: Long,
        success: Int,
    ) {
        val uEvent = UsageEvent.create(UsageEvent.EventAction.receive, UsageEvent.EventCategory.search)
        uEvent.set(UsageEvent.CommonEventData.search_term, searchTerm)
        uEvent.set(UsageEvent.CommonEventData.item_why, itemWhy)
        uEvent.set(UsageEvent.CommonEventData.number_items, numberItems)
        uEvent.set(UsageEvent.CommonEventData.item_type, itemType)
        uEvent.set(UsageEvent.CommonEventData.top_result_offered, topResultOffered)
        uEvent.set(UsageEvent.CommonEventData.nav_from, navFrom)
        uEvent.set(UsageEvent.CommonEventData.time_spent, timeSpent)
        uEvent.set(UsageEvent.CommonEventData.success, success)
        uEvent.submit()
    }

    /**
     * Sends an interact event, and each of the three values may be null.
     */
    fun logSearchInteraction(searchTerm: String?, itemWhy: String?, type: String?) {
        val uEventCreate = UsageEvent.create(UsageEvent.EventAction.interact, UsageEvent.EventCategory.search)
        uEventCreate.set(UsageEvent.CommonEventData.search_term, searchTerm)
        uEventCreate.set(UsageEvent.CommonEventData.item_why, itemWhy)
        uEventCreate.set(UsageEvent.CommonEventData.type, type)
        uEventCreate.submit()
    }
}
