/*
 * Buttons of the custom-feed editor: text buttons (ButtonStyle.Filled in brand red, Outlined in the primary text
 * colour; dimmed and inert when disabled), icon buttons and the header's action button; and the exit dialog's
 * window properties.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import flipboard.app.R

object TypeSystemBase {
    /**
     * DialogProperties with every option left at its default.
     */
    @JvmField
    val dialogDefaults = DialogProperties()

    /**
     * Outlined uses text_primary. Filled and a null style both use brand_red.
     */
    @JvmStatic
    fun textButton(label: String, onClick: Action, modifier: Modifier, enabled: Boolean, style: ButtonStyle?, composer: Composer, changed: Int, defaults: Int) {
        // A disabled button keeps its colour at alpha 0.38, and clickable(enabled = false) drops
        // its taps.
        val content: @Composable () -> Unit = {
            val color = colorResource(if (style == ButtonStyle.Outlined) R.color.text_primary else R.color.brand_red)
            BasicText(label, modifier.clickable(enabled = enabled) { onClick() }.padding(8.dp),
                style = TextStyle(color = if (enabled) color else color.copy(alpha = 0.38f), fontSize = 14.sp, fontWeight = FontWeight.Bold))
        }
        // The composable lambda is called as a function of (Composer, Int), so its content
        // composes into the caller's composer.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /** [icon] is a drawable resource; [enabled] is true unless bit 4 of [defaults] is clear. */
    @JvmStatic
    fun iconButton(icon: Int, onClick: Action, modifier: Modifier?, contentDescription: String?, enabled: Boolean, size: Any?, tint: Long, composer: Composer, changed: Int, defaults: Int) {
        // With enabled false, defaults 16 gives on true and defaults 0 gives on false. A true
        // enabled is never overridden.
        val on = enabled || defaults and 16 != 0
        // A 48dp tappable box with the 24dp icon centred in it.
        val content: @Composable () -> Unit = {
            Box(
                (modifier ?: Modifier).size(48.dp).clickable(enabled = on) { onClick() }, contentAlignment = Alignment.Center,
            ) {
                // tint holds packed Color bits, and toULong rebuilds the Color from them
                // unchanged.
                Image(painterResource(icon), contentDescription, Modifier.size(24.dp), colorFilter = ColorFilter.tint(Color(tint.toULong())))
            }
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /** The header's button: [text] in brand red, "…" while [loading], inert when disabled or loading. */
    @JvmStatic
    fun actionButton(text: String, icon: Any?, onClick: Action, modifier: Modifier, loading: Boolean, enabled: Boolean, elevation: Float, shape: Any?, colors: Any?,
                     composer: Composer, changed: Int, defaults: Int) {
        // Loading shows an ellipsis and blocks taps but keeps full colour. Only a disabled button
        // dims.
        val content: @Composable () -> Unit = {
            val color = colorResource(R.color.brand_red)
            BasicText(if (loading) "\u2026" else text, modifier.clickable(enabled = enabled && !loading) { onClick() }.padding(8.dp),
                style = TextStyle(color = if (enabled) color else color.copy(alpha = 0.38f), fontSize = 16.sp, fontWeight = FontWeight.Bold))
        }
        // Run in the caller's composer, as in textButton.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
