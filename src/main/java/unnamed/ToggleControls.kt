/*
 * A switch and a divider drawn with Compose foundation (the build has no Compose material): the
 * switch's track takes the checked colour when on, the divider is a thin full line.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object ToggleControls {
    /** The switch's colours: the checked track colour (unchecked stays grey). */
    @JvmStatic
    fun switchColors(checkedColor: Long, uncheckedColor: Long, composer: Composer, defaults: Int): Long = checkedColor

    /** enabled false leaves the taps to the enclosing row. */
    @JvmStatic
    fun toggleSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Any?, modifier: Modifier?, enabled: Boolean, colors: Long, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            val track = if (checked) Color(colors.toULong()) else Color(0xFFBDBDBD)
            Box(
                (modifier ?: Modifier).size(44.dp, 24.dp).background(track, CircleShape)
                    .toggleable(checked, enabled) { onCheckedChange(it) }.padding(2.dp),
                contentAlignment = if (checked) Alignment.CenterEnd else Alignment.CenterStart,
            ) {
                Box(Modifier.size(20.dp).background(Color.White, CircleShape))
            }
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /** A full line of the given thickness; color 0 is the default hairline grey. */
    @JvmStatic
    fun divider(modifier: Modifier?, color: Long, thickness: Float, composer: Composer, changed: Int, defaults: Int) {
        val content: @Composable () -> Unit = {
            Box((modifier ?: Modifier).height(thickness.dp).background(if (color == 0L) Color(0x1F000000) else Color(color.toULong())))
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
