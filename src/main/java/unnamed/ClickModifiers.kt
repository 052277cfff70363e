/*
 * Click modifiers for Java composable bodies (the library's clickable has a mangled name).
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

object ClickModifiers {
    @JvmStatic
    fun clickable(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: () -> Any?): Modifier =
        modifier.clickable(enabled, onClickLabel) { onClick() }
}
