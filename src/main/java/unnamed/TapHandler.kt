/*
 * Pointer handler that turns a tap on laid-out text into a click at the tapped character offset.
 */
package unnamed

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.text.TextLayoutResult

class TapHandler(
    private val layoutState: MutableState<Any?>,
    private val onClick: Function1<Any?, Any?>,
    private val kind: Byte,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures { position ->
            val layout = layoutState.value as TextLayoutResult?
            if (layout != null) {
                onClick(layout.getOffsetForPosition(position))
            }
        }
    }
}
