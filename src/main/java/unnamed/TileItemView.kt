/*
 * Tile for one suggested section: image on top, then a title and two subtitle lines. TileItemBinder
 * fills it and records the section and item that a tap opens.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import flipboard.model.FeedItem

open class TileItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var suggestedSection: Section? = null
    var tileItem: FeedItem? = null
    var imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    var titleView = TextView(context)
    var primarySubTitleView = TextView(context)
    var secondarySubTitleView = TextView(context)

    init {
        orientation = VERTICAL
        val imageSize = resources.displayMetrics.widthPixels / 4
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, imageSize))
        addView(titleView)
        addView(primarySubTitleView)
        addView(secondarySubTitleView)
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
