/*
 * Loads one page of section events in a chosen direction, running as a suspend function on a
 * CoroutineScope. Under the state holder's mutex, it reads the current state and pairs that
 * state's prepend or append events with a SnapshotStartAction. It then passes the resulting flow
 * to the store's collectLoadEvents with the matching LoadDirection.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class SectionPrependAppendTask(
    private val store: SectionStore,
    private val variant: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Variant 0 feeds prepend events, any other value feeds append events
        when (variant.toInt()) {
            0 -> {
                val holder = store.stateHolder
                val mutex = holder.mutex
                mutex.lock()
                // The event flow is built while holding the lock and collected after releasing it
                val flow = try {
                    val state = holder.state
                    val events = state.prependEvents.toFlow()
                    val startAction = SnapshotStartAction(state, null, 1.toByte())
                    StartActionFlow(startAction, events)
                } finally {
                    mutex.unlock(null)
                }
                store.collectLoadEvents(flow, LoadDirection.PREPEND)
            }
            else -> {
                val holder = store.stateHolder
                val mutex = holder.mutex
                mutex.lock()
                val flow = try {
                    val state = holder.state
                    val events = state.appendEvents.toFlow()
                    val startAction = SnapshotStartAction(state, null, 0.toByte())
                    StartActionFlow(startAction, events)
                } finally {
                    mutex.unlock(null)
                }
                store.collectLoadEvents(flow, LoadDirection.APPEND)
            }
        }
    }
}
