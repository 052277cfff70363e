/*
 * Suspending lambda that packs the x and y coordinates into one long and waits in
 * TouchUpdater.awaitElapsed for the owner's instance, then completes with Unit.
 */
package unnamed

class CoordinateUpdater(val owner: TouchTarget, val x: Float, val y: Float, completion: Continuation?) :
    SuspendLambda(2, completion), SuspendFunction2 {
    var resumed = false // Set once the coroutine has started

    override fun create(value: Any?, completion: Continuation): Continuation = CoordinateUpdater(owner, x, y, completion)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScope, p2 as Continuation) as CoordinateUpdater).invokeSuspend(UnitValue.instance)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val resumed = this.resumed
        if (resumed) {
            if (!resumed) {
                Preconditions.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultUtils.throwOnFailure(result)
        } else {
            ResultUtils.throwOnFailure(result)
            // Pack both coordinates into one long: x in the high half, y in the low half
            val packed = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
            // Marked as started before awaiting, so the resume call only checks the result and
            // returns Unit.
            this.resumed = true
            if (TouchUpdater.awaitElapsed(owner.instance, packed, this) === suspended) {
                return suspended
            }
        }
        return UnitValue.instance
    }
}
