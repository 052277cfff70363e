/*
 * App kinds of ViewFunctionReference that stay out of the build, verbatim (4, 10, 11, 13, 14 are back). 0: a viewability
 * notify on a tracker named ConfigDispatcher (the tree's ConfigDispatcher is another thing; the viewability tracker
 * is not written); 17/18: SearchSuggestions queried through the SearchQueryBlock suspend lambda on the IO
 * dispatcher (neither is written, and the first commit has no SearchQueryBlock body). HOLD (h48c, time).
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
