/*
 * A row of a simple list (MultiTypeAdapter's SIMPLE_LIST, such as the section content guide): a
 * secondary row is a heading; a primary row shows an image, a title and a description and reacts
 * to taps.
 */
package unnamed

import android.widget.ImageView

interface ListRowItem {
    val isSecondary: Boolean get() = false
    val title: CharSequence?
    val description: CharSequence? get() = null
    val onClick: (() -> Any?)? get() = null
    val onLongClick: (() -> Any?)? get() = null

    /** Shows the row's image in view; rows without one hide it. */
    fun bindImage(view: ImageView) {
        view.visibility = android.view.View.GONE
    }
}

/** A heading over the rows of one group. */
class ContentGuideHeader(override val title: CharSequence?) : ListRowItem {
    override val isSecondary get() = true
}

/** A row that opens a section; a circle image marks a person. */
class ContentGuideCard(
    override val title: CharSequence?,
    override val description: CharSequence? = null,
    val imageUrl: String? = null,
    val remoteId: String? = null,
    val image: flipboard.model.Image? = null,
    val placeholderResId: Int = 0,
    val isCircle: Boolean = false,
    override val onClick: (() -> Any?)? = null,
    override val onLongClick: (() -> Any?)? = null
) : ListRowItem {
    override fun bindImage(view: ImageView) {
        view.visibility = android.view.View.VISIBLE
        view.clipToOutline = isCircle
        view.outlineProvider = if (isCircle) CircleOutline else android.view.ViewOutlineProvider.BACKGROUND
        val request = ImageLoader.with(view.context)
        request.placeholderResId = placeholderResId
        if (image != null) request.setImage(image) else request.url = imageUrl
        request.loadInto(view)
    }

    private object CircleOutline : android.view.ViewOutlineProvider() {
        override fun getOutline(view: android.view.View, outline: android.graphics.Outline) {
            outline.setOval(0, 0, view.width, view.height)
        }
    }
}

/** A row that runs an action, such as "Add sources". */
open class ActionRow(
    override val title: CharSequence?,
    override val description: CharSequence?,
    override val onClick: (() -> Any?)?
) : ListRowItem
