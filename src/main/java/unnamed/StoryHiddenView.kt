/*
 * Stands in the place of a story the user hid: one centred line of text (id removed_text) that the caller fills
 * with the reason, such as "Story hidden".
 */
package unnamed

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import flipboard.app.R
import flipboard.model.FeedItem

class StoryHiddenView(context: Context) : FrameLayout(context), FeedItemView {
    init {
        val text = TextDisplay(context, null)
        text.id = R.id.removed_text
        text.gravity = Gravity.CENTER
        addView(text, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun getItem(): FeedItem? = null

    override fun getView(): View = this
}
