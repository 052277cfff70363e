/*
 * LEFT OUT of the build (not in sources.list): library kinds that the original build merged into CoroutineWrapper.
 * Kind 0 is kotlinx.coroutines' onCompletion operator, kind 1 its catch operator; the served kotlinx-coroutines builds
 * its own. Moved here verbatim from CoroutineWrapper.collect.
 */
package unnamed

import kotlin.coroutines.coroutineContext

            0.toByte() -> {
                val scope = argument as CoroutineScope2
                try {
                    upstream.collect(collector)
                } catch (e: Throwable) {
                    // The action sees the failure first, and the rethrow still ends collection
                    // with the original exception.
                    CompletionActions.invokeSafely(FailureResult2(e), scope, e)
                    throw e
                }
                // After normal completion the action runs with a null cause.
                val safeCollector = ContextualCollector(collector, coroutineContext)
                try {
                    scope.onCompletion(safeCollector, null)
                } finally {
                    safeCollector.releaseIntercepted()
                }
            }
            1.toByte() -> {
                // A null cause means upstream finished normally, so no handler runs.
                val cause = CatchSupport.collectCatching(upstream, collector) ?: return
                (argument as SessionInitSuspendLambda).onError(collector, cause)
            }
