/*
 * A user's round avatar (image URL, size in dp) beside their name, emitted with an explicit composer.
 */
package unnamed

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

object AvatarViews {
    /** [modifier] null means none; the other optional values (color, spacing, click) are not used by any caller. */
    @JvmStatic
    fun avatarRow(size: Float, name: String?, imageUrl: String?, modifier: Modifier?, color: Long, spacing: Float, onClick: Any?,
                  composer: Composer, changed: Int, defaults: Int) {
        val content: @Composable () -> Unit = {
            Row(modifier ?: Modifier, verticalAlignment = Alignment.CenterVertically) {
                ImageComposables.asyncImage(imageUrl, name, Modifier.size(size.dp).clip(CircleShape), currentComposer, 0, 0)
                BasicText(name.orEmpty(), Modifier.padding(start = 8.dp))
            }
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
