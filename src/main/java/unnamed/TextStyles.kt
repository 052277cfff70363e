/*
 * Text styles of labels.
 */
package unnamed

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object TextStyles {
    @JvmField
    val defaultStyle = TextStyle.Default

    /** Section labels and the custom feed's title. */
    @JvmField
    val label = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold)

    /** Style with the given font size and line height, in sp. */
    @JvmStatic
    fun sized(fontSize: Int, lineHeight: Int): TextStyle = TextStyle(fontSize = fontSize.sp, lineHeight = lineHeight.sp)

    /** Bold style with the given font size, in sp. */
    @JvmStatic
    fun bold(fontSize: Int): TextStyle = TextStyle(fontSize = fontSize.sp, fontWeight = FontWeight.Bold)
}
