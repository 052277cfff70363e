/*
 * The profile's magazine list: magazine and smart-magazine tiles two to a row, with full-width
 * headers and the custom-feeds entry. A tap opens the magazine, the section or the custom feeds
 * screen, unless itemFilter turns the row down; a magazine tile's options icon opens its settings menu
 * (ActionDispatcher 19). The owner fills items and then notifies adapter.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.flipboard.composeBridge.ComposeBridgeActivity
import flipboard.app.R

/**
 * The init block sets the RecyclerView's layout manager and adapter as soon as this is
 * constructed; showDetails and showOptions go to every tile bind, and showOptions also decides
 * whether a magazine tile's options icon gets a listener.
 */
class MagazineListAdapter(
    @JvmField val recyclerView: RecyclerView,
    val showDetails: Boolean,
    val showOptions: Boolean,
    /** Told of a change in the number of magazines the list holds. */
    val onMagazineCountChanged: ActionHandler3
) {
    /**
     * With no filter, every row opens; with one, a row opens only when test returns true.
     */
    var itemFilter: ItemFilter2? = null
    val items = ArrayList<TileItem>()
    var hasLoaded = false
    var smartMagazineCount = 0
    val adapter = TileAdapter()

    init {
        val layoutManager = GridLayoutManager(recyclerView.context, SPAN_COUNT)
        // Tiles take one of the two spans and headers or the custom-feeds row take both, so items
        // header, tile, tile, tile lay out as header, then tile and tile, then one tile.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Reads items directly, so items must match what adapter was last notified of.
            override fun getSpanSize(position: Int) = if (isTile(items[position])) 1 else SPAN_COUNT
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
    }

    /**
     * The one test behind both span size and view type, so the two always agree on which rows are
     * tiles.
     */
    private fun isTile(item: TileItem) = item is MagazineTileItem || item is SectionTileItem

    private fun open(context: Context, item: TileItem) {
        // A false from itemFilter stops here; a null filter gives null, which is not false, so the
        // row opens.
        if (itemFilter?.test(item) == false) return
        when (item) {
            is MagazineTileItem -> LinkHelper.openMagazine(context, item.magazine, "profile")
            is SectionTileItem -> SectionNavigator.startSection(
                SectionNavigator.forRemoteId(item.section.remoteid), context, "profile", null, null, null, null, 0
            )
            is CustomFeedsItem -> context.startActivity(ComposeBridgeActivity.createIntent(context, ComposeMode.CustomFeeds))
        }
    }

    inner class TileAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = items.size

        /**
         * View type 0 gets a MagazineTileView and 1 a padded TextView; onBindViewHolder casts the
         * view on this pairing.
         */
        override fun getItemViewType(position: Int) = if (isTile(items[position])) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = if (viewType == 0) MagazineTileView(parent.context) else TextView(parent.context).apply {
                val padding = resources.getDimensionPixelSize(R.dimen.item_space)
                setPadding(padding, padding, padding, padding)
            }
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            val view = holder.itemView
            when (item) {
                is MagazineTileItem, is SectionTileItem ->
                    (view as MagazineTileView).bindItem(item, showDetails, showOptions, R.drawable.brick_placeholder)
                is HeaderItem -> (view as TextView).text = item.title
                is CustomFeedsItem -> (view as TextView).setText(R.string.profile_custom_feeds_row)
            }
            // Every row gets a click listener, headers too, but open has no case for a header, so
            // tapping one does nothing.
            view.setOnClickListener { open(view.context, item) }
            // Only magazine tiles get an options listener; section tiles are bound with the same
            // showOptions but get none here.
            if (item is MagazineTileItem && showOptions) {
                // The tile's options: the magazine's settings menu.
                view.findViewById<View>(R.id.magazine_tile_options).setOnClickListener { options ->
                    val magazine = item.magazine
                    // The section is fetched from the current account when the icon is tapped, not
                    // when the row is bound, from the magazine's remote id, feed type, title,
                    // service and image.
                    val section = AppSessionManager.instance.getCurrentAccount().getSection(
                        magazine.remoteid, magazine.feedType, magazine.title, magazine.service, magazine.imageURL
                    )
                    // The tapped options icon is passed as the view ActionDispatcher works from.
                    ActionDispatcher(options, section, magazine, 19.toByte()).invoke()
                }
            }
        }
    }

    companion object {
        /**
         * Grid width in spans: a tile takes one, every other row takes both.
         */
        const val SPAN_COUNT = 2
    }
}
