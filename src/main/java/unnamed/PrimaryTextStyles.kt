/*
 * Text styles of primary text.
 */
package unnamed

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * TITLE and EMPHASIS share the 16sp size and differ only in TITLE's bold weight.
 */
object PrimaryTextStyles {
    @JvmField
    val TITLE = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold)

    @JvmField
    val EMPHASIS = TextStyle(fontSize = 16.sp)
}
