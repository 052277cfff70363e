/*
 * Text style of labels.
 */
package unnamed

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Holds one shared Compose text style for labels: 12 sp at medium weight.
 */
object LabelTextStyles {
    @JvmField
    val LABEL = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium)
}
