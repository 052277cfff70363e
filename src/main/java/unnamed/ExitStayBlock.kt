package unnamed

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import flipboard.app.R

/** The text of the custom-feed editor's exit prompt; [newFeed] tells a feed being created from one being edited. */
class ExitStayBlock(private val newFeed: Boolean) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val body: @Composable () -> Unit = {
            BasicText(
                if (newFeed) "Leave without creating your custom feed?" else "Leave without saving your changes?",
                style = TextStyle(color = colorResource(R.color.text_primary), fontSize = 16.sp),
            )
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer as Composer, 0)
        return Unit
    }
}
