/*
 * Text style of body text, such as a magazine's description (LambdaDispatcher kind 26).
 */
package unnamed

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

object BodyTextStyles {
    @JvmField
    val body = TextStyle(fontSize = 14.sp, lineHeight = 20.sp)
}
