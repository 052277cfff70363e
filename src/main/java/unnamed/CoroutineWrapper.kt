/*
 * Collects an upstream flow through a collector chosen by kind. The remaining kind wraps the
 * collector in a ValueCollector tagged 9 for a SectionCoverView. (Kinds 0 and 1, kotlinx's
 * onCompletion and catch operators, are in CoroutineWrapperLibraryKinds.kt; kind 2 in
 * CoroutineWrapperUnreachableKinds.kt.)
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

public class CoroutineWrapper(val upstream: Flow<Any?>, val argument: Any, val kind: Byte) : Flow<Any?> {
    public override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            else -> (upstream as StateFlow<Any?>).collect(ValueCollector(collector, argument as SectionCoverView, 9))
        }
    }
}
