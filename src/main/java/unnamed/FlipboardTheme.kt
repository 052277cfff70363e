/*
 * The colors of the app's Compose screens (the service connect screen): FlipboardTheme lays its
 * content out in a full-size column on the scheme's background and hands the scheme down, so
 * that the header and buttons below take its colors. FlipboardTheme.colorScheme is the app's own
 * (red on white); a connected service brings its own scheme.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

class ColorScheme(val primary: Color, val onPrimary: Color, val background: Color, val onBackground: Color)

object FlipboardTheme {
    val colorScheme = ColorScheme(Color(0xFFE12828), Color.White, Color.White, Color(0xFF212121))

    /** Mastodon's brand purple, for the screen of a connected Mastodon service. */
    val mastodonColorScheme = ColorScheme(Color(0xFF6364FF), Color.White, Color.White, Color(0xFF212121))

    val LocalColorScheme = staticCompositionLocalOf { colorScheme }
}

@Composable
fun FlipboardTheme(colorScheme: ColorScheme, content: @Composable ColumnScope.() -> Unit) {
    CompositionLocalProvider(FlipboardTheme.LocalColorScheme provides colorScheme) {
        Column(Modifier.fillMaxSize().background(colorScheme.background), content = content)
    }
}
