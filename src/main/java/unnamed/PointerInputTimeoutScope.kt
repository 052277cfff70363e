/*
 * Acts as the receiver for a pointer-input handler and as the continuation that completes it: when
 * the handler finishes, the scope removes itself from the node's handler list and resumes the
 * outer continuation. awaitPass parks its caller and records the requested pass. withTimeout
 * starts a delayed job in the node's scope that fails the parked call with AwaitTimeoutException,
 * and cancels that job when the block ends.
 */
package unnamed

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class PointerInputTimeoutScope(
    private val measureScope: PointerInputNode,
    private val continuation: CancellableContinuation<Unit>,
) : PixelDensity by measureScope, Continuation<Unit> {
    // Pending awaitPass call, resumed with the next event or with a timeout failure
    var resumeContinuation: CancellableContinuation<Any?>? = null
    var pass: PlaybackStage = PlaybackStage.Main

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    override fun resumeWith(result: Result<Unit>) {
        // The removal happens under the node's lock, so it cannot clash with other code that walks
        // or changes the handler list.
        synchronized(measureScope.pointerHandlersLock) { measureScope.pointerHandlers.remove(this) }
        continuation.resumeWith(result)
    }

    suspend fun <T> withTimeout(
        timeMillis: Long,
        block: suspend PointerInputTimeoutScope.() -> T,
    ): T {
        // A zero or negative timeout fails any already parked awaitPass at once, before the block
        // runs.
        if (timeMillis <= 0L) {
            resumeContinuation?.resumeWith(Result.failure(AwaitTimeoutException(timeMillis)))
        }
        val job = measureScope.nodeScope().launch {
            delay(timeMillis)
            resumeContinuation?.resumeWith(Result.failure(AwaitTimeoutException(timeMillis)))
        }
        try {
            return block()
        } finally {
            // The job is cancelled in finally, so a block that ends early or throws leaves no
            // timer that could later fail an unrelated awaitPass.
            job.cancel(TimeoutCancel.cause)
        }
    }

    suspend fun <T> withTimeoutOrNull(
        timeMillis: Long,
        block: suspend PointerInputTimeoutScope.() -> T,
    ): T? = try {
        withTimeout(timeMillis, block)
    } catch (e: AwaitTimeoutException) {
        // Only the timeout exception becomes null; any other failure still propagates.
        null
    }

    suspend fun awaitPass(pass: PlaybackStage): Any? = suspendCancellableCoroutine { awaiter ->
        this.pass = pass
        resumeContinuation = awaiter
    }

    // Half of the room by which the minimum touch target exceeds the node size, per axis, packed as two float bit patterns
    fun centerOffset(): Long {
        // With a 48 by 48 touch target and a 40 by 30 node, the result packs 4 and 9. A node
        // larger than the target on an axis gives 0 on that axis. The node size is packed as
        // integers, while the target is packed as float bits.
        val size = measureScope.toSize(HitTestHelper.layoutNodeOf(measureScope).viewConfiguration.minimumTouchTargetSize())
        val nodeSize = measureScope.size
        val horizontal = maxOf(0.0f, Float.fromBits((size shr 32).toInt()) - (nodeSize shr 32).toInt()) / 2.0f
        val vertical = maxOf(0.0f, Float.fromBits((size and 0xffffffffL).toInt()) - (nodeSize and 0xffffffffL).toInt()) / 2.0f
        return (horizontal.toRawBits().toLong() shl 32) or (vertical.toRawBits().toLong() and 0xffffffffL)
    }

    fun viewConfiguration(): TouchConfiguration {
        return HitTestHelper.layoutNodeOf(measureScope).viewConfiguration
    }
}
