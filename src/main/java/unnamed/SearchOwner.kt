/*
 * A search's state that loads its top results and its fediverse results; SearchLoadTask runs each
 * load as a coroutine body, passing itself as the continuation (a load returns
 * COROUTINE_SUSPENDED while it waits).
 */
package unnamed

import kotlin.coroutines.Continuation

interface SearchOwner {
    fun loadTopResults(continuation: Continuation<Any?>): Any?

    fun loadFediverseResults(continuation: Continuation<Any?>): Any?
}
