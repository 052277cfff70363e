/*
 * A flow collector with two roles, chosen by the order of the constructor arguments. One role tags
 * each value with a running index taken from the shared counter. The other forwards only entries
 * whose index is above the counter.
 */
package unnamed

class IndexingFlow : ValueCollector {
    val kind: Byte
    val upstream: ValueCollector
    val counter: IntCounter

    constructor(upstream: ValueCollector, counter: IntCounter) {
        kind = 1
        this.upstream = upstream
        this.counter = counter
    }

    constructor(counter: IntCounter, upstream: ValueCollector) {
        kind = 0
        this.counter = counter
        this.upstream = upstream
    }

    override suspend fun emit(value: Any?) {
        when (kind.toInt()) {
            0 -> emitIfNewer(value as IndexedEntry)
            else -> {
                // Give incoming values a running index.
                val ix = counter.value++
                if (ix < 0) throw ArithmeticException("Index overflow has happened")
                upstream.emit(IndexedEntry(ix, value))
            }
        }
    }

    /**
     * For each incoming indexed value, emits it if it's index is greater than [counter]
     * and updates [counter] to the index of the emitted value.
     */
    suspend fun emitIfNewer(
        value: IndexedEntry
    ) {
        // If the counter is 2, entries with index 1 and 2 are dropped and entry 3 is forwarded,
        // which leaves the counter at 3. An entry with index 0 passes only if the counter starts
        // below 0.
        if (value.index > counter.value) {
            upstream.emit(value.value)
            counter.value = value.index
        }
    }
}
