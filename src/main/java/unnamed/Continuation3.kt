/*
 * Base of the state-machine frames of suspending functions. invokeSuspend runs the next step with
 * the result of the last one; resumeWith repeats that up the chain of frames until a step
 * suspends or a frame that is not one of these takes the outcome. Written in Kotlin so that Kotlin
 * frames as well as Java ones can extend it (resumeWith takes an inline Result).
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

abstract class Continuation3(@JvmField val completion: Continuation<Any?>?) : Continuation<Any?> {
    private var intercepted: Continuation<Any?>? = null

    abstract fun invokeSuspend(result: Any?): Any?

    open fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    override val context: CoroutineContext
        get() = completion!!.context

    fun intercepted(): Continuation<Any?> =
        intercepted ?: (context[ContinuationInterceptor]?.interceptContinuation(this) ?: this).also { intercepted = it }

    override fun resumeWith(result: Result<Any?>) {
        var current = this
        var param: Any? = result.exceptionOrNull()?.let { ResultChecks.failure(it) } ?: result.getOrNull()
        while (true) {
            val next = current.completion!!
            val outcome: Any? = try {
                current.invokeSuspend(param).also { if (it === COROUTINE_SUSPENDED) return }
            } catch (e: Throwable) {
                ResultChecks.failure(e)
            }
            if (next is Continuation3) {
                current = next
                param = outcome
            } else {
                // A raw failure held as a success value is a failed Result again.
                next.resumeWith(Result.success(outcome))
                return
            }
        }
    }
}
