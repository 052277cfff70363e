/*
 * A video tile of a TV home carousel (MultiTypeAdapter's TV_APP rows), built in code inside the
 * inflated carousel-item root: a 16:9 poster with the duration over it, the title, and the
 * publisher's avatar, name and the publish time. Large carousels get wider tiles; a tap plays the video.
 */
package unnamed

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

class TvItemViewHolder(val host: TvHomeHost, view: View) : ItemViewHolder(view) {
    lateinit var videoItem: VideoItem
    val imageView = ImageView(view.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    val durationView = TextView(view.context).apply { setTextColor(Color.WHITE); setBackgroundColor(0x99000000.toInt()) }
    val titleView = TextView(view.context).apply { maxLines = 2 }
    val authorAvatarView: ImageView? = ImageView(view.context)
    val authorView = TextView(view.context)
    val timeView: TextView? = TextView(view.context)
    /** A tap plays the tile's video (ClickOutHandler kind 17) from the TV home's activity, in the carousel's section. */
    val navigator = FragmentNavigator(ToastUtils.activityOf(view))
    val sectionId: String? = host.remoteId

    init {
        val density = view.resources.displayMetrics.density
        val width = ((if (host.itemType == TvItemType.ITEM_CAROUSEL_LARGE) 320 else 200) * density).toInt()
        val column = LinearLayout(view.context).apply { orientation = LinearLayout.VERTICAL }
        val poster = FrameLayout(view.context)
        poster.addView(imageView, FrameLayout.LayoutParams(width, width * 9 / 16))
        poster.addView(durationView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.BOTTOM))
        column.addView(poster)
        column.addView(titleView, LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT))
        val byline = LinearLayout(view.context).apply { gravity = Gravity.CENTER_VERTICAL }
        val avatar = (24 * density).toInt()
        byline.addView(authorAvatarView, LinearLayout.LayoutParams(avatar, avatar))
        byline.addView(authorView)
        byline.addView(timeView)
        column.addView(byline)
        val padding = (8 * density).toInt()
        column.setPadding(padding, padding, padding, padding)
        (view as ViewGroup).addView(column)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
