/*
 * The holder of a compact row (R.layout.generic_item_tiny) of TinyItemAdapter: the row's views, the row it shows,
 * its header (title, image, the section link a tap opens) and its time line (binder).
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.flipboard.data.models.ValidImage
import com.flipboard.data.models.ValidSectionLink
import flipboard.app.R
import flipboard.model.FeedItem

class TinyViewHolder(val actions: ItemActions, val section: Section, view: View) : RecyclerView.ViewHolder(view) {
    @JvmField val title: TextView = view.findViewById(R.id.generic_item_tiny_title)
    @JvmField val subtitle: TextView = view.findViewById(R.id.generic_item_tiny_subtitle)
    @JvmField val body: TextView = view.findViewById(R.id.generic_item_tiny_body)
    @JvmField val badge: TextView = view.findViewById(R.id.generic_item_tiny_badge)
    @JvmField val divider: View = view.findViewById(R.id.generic_item_tiny_divider)
    @JvmField val icon: View = view.findViewById(R.id.generic_item_tiny_icon)
    private val image: ImageView = view.findViewById(R.id.generic_item_tiny_image)
    @JvmField val binder = TimeLineBinder(view.findViewById(R.id.generic_item_tiny_time))
    /** The row shown, and the item it stands for (set at each bind). */
    @JvmField var item: TinyItem? = null
    @JvmField var shownItem: ValidItem? = null

    /** Title, first image, and the section link that a tap on the row opens. */
    fun bindHeader(text: String?, link: ValidSectionLink?, feedItem: FeedItem?, images: List<*>) {
        title.text = text
        val first = images.firstOrNull() as ValidImage?
        image.visibility = if (first != null) View.VISIBLE else View.GONE
        if (first != null) ImageLoader.with(itemView.context).setValidImage(first).loadInto(image)
        itemView.setOnClickListener(if (link != null) View.OnClickListener { LinkHelper.openLink(link, true, section.toc.remoteid) } else null)
    }

    /** The row's time line: when the row last changed (else when its item was made), white over a custom background. */
    class TimeLineBinder(private val time: TextView) {
        fun bind(feedItem: FeedItem?, updatedAt: Long?) {
            val at = updatedAt ?: feedItem?.dateCreated?.times(1000)
            time.text = if (at != null) DateFormatter.formatRelative(time.context, at) else null
        }

        fun applyTint(customBackground: Boolean, unused: Boolean) {
            time.setTextColor(if (customBackground) -1 else ToastUtils.getAttrColor(R.attr.textSecondary, time.context))
        }
    }
}

/** A row of TinyItemAdapter: the item it shows (a post, a section link or a profile), its text, and when it last changed. */
class TinyItem(@JvmField val content: ValidItem, @JvmField val text: CharSequence?, @JvmField val updatedAt: Long?)
