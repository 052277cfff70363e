/*
 * Puts an atomic counter, a flow holder and a mutex behind CounterApi, with plain and try-lock
 * runs of a block.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger

class CounterRepository(x: String) : CounterApi {
    val mutex: Mutex2 = Mutex2()

    val counter: PolymorphicHandler
    val counterFlow: ScopeHolder

    /**
     * The argument is ignored; returns the new count boxed as Any.
     */
    override fun increment(n: UserProfileCoroutine): Any {
        return (counter.payload as AtomicInteger).incrementAndGet()
    }

    override suspend fun current(): Int {
        return (counter.payload as AtomicInteger).get()
    }

    override fun flow(): SuspendFlow {
        return counterFlow
    }

    /**
     * The block runs whether or not the lock was taken and is told which; the unlock happens only
     * if it was.
     */
    override suspend fun <T> withTryLock(block: suspend (Boolean) -> T): T {
        val holder1 = mutex.tryLock()
        try {
            return block(holder1)
        } finally {
            if (holder1) {
                mutex.unlock(null)
            }
        }
    }

    /**
     * Unlocks even when action throws, and the exception then propagates.
     */
    override suspend fun <T> withLock(action: suspend () -> T): T? {
        mutex.lock()
        var result: T? = null
        try {
            result = action()
        } finally {
            mutex.unlock(null)
        }
        return result
    }

    init {
        counter = PolymorphicHandler(8.toByte())
        counterFlow = ScopeHolder(FlowProducer(2, null, 2.toByte()), 6.toByte())
    }
}
