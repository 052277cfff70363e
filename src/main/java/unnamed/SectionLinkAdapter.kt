/*
 * Shows a paged list of section links as name rows with a follow button, plus a spinner row at the
 * end while more pages may come. setItems starts over and addItems appends; both move the
 * placeholder to the end, so these calls keep at most one. Taps on a row and on its button go to
 * two separate handlers, each given the row's link.
 */
package unnamed

import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import flipboard.app.R
import flipboard.model.FeedSectionLink

/**
 * Rows of section links (people, magazines), each with a follow button. While more pages are
 * expected, the list ends with [placeholder], shown as a loading row.
 */
class SectionLinkAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    val items = ArrayList<FeedSectionLink>()
    /**
     * Matched by identity in getItemViewType, so only this object, not an equal link, is drawn as
     * the loading row.
     */
    @JvmField
    val placeholder = FeedSectionLink()
    @JvmField
    var itemClickListener: ActionHandler3? = null
    @JvmField
    var actionClickListener: ActionHandler3? = null

    private class Holder(row: LinearLayout, val name: TextView, val action: Button) : RecyclerView.ViewHolder(row)

    private class LoadingHolder(view: ProgressBar) : RecyclerView.ViewHolder(view)

    /** Replaces the rows; [hasMore] adds the loading row at the end. */
    fun setItems(links: List<FeedSectionLink>, hasMore: Boolean) {
        items.clear()
        addItems(links, hasMore)
    }

    /** Appends a page of rows; [hasMore] keeps a loading row at the end. */
    fun addItems(links: List<FeedSectionLink>, hasMore: Boolean) {
        // The loading row comes out first so it ends up after the new page: [a, b, placeholder]
        // plus [c] with hasMore gives [a, b, c, placeholder], and without hasMore it is left off.
        items.remove(placeholder)
        items.addAll(links)
        if (hasMore) {
            items.add(placeholder)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = if (items[position] === placeholder) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        if (viewType == 1) {
            val progress = ProgressBar(context)
            progress.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return LoadingHolder(progress)
        }
        val padding = context.resources.getDimensionPixelSize(R.dimen.item_space)
        val row = LinearLayout(context)
        row.gravity = Gravity.CENTER_VERTICAL
        row.setPadding(padding, padding, padding, padding)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val name = TextView(context)
        // Zero width with weight 1 gives the name all the width the button leaves.
        row.addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val action = Button(context)
        action.setText(R.string.follow_user_button)
        row.addView(action)
        return Holder(row, name, action)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The loading row has nothing to bind.
        if (holder !is Holder) {
            return
        }
        val link = items[position]
        holder.name.text = link.title ?: link.username
        // Listeners are set on every bind, so a recycled row calls back with the link now at its
        // position; a null handler makes the tap do nothing.
        holder.itemView.setOnClickListener { itemClickListener?.invoke(link) }
        holder.action.setOnClickListener { actionClickListener?.invoke(link) }
    }
}
