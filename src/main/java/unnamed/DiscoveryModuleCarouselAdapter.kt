package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import flipboard.app.R
import flipboard.gui.section.item.StandardSquareTile
import flipboard.model.FeedItem

/** The tiles of a discovery module carousel, one per child item, bound for [section]. */
class DiscoveryModuleCarouselAdapter(private val tileType: TileType, private val section: Section?) :
    RecyclerView.Adapter<DiscoveryModuleCarouselAdapter.Holder>() {

    class Holder(val tile: TileItemView) : RecyclerView.ViewHolder(tile)

    private var items = listOf<FeedItem>()

    fun updateItems(items: List<FeedItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val width = parent.resources.getDimensionPixelSize(R.dimen.tile_min_width)
        val tile = if (tileType == TileType.STANDARD_SQUARE) StandardSquareTile(parent.context) else TileItemView(parent.context)
        // Tall tiles are half as high again as they are wide; standard tiles are square.
        val height = if (tileType == TileType.TALL) width * 3 / 2 else width
        tile.layoutParams = RecyclerView.LayoutParams(width, height)
        return Holder(tile)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        TileItemBinder(holder.tile, section, "discovery_module_carousel").bind(items[position])
    }
}
