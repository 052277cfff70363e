/*
 * A two-argument suspend lambda that reads the host's time range and applies one operation to it,
 * chosen by kind, with a millisecond value. invoke builds a fresh instance through create and runs
 * it. The ready flag marks that the operation has started, so a resumption after suspension takes
 * the first branch.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

// kind selects the time range operation: 0 dispatches the value, 1 runs a user-input update, 2 and 3 settle with true / false
class DelayedUpdateCoroutine(
    val host: TouchTarget,
    var timeMillis: Long,
    completion: Continuation<Any?>?,
    val kind: Byte,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Set before the call, so a resumed continuation does not start the operation a second time.
     */
    var ready = false

    constructor(host: TouchTarget, completion: Continuation<Any?>?) : this(host, 0L, completion, 0)

    override fun invokeSuspend(result: Any?): Any? {
        if (ready) {
            ResultUtils.throwOnFailure(result)
            return if (kind.toInt() == 0) result else Unit
        }
        ResultUtils.throwOnFailure(result)
        val timeRange = host.timeRange
        ready = true
        return when (kind.toInt()) {
            // Kind 0 returns the operation's result as it is, the suspension marker included.
            0 -> TimeRangeOps.perform(timeRange, timeMillis, this)
            1 -> if (timeRange.update(
                    ActionRequest.UserInput,
                    TimeRangeState(timeMillis, null),
                    this,
                ) === COROUTINE_SUSPENDED
            ) COROUTINE_SUSPENDED else Unit
            2 -> if (timeRange.settle(timeMillis, true, this) === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
            else -> if (timeRange.settle(timeMillis, false, this) === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
        }
    }

    @Suppress("UNCHECKED_CAST")
    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        when (kind.toInt()) {
            // Kind 0 takes its time from the packed value of the argument. Kinds 1 to 3 ignore the
            // argument and keep this instance's timeMillis.
            0 -> DelayedUpdateCoroutine(host, completion as Continuation<Any?>).also {
                it.timeMillis = (value as PackedValue).packed
            }
            1 -> DelayedUpdateCoroutine(host, timeMillis, completion as Continuation<Any?>, 1)
            2 -> DelayedUpdateCoroutine(host, timeMillis, completion as Continuation<Any?>, 2)
            else -> DelayedUpdateCoroutine(host, timeMillis, completion as Continuation<Any?>, 3)
        } as Continuation<Unit>

    public override fun invoke(value: Any?, p1: Any?): Any? =
        (create(value, p1 as Continuation<*>) as DelayedUpdateCoroutine).invokeSuspend(Unit)
}
