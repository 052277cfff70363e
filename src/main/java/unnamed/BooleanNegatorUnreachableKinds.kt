/*
 * App kind of BooleanNegator left out of the build, moved here verbatim with its class: kind 1 runs BackgroundTask(2,
 * null) on the IO dispatcher for EnvelopeRepository, a suspend lambda under the name of the tree's BackgroundTask
 * (a TimerTask that has no such constructor); what that block runs is known nowhere, and nothing launches kind 1.
 * BooleanNegator builds kind 0.
 *
 * Suspending lambda with two behaviours chosen by kind. Kind 0 returns the negation of the boolean
 * given to create. Other kinds switch to the IO dispatcher through withContext, run BackgroundTask
 * there and return Unit. flag serves both: the stored value for kind 0 and the started marker
 * otherwise.
 */
package unnamed

/** Kind 0 returns the negation of the received boolean; any other kind runs [BackgroundTask] on [IoDispatcher]. */
class BooleanNegatorUnreachableKinds(arity: Int, completion: Continuation?, val kind: Byte) :
    SuspendLambda(arity, completion),
    SuspendFunction2 {

    // Kind 0: the received value; otherwise: whether the coroutine has started
    var flag: Boolean = false

    override fun create(value: Any?, completion: Continuation): Continuation = when (kind) {
        // Kind 0 casts the value to Boolean, so any other value throws ClassCastException; other
        // kinds ignore the value.
        0.toByte() -> BooleanNegator(2, completion, 0).also { it.flag = value as Boolean }
        else -> BooleanNegator(2, completion, 1)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val kind = this.kind
        val unit = UnitValue.instance
        return when (kind) {
            0.toByte() -> {
                val value = p1 as Boolean
                (create(value, p2 as Continuation) as BooleanNegator).invokeSuspend(unit)
            }
            else -> (create(p1 as CoroutineScope, p2 as Continuation) as BooleanNegator).invokeSuspend(unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? = when (kind) {
        0.toByte() -> {
            ResultUtils.throwOnFailure(result)
            // Completes at once with no suspension point, and the negation itself is the result.
            !flag
        }
        else -> {
            val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
            val started = flag
            if (started) {
                if (!started) {
                    Preconditions.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultUtils.throwOnFailure(result)
            } else {
                ResultUtils.throwOnFailure(result)
                EnvelopeRepository.instance
                // flag is set before withContext, so the call that resumes after suspension takes
                // the started branch and returns Unit.
                flag = true
                CoroutineDispatchers.defaultDispatcher
                // Suspends until BackgroundTask finishes on the IO dispatcher; a failure there
                // reaches throwOnFailure on resume.
                if (CoroutineBuilders.withContext(IoDispatcher.instance, BackgroundTask(2, null), this) === suspended) {
                    return suspended
                }
            }
            UnitValue.instance
        }
    }
}
