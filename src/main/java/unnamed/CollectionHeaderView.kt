/*
 * Header of a collection (storyboard) page: the collection's title and, under it, its subtitle.
 */
package unnamed

import android.content.Context
import android.widget.LinearLayout
import flipboard.gui.FLTextView

class CollectionHeaderView(context: Context) : LinearLayout(context) {
    private val titleView = FLTextView(context)
    private val subtitleView = FLTextView(context)

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(subtitleView)
    }

    fun bind(section: Section) {
        titleView.text = section.getTitle()
        // Only a null subtitle falls back to the author display name; an empty, non-null subtitle
        // stays empty.
        val subtitle = section.subtitle ?: section.getMeta().authorDisplayName
        subtitleView.text = subtitle
        // Hidden on null or empty text, so the title then stands without a blank line under it.
        subtitleView.visibility = if (subtitle.isNullOrEmpty()) GONE else VISIBLE
    }
}
