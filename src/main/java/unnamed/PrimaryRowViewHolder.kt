/*
 * Holders of MultiTypeAdapter's simple-list rows (ListRowItem), built in code: a primary row is an
 * image beside a title and a description; a secondary row is a heading.
 */
package unnamed

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import flipboard.app.R

/**
 * Only titleView is required. The description and image are nullable so SecondaryRowViewHolder can
 * reuse bind with a lone heading, where bind then sets just the title and the click handlers.
 */
open class PrimaryRowViewHolder(view: View, val titleView: TextView, val descriptionView: TextView?, val imageView: ImageView?) : ItemViewHolder(view) {

    /**
     * The private constructor receives the new LinearLayout so it can serve as the item view and
     * also be filled in the init block.
     */
    constructor(parent: ViewGroup) : this(parent, LinearLayout(parent.context))

    private constructor(parent: ViewGroup, row: LinearLayout) : this(
        row.apply {
            orientation = LinearLayout.HORIZONTAL
            // The sides get one spacing and the top and bottom half of it: a spacing_16 of 48px
            // gives 48 and 24.
            val padding = parent.resources.getDimensionPixelSize(R.dimen.spacing_16)
            setPadding(padding, padding / 2, padding, padding / 2)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        },
        TextView(parent.context),
        TextView(parent.context),
        ImageView(parent.context)
    ) {
        // The image is a square three spacings wide with a margin of one spacing at its end. A
        // 48px spacing gives a 144px image and a 48px margin.
        val size = parent.resources.getDimensionPixelSize(R.dimen.spacing_16) * 3
        imageView!!.scaleType = ImageView.ScaleType.CENTER_CROP
        row.addView(imageView, LinearLayout.LayoutParams(size, size).apply { marginEnd = size / 3 })
        val texts = LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }
        titleView.setTypeface(titleView.typeface, Typeface.BOLD)
        texts.addView(titleView)
        texts.addView(descriptionView)
        // A width of 0 with weight 1 gives the text column all the width left after the image.
        row.addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
    }

    open fun bind(item: ListRowItem) {
        titleView.text = item.title
        descriptionView?.setTextOrHide(item.description)
        imageView?.let { item.bindImage(it) }
        val click = item.onClick
        // Listeners are set or cleared on each bind, so a recycled holder drops the previous
        // item's handlers.
        itemView.setOnClickListener(if (click != null) View.OnClickListener { click() } else null)
        val longClick = item.onLongClick
        // Returning true consumes the long press after longClick runs.
        itemView.setOnLongClickListener(if (longClick != null) View.OnLongClickListener { longClick(); true } else null)
    }
}

/**
 * The heading TextView serves as both the item view and the title, with no description or image.
 */
class SecondaryRowViewHolder private constructor(view: TextView) : PrimaryRowViewHolder(view, view, null, null) {
    constructor(parent: ViewGroup) : this(heading(parent))

    companion object {
        private fun heading(parent: ViewGroup) = TextView(parent.context).apply {
            val padding = parent.resources.getDimensionPixelSize(R.dimen.spacing_16)
            // A full spacing above and half below set the heading apart from the rows before it.
            setPadding(padding, padding, padding, padding / 2)
            setTypeface(typeface, Typeface.BOLD)
            isAllCaps = true
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
