/*
 * Collects an upstream flow in one of four ways chosen by kind, casting argument to the type each
 * way needs. Kind 0 runs completion actions, kind 1 hands a caught failure to a handler, and the
 * other kinds wrap the collector in a ValueCollector tagged 2 or 9.
 */
package unnamed

import kotlin.coroutines.coroutineContext

public class CoroutineWrapper(val upstream: SuspendFlow, val argument: Any, val kind: Byte) : SuspendFlow {
    public override suspend fun collect(collector: Collector) {
        when (kind) {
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
            2.toByte() -> upstream.collect(ValueCollector(collector, argument as SessionDataSource, 2))
            else -> (upstream as FlowHolder).flow.collect(ValueCollector(collector, argument as SectionCoverView, 9))
        }
    }
}
