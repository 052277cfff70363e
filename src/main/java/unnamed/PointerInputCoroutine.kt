/*
 * A two-argument suspend lambda. invoke builds a fresh copy that stores the scope argument and
 * runs it. invokeSuspend calls handleEvents once with that scope, passing itself as the
 * continuation, and returns COROUTINE_SUSPENDED if that call suspended, otherwise Unit.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class PointerInputCoroutine(
    private val scope: InputEventScope,
    private val pointerInputNode: GestureState,
    private val adUnitHolder: Handler3,
    private val callback: ActionHandler3,
    completion: Continuation<Any?>?,
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {

    private var started = false
    private var pointerEvent: Any? = null

    override fun create(value: Any?, completion: Continuation<Any?>?): Continuation<Unit> =
        PointerInputCoroutine(scope, pointerInputNode, adUnitHolder, callback, completion).also { it.pointerEvent = value }

    override fun invoke(value: Any?, completion: Any?): Any? =
        (create(value as PointerInputTimeoutScope, completion as Continuation<Any?>) as PointerInputCoroutine).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        ResultChecks.throwOnFailure(result)
        // When the call is resumed after it suspended, started is already true, so it finishes
        // with Unit instead of running handleEvents again.
        if (started) return Unit
        started = true

        val startTime = pointerEvent as PointerInputTimeoutScope
        return InputHandling.handleEvents(startTime, scope, pointerInputNode, adUnitHolder, callback, this)
            .let { if (it == COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit }
    }
}
