/*
 * Text styles of secondary text.
 */
package unnamed

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

object SecondaryTextStyles {
    /**
     * JvmField lets Java code read these as static fields instead of through getters.
     */
    @JvmField
    val BODY = TextStyle(fontSize = 14.sp)

    @JvmField
    val CAPTION = TextStyle(fontSize = 12.sp)
}
