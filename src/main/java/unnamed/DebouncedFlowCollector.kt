/*
 * Debounces values collected from outerB with a fixed 750 ms window and passes to downstream only
 * the last value that arrived before a quiet period. A producer coroutine feeds values through a
 * channel, and a select loop races the pending value's timeout against the next arrival. When
 * upstream ends, the pending value is flushed before the loop stops.
 */
package unnamed

class DebouncedFlowCollector(
    val outerA: FlowState,
    val outerB: SuspendFlow
) {
    suspend operator fun invoke(scope: CoroutineScope, downstream: FlowCollector<Any?>) {
        // Upstream values are handed over through a rendezvous channel
        val producer: suspend ProducerScope<Any?>.() -> Unit = {
            outerB.collect { value -> send(value ?: NULL) }
        }
        val values = ProducerCoroutine(
            newCoroutineContext(scope, EmptyCoroutineContext),
            createChannel(0, 4, BufferOverflow.SUSPEND)
        )
        CoroutineStart.DEFAULT.invoke(producer, values, values)

        // Null means nothing is pending, so a real null from upstream travels as the NULL
        // sentinel; DONE ends the loop.
        var lastValue: Any? = null
        while (lastValue !== DONE) {
            var timeoutMs = 0L
            if (lastValue != null) {
                timeoutMs = 750L
                require(timeoutMs >= 0L) { "Debounce timeout should not be negative" }
                if (timeoutMs == 0L) {
                    downstream.emit(if (lastValue === NULL) null else lastValue)
                    lastValue = null
                }
            }
            // Either the pending value times out or a new one arrives
            select<Unit> {
                if (lastValue != null) {
                    onTimeout(timeoutMs) {
                        downstream.emit(if (lastValue === NULL) null else lastValue)
                        lastValue = null
                    }
                }
                values.onReceiveCatching { result ->
                    val received = result.getOrNull()
                    if (received != null) {
                        lastValue = received
                    } else {
                        // A failed channel rethrows its error; a normal close flushes any pending
                        // value first.
                        result.exceptionOrNull()?.let { throw it }
                        if (lastValue != null) {
                            downstream.emit(if (lastValue === NULL) null else lastValue)
                        }
                        lastValue = DONE
                    }
                }
            }
        }
    }
}
