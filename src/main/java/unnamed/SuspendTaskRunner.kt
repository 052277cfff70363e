/*
 * Runs one of two suspending bodies, chosen by kind, for an owning SuspendTask, as a resumable
 * state machine. Each call to invokeSuspend continues from state, and state is set before every
 * suspending call so a resume lands on the following step. Kind 0 waits for the owner's ready
 * signal, then collects its store's changes. Kind 1 prepares the owner, then loads it, turning
 * prepare failures into ErrorOutcome.
 */
package unnamed

class SuspendTaskRunner(
    val owner: SuspendTask,
    completion: CoroutineStep,
    val kind: Byte
) : RestartableBlock(2, completion), TwoArgFunction {

    /** Resume point of the coroutine state machine. */
    var state: Byte = 0

    /**
     * Each start gets a fresh runner with the same owner and kind, so separate starts never share
     * state. The value argument is not kept.
     */
    override fun create(value: Any?, completion: CoroutineStep): CoroutineStep {
        return when (kind.toInt()) {
            0 -> SuspendTaskRunner(owner, completion, 0)
            else -> SuspendTaskRunner(owner, completion, 1)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Starts at once with a unit result; the scope argument is only cast.
        return (create(p1 as TaskScope?, p2 as CoroutineStep) as SuspendTaskRunner).invokeSuspend(VoidResult.INSTANCE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        if (kind.toInt() == 0) {
            when (state.toInt()) {
                0 -> {
                    ResultUtils.throwOnFailure(result)
                    val signal: ReadySignal = owner.readySignal
                    state = 1
                    // State is set to 1 before awaiting, so a resume after suspension goes
                    // straight to the collection step.
                    if ((signal.deferred as PendingValue).await(this) === suspended) {
                        return suspended
                    }
                }
                1 -> ResultUtils.throwOnFailure(result)
                2 -> {
                    ResultUtils.throwOnFailure(result)
                    return VoidResult.INSTANCE
                }
                else -> {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            val flow = TypeSystemBase.buffered(owner.store().changes(), -1, 2)
            val collector = ChannelAdapter(owner, 4)
            state = 2
            if (flow.collect(collector, this) === suspended) {
                return suspended
            }
            return VoidResult.INSTANCE
        } else {
            val h: StateHolder = owner.stateHolder
            when (state.toInt()) {
                0 -> {
                    ResultUtils.throwOnFailure(result)
                    // A FailedState is returned as the result directly, skipping prepare and load.
                    if (h.current() is FailedState) {
                        return h.current()
                    }
                    try {
                        state = 1
                        if (owner.prepare(this) === suspended) {
                            return suspended
                        }
                    } catch (th: Throwable) {
                        // Errors from prepare, whether thrown here or delivered on resume in state
                        // 1, become an ErrorOutcome with -1. Errors from load are not wrapped.
                        return ErrorOutcome(th, -1)
                    }
                }
                1 -> {
                    try {
                        ResultUtils.throwOnFailure(result)
                    } catch (th: Throwable) {
                        return ErrorOutcome(th, -1)
                    }
                }
                2 -> {
                    ResultUtils.throwOnFailure(result)
                    return result as Outcome?
                }
                else -> {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            state = 2
            val loaded = owner.load(false, this)
            if (loaded === suspended) {
                return suspended
            }
            return loaded as Outcome?
        }
    }
}
