/*
 * Wraps a two-argument block as a suspend lambda that runs it against a flow. invoke makes a fresh
 * copy through create, which keeps the block, flow and kind and captures the coroutine scope, then
 * starts that copy with invokeSuspend. The first run wraps the flow and the scope's context in a
 * DelegatingStateHolder. It then calls the block with that holder and this object as its
 * continuation, and both kinds take the same path.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class SuspendingCollectorBlock(
    val block: Function2<Any?, Any?, Any?>,
    val flow: StateOwner,
    continuation: Continuation2<*>,
    val kind: Byte,
): SuspendBlock(2, continuation), Function2<Any?, Any?, Any?> {

    /**
     * Stays false until the block has been started; after that, invokeSuspend treats each call as
     * a resumption.
     */
    var started = false

    /**
     * Set only on copies made by create; invokeSuspend casts it to ScopeHandle on the first run.
     */
    var scope: Any? = null

    override fun create(value: Any?, continuation: Continuation2<*>): Continuation2<*> {
        when (kind) {
            0.toByte() -> {
                val flow = this.flow
                val created = SuspendingCollectorBlock(block, flow, continuation, 0.toByte())
                created.scope = value
                return created
            }
            else -> {
                val flow = this.flow
                val created = SuspendingCollectorBlock(block, flow, continuation, 1.toByte())
                created.scope = value
                return created
            }
        }
    }

    override fun invoke(receiver: Any?, completion: Any?): Any? {
        val kind = this.kind
        val unit = Unit
        val coroutineScope = receiver as ScopeHandle
        val continuation = completion as Continuation2<*>
        when (kind) {
            0.toByte() -> return (create(coroutineScope, continuation) as SuspendingCollectorBlock).invokeSuspend(unit)
            else -> return (create(coroutineScope, continuation) as SuspendingCollectorBlock).invokeSuspend(unit)
        }
    }

    /**
     * Returns COROUTINE_SUSPENDED when the block suspends and Unit otherwise. On resumption it
     * rethrows a failed result and returns Unit without running the block again.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val kind = this.kind
        var outcome: Any? = Unit
        val flow = this.flow
        val block = this.block

        when (kind) {
            0.toByte() -> {
                val suspended = COROUTINE_SUSPENDED
                val wasStarted = started
                if (wasStarted) {
                    if (wasStarted) {
                        ResultUtils.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    val coroutineScope = scope as ScopeHandle
                    val holder = DelegatingStateHolder(flow, coroutineScope.context())
                    // started is set before the block is called, so a resume arriving while the
                    // block is suspended takes the resumption path.
                    started = true
                    if (block.invoke(holder, this) === suspended) outcome = suspended
                }
                return outcome
            }
            else -> {
                val suspended = COROUTINE_SUSPENDED
                val wasStarted = started
                if (wasStarted) {
                    if (wasStarted) {
                        ResultUtils.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    val coroutineScope = scope as ScopeHandle
                    val holder = DelegatingStateHolder(flow, coroutineScope.context())
                    started = true
                    if (block.invoke(holder, this) === suspended) outcome = suspended
                }
                return outcome
            }
        }
    }
}
