/*
 * Resumes a waiter when a channel closes; kind 25 is the close handler of awaitClose.
 */
package unnamed

class ResumeLambda(private val waiter: CancellableWaiter, private val kind: Byte) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        waiter.resumeWith(Result.success(Unit))
    }
}
