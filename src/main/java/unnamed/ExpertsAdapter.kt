/*
 * One list of a community group's contributors sheet, filtered to "members" or "experts": a row
 * per person (a tap opens their profile), then a "more" row while the server has further pages.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import flipboard.model.Commentary
import flipboard.app.R

class ExpertsAdapter(val section: Section, val context: Context, val filter: String) : AdapterDelegate() {
    /** Replaced whole when a page is merged in (TaskDispatcher2 kind 14). */
    var items: MutableList<Commentary> = ArrayList()
    var hasMore = false
    var moreOnClickListener: Action? = null

    fun addPage(page: List<Commentary>?, nextPageKey: String?) {
        page?.let { items.addAll(it) }
        hasMore = nextPageKey != null
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size + if (hasMore) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val row = holder.itemView as TextView
        if (position == items.size) {
            row.setText(R.string.more_button)
            row.setOnClickListener { moreOnClickListener?.invoke() }
            return
        }
        val person = items[position]
        row.text = person.authorDisplayName ?: person.authorUsername
        row.setOnClickListener {
            person.sectionLinks?.firstOrNull()?.let { SectionNavigator.forLink(it).open(context, "community_group") }
        }
    }
}
