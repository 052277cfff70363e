/*
 * Text styles of the custom-feed editor by size: descriptions and the name prompt.
 */
package unnamed

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

object TextSizes {
    @JvmField
    val description = TextStyle(fontSize = 14.sp, lineHeight = 20.sp)

    @JvmField
    val placeholder = TextStyle(fontSize = 20.sp, lineHeight = 26.sp)
}
