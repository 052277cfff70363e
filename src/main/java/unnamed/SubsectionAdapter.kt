/*
 * Backs a RecyclerView of centred, padded link titles. Callers fill items, set selectedIndex,
 * showUnderline and actionHandler, then call refresh to rebind every row.
 */
package unnamed

import android.graphics.Paint
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.flipboard.data.models.ValidSectionLink
import flipboard.app.R

/**
 * Lists a topic space's subsection links as tappable titles. The link at selectedIndex is drawn
 * selected (and underlined when showUnderline is set); a tap hands the link to actionHandler.
 */
class SubsectionAdapter : RecyclerView.Adapter<SubsectionAdapter.Holder>() {
    @JvmField
    val items: MutableList<ValidSectionLink> = ArrayList()
    var actionHandler: ActionHandler3? = null
    /**
     * -1 matches no position, so no row starts out selected.
     */
    var selectedIndex: Int = -1
    var showUnderline: Boolean = false

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    fun refresh() = notifyDataSetChanged()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val textView = TextView(parent.context)
        textView.gravity = Gravity.CENTER
        val padding = parent.resources.getDimensionPixelSize(R.dimen.spacing_12)
        textView.setPadding(padding, padding, padding, padding)
        return Holder(textView)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val link = items[position]
        val selected = position == selectedIndex
        holder.textView.text = link.title
        holder.textView.isSelected = selected
        // Rows are recycled, so the underline flag is also cleared on unselected rows. Otherwise
        // an underline from an earlier binding would stay.
        holder.textView.paintFlags = if (selected && showUnderline) {
            holder.textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        } else {
            holder.textView.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
        }
        // The listener captures this row's link but reads actionHandler at tap time, so a handler
        // set after binding still receives the link.
        holder.textView.setOnClickListener { actionHandler?.invoke(link) }
    }
}
