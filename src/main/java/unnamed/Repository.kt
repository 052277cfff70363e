/*
 * A repository that refreshes its data: RefreshCoroutine runs runRefresh with the refresh's
 * parameters, passing itself as the continuation (it returns COROUTINE_SUSPENDED while it waits).
 */
package unnamed

import kotlin.coroutines.Continuation

interface Repository {
    fun runRefresh(forceRefresh: Boolean, params: RefreshParams, continuation: Continuation<Any?>): Any?

    /** Loads an image request (MultiActionCallback kind 27 hands it on). */
    fun load(request: LoadRequest): Any?
}
