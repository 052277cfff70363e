/*
 * Grid adapter of a TocViewController: one TocGridTile per section. A tap opens the section; in a
 * reorderable grid a drag moves the section in the account's list and syncs the new order.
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
) : RecyclerView.Adapter<SectionAdapter.TileHolder>(), ItemDragListener {

    class TileHolder(val tile: TocGridTile) : RecyclerView.ViewHolder(tile)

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
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TileHolder =
        TileHolder(TocGridTile(parent.context).apply { placeholderResId = flipboard.app.R.color.gray_medium })

    override fun onBindViewHolder(holder: TileHolder, position: Int) {
        val section = items[position]
        holder.tile.setSection(section)
        holder.tile.setLoading(showsLoading && section.inProgress.get())
        holder.tile.setOnClickListener {
            SectionNavigator.startSection(SectionNavigator(section), controller.activity, if (customFeeds) "toc_custom_feeds" else "toc", null, null, null, null, 124)
        }
    }

    /** Only a reorderable grid takes drops, and never onto the cover stories tile. */
    override fun canDrop(vh: RecyclerView.ViewHolder): Boolean =
        reorderable && vh is TileHolder && items.getOrNull(vh.adapterPosition)?.isCoverStories() == false

    override fun swap(p0: RecyclerView.ViewHolder, p1: RecyclerView.ViewHolder) {
        val from = p0.adapterPosition
        val to = p1.adapterPosition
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

    override fun onRangeMoved(p0: Int, p1: RecyclerView.ViewHolder, p2: Int, p3: RecyclerView.ViewHolder) {
        val before = orderBeforeDrag ?: return
        orderBeforeDrag = null
        AppSessionManager.instance.currentAccount.syncMovedSections(before, true)
    }

    override fun onRemoved(p0: Int) {
        notifyItemChanged(p0)
    }
}
