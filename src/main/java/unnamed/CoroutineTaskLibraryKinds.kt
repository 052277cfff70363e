/*
 * Library code that the original build merged into CoroutineTask (Compose's snapshotFlow: re-reading a state
 * block on every snapshot signal). Left out of the build because it needs the library's internals; nothing in the
 * app constructs this kind.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

object CoroutineTaskLibraryKinds {
            // Emits the read value again whenever it changes after a signal.
    fun otherKinds(receiver: Any?, extra: Any?): Any? = run {
                val reader = extra as ValueReader
                val collector = receiver as FlowCollector<Any?>
                val tracker = ReadTracker(6, false)
                tracker.registration = DefaultObserverHandle()
                // The channel is removed from the tracker's registration in the finally block, so
                // it must exist before the loop starts.
                val signals = createSignalChannel(1, 6, null)
                try {
                    // The first read is always emitted, even before any signal arrives.
                    var last = tracker.read(signals, reader)
                    collector.emit(last)
                    // The loop has no exit of its own and ends only through cancellation or an
                    // exception, which still runs the cleanup below.
                    while (true) {
                        signals.awaitSignal()
                        val next = tracker.read(signals, reader)
                        // Reads equal to the last emitted value are dropped; reads of 1, 1, 2 emit
                        // 1 and then 2.
                        if (next != last) {
                            collector.emit(next)
                            last = next
                        }
                    }
                } finally {
                    (tracker.registration as ObserverHandle?)?.removeChannel(signals)
                    val handle = tracker.registration as ObserverHandle?
                    if (handle == null) {
                        illegalState("Called dispose on a manager that has been disposed of")
                    }
                    handle!!.dispose()
                    // Clearing the registration means a later cleanup finds no handle and reports
                    // it through illegalState.
                    tracker.registration = null
                }
            }
}
