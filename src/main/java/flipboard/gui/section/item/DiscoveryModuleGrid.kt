/*
 * Shows up to four of a discovery module's child items in a fixed grid of tile views under a
 * title. refresh sets the title and binds each tile through a TileItemBinder tagged
 * "discovery_module_grid".
 */
package flipboard.gui.section.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import flipboard.app.R
import unnamed.DiscoveryModuleView
import unnamed.TileItemBinder
import unnamed.TileItemView
import unnamed.setTextOrHide

/**
 * [DiscoveryModuleView] for display tiles in a grid of tile view holders.
 */
class DiscoveryModuleGrid(
    context: Context,
    attributeSet: AttributeSet?
) : DiscoveryModuleView(context, attributeSet, 0) {
    private val rootView: View
    private val titleView: TextView
    private val tileViews: List<TileItemView>

    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.discovery_module_grid, this)
        titleView = rootView.findViewById(R.id.discovery_module_grid_title)
        tileViews = listOf(
            rootView.findViewById(R.id.discovery_module_grid_tile_one),
            rootView.findViewById(R.id.discovery_module_grid_tile_two),
            rootView.findViewById(R.id.discovery_module_grid_tile_three),
            rootView.findViewById(R.id.discovery_module_grid_tile_four)
        )
    }

    override fun refresh() {
        titleView.setTextOrHide(getItem().getTitle())
        // zip stops at the shorter list. With two items, only the first two tiles are bound and
        // shown, and the rest are hidden; items past the fourth are dropped, and a null list
        // binds nothing.
        val items = feedItem.getItems().orEmpty()
        tileViews.forEachIndexed { index, tileView ->
            tileView.visibility = if (index < items.size) View.VISIBLE else View.INVISIBLE
        }
        for ((item, tileItem) in items.zip(tileViews)) {
            TileItemBinder(tileItem, getSection(), "discovery_module_grid").bind(item)
        }
    }
}
