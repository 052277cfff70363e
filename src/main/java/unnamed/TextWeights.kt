/*
 * Text styles of the custom-feed editor by weight: header titles and subtitles.
 */
package unnamed

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object TextWeights {
    @JvmField
    val title = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold)

    @JvmField
    val subtitle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium)
}
