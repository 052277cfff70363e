/*
 * A round avatar (the image at [avatarUrl]) with a thin border, for the custom-feed editor's owner row.
 */
package unnamed

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Draws a round, bordered avatar with no background fill and no click handling, through the same
 * asyncImage call that AvatarComposables uses.
 */
object AvatarImages {
    @JvmStatic
    fun avatar(size: Float, name: String?, avatarUrl: String?, modifier: Modifier?, contentDescription: String?, placeholder: Any?, textSize: Long, background: Any?,
               borderColor: Long, borderWidth: Float, showInitial: Boolean, onClick: Any?, composer: Composer, changed: Int, changed1: Int, defaults: Int) {
        // A borderWidth of zero or less still gets a 1 dp ring: 0f gives 1.dp and 2f gives 2.dp,
        // so the ring always shows.
        val avatarModifier = (modifier ?: Modifier).size(size.dp).clip(CircleShape)
            .border(if (borderWidth > 0f) borderWidth.dp else 1.dp, Color(borderColor.toULong()), CircleShape)
        ImageComposables.asyncImage(avatarUrl, contentDescription ?: name, avatarModifier, composer, 0, 0)
    }
}
