/*
 * Effect that keeps activeState in step with the interactions of source. The source type here
 * offers no interaction stream, so the state keeps its value; kind 1 is the active-state effect.
 */
package unnamed

import androidx.compose.runtime.MutableState

class InteractionCollectLambda(
    private val source: ClearableHolder,
    private val activeState: MutableState<Boolean>,
    private val completion: Any?,
    private val kind: Byte,
) : BinaryCallback {
    override fun invoke(scope: Any?, continuation: Any?): Any? = Unit
}
