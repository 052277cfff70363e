/*
 * Wraps one call on SearchOwner as a coroutine body: kind 0 awaits loadTopResults, and any other
 * kind awaits loadFediverseResults. invoke builds a fresh task through create and starts it with a
 * Unit result. invokeSuspend makes the call once and returns COROUTINE_SUSPENDED if the call
 * suspends. On resume it finishes with Unit and discards the call's value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

// Two coroutine bodies share this class: kind 0 loads the top results, any other kind the fediverse results.
class SearchLoadTask(val owner: SearchOwner, completion: Continuation<Any?>?, val kind: Byte) :
    SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    // Set once the body has started, so a resume goes straight on with the result.
    var started = false

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        if (kind == 0.toByte()) {
            SearchLoadTask(owner, completion as Continuation<Any?>, 0)
        } else {
            SearchLoadTask(owner, completion as Continuation<Any?>, 1)
        }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? =
        (create(scope, completion) as SearchLoadTask).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        // This runs before the started check, so a failure from the load is rethrown on resume
        // rather than swallowed.
        ResultUtils.throwOnFailure(result)
        if (started) {
            return Unit
        }
        started = true
        val outcome = if (kind == 0.toByte()) {
            owner.loadTopResults(this)
        } else {
            owner.loadFediverseResults(this)
        }
        if (outcome === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
        return Unit
    }
}
