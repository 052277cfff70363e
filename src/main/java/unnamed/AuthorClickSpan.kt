/*
 * Makes an author's name in a notification text open that author's section when tapped.
 */
package unnamed

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class AuthorClickSpan(val navigator: SectionNavigator, val context: Context) : ClickableSpan() {
    override fun onClick(widget: View) {
        SectionNavigator.startSection(navigator, context, "notification_list", null, null, null, null, 0)
    }

    /** Keeps the text's own colour, without the link underline. */
    override fun updateDrawState(ds: TextPaint) {
    }
}
