/*
 * The sort drop-down of the custom-feed editor: the current sort's title, and while [expanded] one row per sort
 * option; picking one hands it to onSortChanged and closes the menu.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import flipboard.app.R

/**
 * Drop-down body called as a three-argument lambda. It reads expanded, which belongs to the
 * caller, and only ever sets it to false, so opening the menu is left to whoever else holds that
 * state.
 */
class SortOptionHandler(
    private val expanded: MutableState<Boolean>,
    private val editor: CustomFeedEditor,
    private val sort: SortOption,
    private val onSortChanged: ActionHandler3,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        // The menu is wrapped as a composable lambda and called directly with changed flags 0,
        // which gives Compose no skip hints for it.
        val body: @Composable () -> Unit = { Menu() }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer as Composer, 0)
        return Unit
    }

    @Composable
    private fun Menu() {
        val style = TextStyle(color = colorResource(R.color.text_primary), fontSize = 16.sp)
        Column(Modifier.fillMaxWidth()) {
            // The suffix character switches with expanded, so the title row shows whether the list
            // is open.
            BasicText(editor.getSortTitle(sort) + if (expanded.value) " \u25B4" else " \u25BE", Modifier.padding(vertical = 8.dp), style = style)
            if (expanded.value) {
                // Every SortOption value gets a row, the current one included, so picking the
                // current sort still calls onSortChanged.
                SortOption.values().forEach { option ->
                    BasicText(editor.getSortTitle(option), Modifier.fillMaxWidth().clickable {
                        // Closing comes before the callback, so the menu is shut even if
                        // onSortChanged throws.
                        expanded.value = false
                        onSortChanged(option)
                    }.padding(16.dp, 8.dp), style = style)
                }
            }
        }
    }
}
