/*
 * The custom-feed editor's drop-down box (a tap toggles [expanded] through onExpandedChange; the content draws the
 * menu) and its alert dialog (text, then a dismiss and a confirm button).
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import flipboard.app.R
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

object SwitchRow {
    @JvmStatic
    fun dropdownBox(expanded: Boolean, onExpandedChange: ActionHandler3, modifier: Modifier, content: Any, composer: Composer, changed: Int) {
        // The tap passes the negation of the expanded value captured at this call, so the caller
        // must recompose with the new value for the next tap to flip it back.
        val body: @Composable () -> Unit = {
            Box(modifier.clickable { onExpandedChange(!expanded) }) {
                // content is called as a function of the BoxScope receiver, the current composer
                // and 0 as its changed flags; content of another shape fails with a
                // ClassCastException only when composed.
                @Suppress("UNCHECKED_CAST")
                (content as Function3<Any?, Any?, Any?, Any?>).invoke(this as BoxScope, currentComposer, 0)
            }
        }
        // The composable lambda is cast to its function form and called with the caller's composer
        // and 0.
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    @JvmStatic
    fun alertDialog(onDismissRequest: Action, dismissText: String, onDismiss: Action, icon: Any?, confirmText: String, onConfirm: Action, properties: DialogProperties,
                    text: Any, containerColor: Long, textColor: Long, shape: Any?, a: Boolean, b: Boolean, composer: Composer, changed: Int, defaults: Int) {
        val body: @Composable () -> Unit = {
            Dialog({ onDismissRequest() }, properties) {
                // The background and its 8 dp rounded shape come before padding, so the 24 dp
                // inset lies inside the coloured area.
                Column(Modifier.background(colorResource(R.color.surface_primary), RoundedCornerShape(8.dp)).padding(24.dp)) {
                    @Suppress("UNCHECKED_CAST")
                    (text as Function2<Any?, Any?, Any?>).invoke(currentComposer, 0)
                    // Arrangement.End with the dismiss button added first puts the confirm button
                    // at the right edge.
                    Row(Modifier.fillMaxWidth().padding(top = 16.dp), horizontalArrangement = Arrangement.End) {
                        DialogButton(dismissText, onDismiss)
                        DialogButton(confirmText, onConfirm)
                    }
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    @Composable
    private fun DialogButton(label: String, onClick: Action) {
        // clickable comes before padding, so the touch area includes the 12 by 8 dp space around
        // the label.
        BasicText(label, Modifier.clickable { onClick() }.padding(12.dp, 8.dp),
            style = TextStyle(color = colorResource(R.color.brand_red), fontSize = 14.sp, fontWeight = FontWeight.Bold))
    }
}
