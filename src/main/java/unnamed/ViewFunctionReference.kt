/*
 * Implements many two-argument function references in one class and picks the body by kind. Each
 * body casts the bound receiver and both arguments to the types that kind expects, so a receiver
 * of the wrong type fails with a ClassCastException. Most kinds forward to one receiver method and
 * return Unit. Others carry logic inline: focus handling that pins items and swaps focus
 * interactions, pending-selection edits, search-result navigation with tracking, and descriptor
 * nullability checks. Kinds 13, 14, 17 and 18 run suspend blocks on the caller's continuation,
 * passed as p2, and can return the suspended marker.
 */
package unnamed

import flipboard.gui.section.item.AudioView
import flipboard.model.SearchResultItem
import flipboard.model.TocSection
import flipboard.toolbox.usage.UsageEvent
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.descriptors.SerialDescriptor

class ViewFunctionReference(
	arity: Int,
	receiver: Any?,
	owner: Class<*>,
	name: String,
	signature: String,
	flags: Int,
	val kind: Byte
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function2<Any?, Any?, Any?> {
	@Suppress("UNCHECKED_CAST")
	override fun invoke(p1: Any?, p2: Any?): Any? {
		return when (kind.toInt()) {
			0 -> {
(receiver as MraidHandler).notifyViewabilityAndSetIsVisible(p1 as Boolean, p2 as Boolean)
Unit
			}
			1 -> {
(receiver as AudioView).onPlaybackStateChanged(p1 as String?, p2 as Boolean)
Unit
			}
			2 -> {
(receiver as AudioView).onPlaybackStateChanged(p1 as String?, p2 as Boolean)
Unit
			}
			3 -> {
// The item's group is the key; p2 true adds the pending change and false removes it.
val k = (p1 as PendingChange).mode
if (p2 as Boolean) (receiver as FollowTopicsViewModel).addPendingChange(k, p1.topic) else (receiver as FollowTopicsViewModel).removePendingChange(k, p1.topic)
Unit
			}
			4 -> {
val k = (p1 as SectionItem).id
val selected = p2 as Boolean
val mutableState = (receiver as TopicSelectionViewModel).pendingChanges
// Copying into a new list and assigning it gives the state holder a new value. The matched item
// itself is changed in place, and only the first item with that id.
val updatedList = (mutableState.value as Collection<SectionItem>).toMutableList()

updatedList.firstOrNull { it.id == k }?.selected = selected
mutableState.value = updatedList
Unit
			}
			7 -> {
(receiver as ErrorReporter).report(p1 as String, p2 as Throwable)
Unit
			}
			8 -> {
(receiver as ErrorReporter).report(p1 as String, p2 as Throwable)
Unit
			}
			9 -> {
(receiver as ErrorReporter).report(p1 as String, p2 as Throwable)
Unit
			}
			15 -> {
val key = p1 as String
val tabPosition = (p2 as Number).toInt()
val searchView = receiver as SearchScreenController
val results = searchView.groupedResults[key]
if (results != null) {
    // The key is removed even when there is nothing more to show.
    searchView.groupedResults.remove(key)
    // The first three results are treated as already shown. For example, 5 results pass the last
    // 2, and 3 or fewer pass nothing.
    val remainingCount = results.size - 3
    if (remainingCount > 0) {
        val moreResults = results.takeLast(remainingCount)
        searchView.replaceItem(searchView.pagerAdapter.indexOfTab("social"), tabPosition, moreResults)
    }
}
Unit
			}
			16 -> {
val tabPosition = (p1 as Number).toInt()
val item = p2 as SearchResultItem
val searchView = receiver as SearchScreenController
val command = searchView.resultCallback
// With no callback, a keyword-search result switches to the "story" page with animation, and no
// section is opened or tracked.
if (command == null && item.feedType == SearchResultItem.FEED_TYPE_KEYWORD_SEARCH) {
    searchView.viewPager.setCurrentItem(searchView.pagerAdapter.indexOfTab("story"), true)
} else {
    if (command != null) {
        command.accept(Section(false, item.remoteid.toString(), item.feedType, item.title, item.service, item.imageURL))
    } else {
        // Look up or create the section for this search result
        val tocRef = AppSessionManager.instance.user()
        // An existing section with the same remote id is reused; otherwise a new one is built from
        // the result and added.
        var section = tocRef.findSection(item.remoteid.toString())
        if (section == null) {
            val tocSection = TocSection(item.remoteid.toString(), item.feedType)
            val newSection = Section(tocSection)
            tocSection.setTitle(item.title)
            tocSection.setSectionTitle(item.title)
            tocSection.setImageUrl(item.imageURL)
            tocSection.setService(item.service)
            tocRef.addSection(newSection, -1, true, true, true, null, null, null, true)
            section = newSection
        }
        val navigator = SectionNavigator(section)
        navigator.open(searchView.activity, "main_search")
    }
    // Track search metric
    val activeTabPosition = searchView.viewPager.currentItem
    val activeTabName = searchView.pagerAdapter.getPageTitle(activeTabPosition).toString()
    val duration = System.currentTimeMillis() - searchView.startTime
    val trackingEvents = searchView.searchTerm()
    val searchWhy = searchView.itemWhy
    // For example, active page 0 with tabPosition 1 gives 1; every other pair gives 0.
    val isTopResult = if (activeTabPosition == 0 && tabPosition == 1) 1 else 0
    // A page titled "Top" gives "top_tab".
    val tabSuffix = activeTabName.lowercase(Locale.getDefault()) + "_tab"
    val trackingEvent = UsageEvent.create(UsageEvent.EventAction.navigate, UsageEvent.EventCategory.search).set(UsageEvent.CommonEventData.search_term, trackingEvents).set(UsageEvent.CommonEventData.item_why, searchWhy).set(UsageEvent.CommonEventData.type, item.feedType).set(UsageEvent.CommonEventData.item_id, tabPosition).set(UsageEvent.CommonEventData.section_id, item.remoteid).set(UsageEvent.CommonEventData.top_result_selected, isTopResult).set(UsageEvent.CommonEventData.nav_from, tabSuffix).set(UsageEvent.CommonEventData.time_spent, duration)
    trackingEvent.submit()
}
Unit
			}
			10 -> {
(receiver as ToggleListener).onToggle(p1 as String, p2 as Boolean)
Unit
			}
			11 -> {
(receiver as ToggleListener).onToggle(p1 as String, p2 as Boolean)
Unit
			}
			13 -> {
val callback = p1 as FlowCollector<Any?>
val source = receiver as Flow<Any?>
val block: suspend () -> Any? = { source.collect(callback) }
// Runs the block directly on the given continuation; it returns the result, or the suspended
// marker if the block suspends.
block.startCoroutineUninterceptedOrReturn(p2 as Continuation<Any?>)
			}
			14 -> {
val callback = p1 as FlowCollector<Any?>
val source = receiver as Flow<Any?>
val block: suspend () -> Any? = { source.collect(callback) }
block.startCoroutineUninterceptedOrReturn(p2 as Continuation<Any?>)
			}
			17 -> {
val query = p1 as String
val suggestions = receiver as SearchSuggestions
// Kinds 17 and 18 differ only in the code passed to SearchQueryBlock, 1 or 2, and both run on the
// IO dispatcher.
val block: suspend () -> Any? = { withContext(Dispatchers.IO, SearchQueryBlock(suggestions, query, null, 1)) }
block.startCoroutineUninterceptedOrReturn(p2 as Continuation<Any?>)
			}
			18 -> {
val query = p1 as String
val suggestions = receiver as SearchSuggestions
val block: suspend () -> Any? = { withContext(Dispatchers.IO, SearchQueryBlock(suggestions, query, null, 2)) }
block.startCoroutineUninterceptedOrReturn(p2 as Continuation<Any?>)
			}
			else -> throw IllegalArgumentException("kind $kind")
		}
	}
}
