/*
 * App kinds of ViewFunctionReference that stay out of the build, verbatim; nothing constructs them. 0: a viewability
 * notify on a tracker named ConfigDispatcher, while the tree's ConfigDispatcher is another thing; 4: pending topic
 * selection edits of a TopicSelectionViewModel over SectionItem, which in the first commit is the feed source item
 * (FeedSourceItem here, no id or selected flag) and no topic picker holds such pending changes; 13/14: a CallbackSource
 * collected into a ValueCallback (CallbackSources), 17/18: SearchSuggestions queried through SearchQueryBlock - those
 * classes exist nowhere and nothing says what they hold.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ViewFunctionReferenceUnreachableKinds(val receiver: Any?, val kind: Byte) {
	@Suppress("UNCHECKED_CAST")
	fun invoke(p1: Any?, p2: Any?): Any? {
		return when (kind.toInt()) {
			0 -> {
(receiver as ConfigDispatcher).notifyViewabilityAndSetIsVisible(p1 as Boolean, p2 as Boolean)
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
			13 -> {
val callback = p1 as ValueCallback
val source = receiver as CallbackSource
val block: suspend () -> Any? = { CallbackSources.collect(source, callback) }
// Runs the block directly on the given continuation; it returns the result, or the suspended
// marker if the block suspends.
block.startCoroutineUninterceptedOrReturn(p2 as Continuation<Any?>)
			}
			14 -> {
val callback = p1 as ValueCallback
val source = receiver as CallbackSource
val block: suspend () -> Any? = { CallbackSources.collect(source, callback) }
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
