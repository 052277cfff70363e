/*
 * Text styles of labels.
 */
package unnamed

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

object TextStyles {
    @JvmField
    val defaultStyle = TextStyle.Default

    /** Style with the given font size and line height, in sp. */
    @JvmStatic
    fun sized(fontSize: Int, lineHeight: Int): TextStyle = TextStyle(fontSize = fontSize.sp, lineHeight = lineHeight.sp)
}
