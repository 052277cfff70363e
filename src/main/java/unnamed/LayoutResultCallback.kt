/*
 * Keeps a text's latest layout in a state and passes it on to the caller's callback.
 */
package unnamed

import androidx.compose.runtime.MutableState

class LayoutResultCallback(
    private val layoutState: MutableState<Any?>,
    private val callback: Function1<Any?, Any?>?,
    private val kind: Byte,
) : (Any?) -> Any? {
    override fun invoke(layout: Any?): Any? {
        layoutState.value = layout
        return callback?.invoke(layout)
    }
}
