/*
 * A flow collector that hands each value on to the downstream collector in the form its target needs (built by
 * CoroutineWrapper). Kind 9: the ids of the sections whose notifications are on (SessionLauncher.stateFlow) become
 * whether the cover's section (a SectionCoverView) is among them.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ValueCollector(val downstream: FlowCollector<Any?>, val target: Any, val kind: Byte) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val section = (target as SectionCoverView).section
        downstream.emit(section != null && (value as List<*>).contains(section.toc.remoteid))
    }
}
