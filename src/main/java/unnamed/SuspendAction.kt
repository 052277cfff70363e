/*
 * Implements a coroutine body whose behavior is chosen by a variant byte. invoke uses create to
 * build a fresh instance for the given continuation and runs it. The first time invokeSuspend
 * runs, it does the work. When it is resumed after a suspension, it only checks the incoming
 * result for failure. The started flag tells a first run from a resumption.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Suspend block with two variants selected by [variant]: variant 0 stores [argument] as the
 * holder's target value and then runs [AnimationRunner.run]; any other variant calls
 * [SuspendHandler.handle].
 */
class SuspendAction(
    private val target: Any?,
    private val argument: Any?,
    private val callback: BaseCallback,
    completion: Continuation<*>?,
    private val variant: Byte,
) : SuspendBlockBase(1, completion), Invokable {
    /**
     * Set before the suspending call, so a later resume takes the check-and-return path instead of
     * repeating the work.
     */
    private var started: Boolean = false

    override fun invoke(p1: Any?): Any? {
        val continuation = p1 as Continuation<*>
        return when (variant.toInt()) {
            0 -> (create(continuation) as SuspendAction).invokeSuspend(Unit)
            else -> (create(continuation) as SuspendAction).invokeSuspend(Unit)
        }
    }

    override fun create(completion: Continuation<*>): Continuation<*> {
        return when (variant.toInt()) {
            // Variant 0 casts to StateHolder and BlockCallback, and variant 1 casts to the handler
            // types. An argument of the wrong type fails here with a ClassCastException.
            0 -> SuspendAction(target as StateHolder, argument, callback as BlockCallback, completion, 0)
            else -> SuspendAction(
                target as SuspendHandler,
                argument as HandlerInput,
                callback as HandlerCallback,
                completion,
                1
            )
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        var o = result
        when (variant.toInt()) {
            0 -> {
                val owner = target as StateHolder
                if (started) {
                    // On resume, a failed result is rethrown. A successful result falls through
                    // and Unit is returned.
                    ResultChecks.throwIfFailure(o)
                } else {
                    ResultChecks.throwIfFailure(o)
                    // The target value is written before the runner starts, so it is already set
                    // even if the run suspends.
                    owner.targetValue.setValue(argument)
                    val onStart = HolderCallback(owner, 3)
                    val block = SuspendBlock(callback as BlockCallback, owner, null, 5)
                    started = true
                    // COROUTINE_SUSPENDED is passed up unchanged so the caller suspends too. Any
                    // other return means the run finished.
                    if (AnimationRunner.run(onStart, block, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            else -> {
                if (started) {
                    ResultChecks.throwIfFailure(o)
                } else {
                    ResultChecks.throwIfFailure(o)
                    val handler = target as SuspendHandler
                    val input = argument as HandlerInput
                    val handlerCallback = callback as HandlerCallback
                    started = true
                    // Whatever the handler returns, including COROUTINE_SUSPENDED, becomes this
                    // block's result.
                    o = handler.handle(input, handlerCallback, this)
                }
                return o
            }
        }
    }
}
