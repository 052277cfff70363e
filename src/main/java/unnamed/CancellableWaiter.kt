/*
 * Continuation that a suspended call waits on until a callback resumes it, or until the job of
 * its context is cancelled. getResult gives the result when it came in before, and the
 * suspension marker otherwise; a later result then resumes the delegate.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException

class CancellableWaiter(private val resumeMode: Int, private val delegate: Continuation<Any?>) : Continuation<Any?> {
    private var result: Result<Any?>? = null
    private var suspended = false
    private var cancelHandler: ((Throwable?) -> Unit)? = null
    private var jobHandle: DisposableHandle? = null

    override val context: CoroutineContext
        get() = delegate.context

    /** Cancels this waiter as soon as the context's job starts cancelling. */
    @OptIn(InternalCoroutinesApi::class)
    fun initCancellability() {
        jobHandle = context[Job]?.invokeOnCompletion(onCancelling = true, invokeImmediately = true) { cause ->
            cancel(cause ?: CancellationException())
        }
    }

    fun invokeOnCancellation(handler: (Throwable?) -> Unit) {
        cancelHandler = handler
    }

    private fun cancel(cause: Throwable) {
        val handler = synchronized(this) { if (result != null) return else cancelHandler }
        handler?.invoke(cause)
        resumeWith(Result.failure(if (cause is CancellationException) cause else CancellationException(cause.message)))
    }

    override fun resumeWith(result: Result<Any?>) {
        val resumeNow = synchronized(this) {
            if (this.result != null) return
            this.result = result
            suspended
        }
        jobHandle?.dispose()
        if (resumeNow) delegate.resumeWith(result)
    }

    fun getResult(): Any? = synchronized(this) {
        val done = result
        if (done == null) {
            suspended = true
            COROUTINE_SUSPENDED
        } else {
            done.getOrThrow()
        }
    }
}
