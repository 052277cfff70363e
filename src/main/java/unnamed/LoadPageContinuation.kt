/*
 * Collects the hint flow for one load direction into the given collector, after updating that
 * direction's load state under the section lock. A TERMINAL state leads straight to an empty flow;
 * otherwise any state that is not an error is reset to IDLE.
 */
package unnamed

class LoadPageContinuation(
    private val index: ListUpdateMode,
    private val flag: SectionStore
) : suspend (Collector, Int) -> Unit {

    override suspend fun invoke(value: Collector, result: Int) {
        val section = flag.state
        val lock = section.lock
        lock.acquire()
        val flow: ItemFlow = run {
            try {
                val storage = section.snapshot.loadStates
                if (storage.get(index) == ItemOrder.TERMINAL) {
                    return@run ArrayFlow(arrayOf<Hint>(), 3)
                }
                if (storage.get(index) !is ErrorState) {
                    storage.set(index, ItemOrder.IDLE)
                }
            } finally {
                // Runs in finally, so the lock is freed even on the early return of the empty
                // flow.
                lock.release(null)
            }
            val hints = flag.hintState.value as HintPair
            val hintFlow = when (index) {
                ListUpdateMode.PREPEND -> (hints.prepend as HintHolder).flow
                ListUpdateMode.APPEND -> (hints.append as HintHolder).flow
                else -> {
                    // Only PREPEND and APPEND carry hints; any other mode fails here.
                    Errors.fail("invalid load type for hints")
                    null
                }
            }
            EffectDispatchLambda(EffectDispatchLambda(hintFlow, if (result == 0) 0 else 1, 0), result, 1)
        }
        if (value is FailingCollector) {
            throw value.error
        }
        flow.collect(value)
    }
}
