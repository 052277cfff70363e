/*
 * Grid adapter of a TocViewController: one TocGridTile per section. A tap opens the section, a long
 * press its menu; in a reorderable grid a drag moves the section in the account's list and syncs
 * the new order.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList

class SectionAdapter(
    val controller: TocViewController,
    val reorderable: Boolean,
    val customFeeds: Boolean,
    val showsLoading: Boolean
) : RecyclerView.Adapter<TocGridTileViewHolder>(), ItemDragListener {

    val items = ArrayList<Section>()

    /** The account's order before the current drag, kept to sync only what moved. */
    private var orderBeforeDrag: CopyOnWriteArrayList<Section>? = null

    fun updateItems(sections: List<Section>, animate: Boolean) {
        items.clear()
        items.addAll(sections)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    // The grey placeholder shows until the section's cover image loads.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TocGridTileViewHolder =
        TocGridTileViewHolder(TocGridTile(parent.context).apply { placeholderResId = flipboard.app.R.color.gray_medium })

    override fun onBindViewHolder(holder: TocGridTileViewHolder, position: Int) {
        val section = items[position]
        holder.itemView.setSection(section)
        holder.itemView.setLoading(showsLoading && section.inProgress.get())
        holder.model = TocTileModel(controller, items, reorderable, section.isFollowed(), if (customFeeds) "toc_custom_feeds" else "toc")
        holder.itemView.setOnClickListener(ClickActionListener(holder, controller, 21))
        holder.itemView.setOnLongClickListener { ClickActionListener(holder, section, 22).onClick(it); true }
    }

    /** Only a reorderable grid takes drops, and never onto the cover stories tile. */
    override fun canDrop(vh: RecyclerView.ViewHolder): Boolean =
        reorderable && vh is TocGridTileViewHolder && items.getOrNull(vh.adapterPosition)?.isCoverStories() == false

    override fun swap(viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) {
        val from = viewHolder.adapterPosition
        val to = target.adapterPosition
        if (from < 0 || to < 0) return
        val sections = AppSessionManager.instance.currentAccount.sections
        if (orderBeforeDrag == null) orderBeforeDrag = CopyOnWriteArrayList(sections)
        val fromIndex = sections.indexOf(items[from])
        val toIndex = sections.indexOf(items[to])
        Collections.swap(items, from, to)
        if (fromIndex >= 0 && toIndex >= 0) {
            val moved = sections.removeAt(fromIndex)
            sections.add(toIndex, moved)
        }
        notifyItemMoved(from, to)
    }

    override fun onRangeMoved(fromPosition: Int, fromViewHolder: RecyclerView.ViewHolder, dropPosition: Int, dropViewHolder: RecyclerView.ViewHolder) {
        val before = orderBeforeDrag ?: return
        orderBeforeDrag = null
        AppSessionManager.instance.currentAccount.syncMovedSections(before, true)
    }

    override fun onRemoved(position: Int) {
        notifyItemChanged(position)
    }
}
