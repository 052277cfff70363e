/*
 * A text's last layout, kept so that a tap can be matched to the character under it (DispatchAction's
 * default kind): layout.indexAt takes the tap's packed offset.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextLayoutResult

class LayoutSnapshot(@JvmField val layout: TextLayoutIndex)

class TextLayoutIndex(val result: TextLayoutResult) {
    /** The index of the character at [packed], a Compose Offset's packed value. */
    fun indexAt(packed: Long): Int = result.getOffsetForPosition(Offset(packed))
}
