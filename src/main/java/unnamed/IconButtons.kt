/*
 * Icon button: a drawable tinted in the given color and alpha, clickable.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource

object IconButtons {
    @JvmStatic
    fun iconButton(
        icon: Int,
        onClick: Callback,
        modifier: Modifier,
        contentDescription: String?,
        selected: Boolean,
        selectedIcon: Any?,
        tint: Long,
        alpha: Float,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        // The icon is drawn from its resource id, and the modifier gets the alpha before the click
        // handler. Color(ULong) reads tint as Compose's packed color value, not as an ARGB int.
        val content: @Composable () -> Unit = {
            Image(
                painterResource(icon), contentDescription, modifier.alpha(alpha).clickable { onClick.invoke() },
                colorFilter = ColorFilter.tint(Color(tint.toULong())),
            )
        }
        // The composable lambda is cast to its compiled (Composer, Int) form and invoked at once
        // with the caller's composer and zero changed flags.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
