/*
 * Shows a discovery module's child items in a horizontal RecyclerView that snaps page by page,
 * under a title and an optional subtitle. The constructor reads styled attributes for padding and
 * tile type, and the tile type then picks the tile spacing and the layout to inflate. refresh
 * builds a fresh adapter for the current section, links each child to the parent feed item and
 * adds a TrackVisibleListener to the view tree. trackVisibleItems reports the slice of items in
 * view to the section's usage tracker.
 */
package flipboard.gui.section.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import flipboard.app.R
import flipboard.model.FeedItem
import unnamed.DiscoveryModuleCarouselAdapter
import unnamed.DiscoveryModuleView
import androidx.recyclerview.widget.PagerSnapHelper
import unnamed.ScrollListener2
import unnamed.SpacingItemDecoration
import unnamed.TileType
import unnamed.TrackVisibleListener
import unnamed.ToastUtils
import unnamed.visibilityController

/**
 * DiscoveryModuleView for display swipeable carousels with tiles in a tile view holder.
 */
class DiscoveryModuleCarousel(
    context: Context,
    attributeSet: AttributeSet?
) : DiscoveryModuleView(context, attributeSet, 0) {

    private val rootView: View
    private val recyclerView: RecyclerView
    private val titleView: TextView
    /**
     * Nullable so that a layout without the sub-title view still works; refresh skips it when
     * absent.
     */
    private val subtitleView: TextView?

    private var items = listOf<FeedItem>()
    private lateinit var discoveryModuleCarouselAdapter: DiscoveryModuleCarouselAdapter
    private lateinit var adapterTileType: TileType

    /**
     * Holds the last value passed to applySpanColor.
     */
    @JvmField
    var visibleFlag = false

    override fun setActive(visible: Boolean): Boolean {
        visibleFlag = visible
        if (visible) {
            visibilityController().pause(false)
        } else {
            visibilityController().resume()
        }
        return visible
    }

    init {
        val attrs = context.obtainStyledAttributes(attributeSet, R.styleable.DiscoveryModuleCarousel, 0, 0)

        val defaultContentPadding =
            context.getResources().getDimensionPixelSize(R.dimen.spacing_8)
        // Attribute index 0 is the content padding, defaulting to spacing_8.
        val contentPadding = attrs.getDimensionPixelSize(0, defaultContentPadding)

        // Attribute index 1 holds a TileType ordinal, or -1 when absent. Any ordinal outside the
        // enum, such as -1, falls back to STANDARD_SQUARE.
        val tileTypeOrdinal = attrs.getInt(1, -1)
        adapterTileType = TileType.entries.getOrNull(tileTypeOrdinal)
            ?: TileType.STANDARD_SQUARE

        // Recycled only after every attribute has been read, since the array must not be used
        // afterward.
        attrs.recycle()

        val tileSpacing: Int
        val layoutId: Int
        // This when covers every TileType, which guarantees both vals are assigned. TALL uses
        // wider spacing and its own layout.
        when (adapterTileType) {
            TileType.STANDARD_SQUARE -> {
                tileSpacing = context.getResources()
                    .getDimensionPixelOffset(R.dimen.spacing_12)

                layoutId = R.layout.standard_square_discovery_module_carousel
            }

            TileType.TALL -> {
                tileSpacing = context.getResources()
                    .getDimensionPixelOffset(R.dimen.spacing_16)
                layoutId = R.layout.tall_large_aspect_discovery_module_carousel
            }
        }

        rootView = LayoutInflater.from(context).inflate(layoutId, this)
        recyclerView = rootView.findViewById(R.id.discovery_module_recycler_view)
        titleView = rootView.findViewById(R.id.discovery_module_title_view)
        subtitleView = rootView.findViewById(R.id.discovery_module_sub_title_view)

        recyclerView.addItemDecoration(SpacingItemDecoration(0, contentPadding, tileSpacing))
        PagerSnapHelper().attachToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(
            ScrollListener2(this, 1)
        )
    }


    override fun refresh() {
        val section = getSection()
        // A new adapter is built on each refresh for the current section, reusing the tile type
        // chosen in the constructor.
        discoveryModuleCarouselAdapter = DiscoveryModuleCarouselAdapter(adapterTileType, section)

        ToastUtils.setData(titleView, getItem().getTitle())
        subtitleView?.let { ToastUtils.setData(it, getItem().getSubtitle()) }
        // A null list becomes empty, so items is never null when trackVisibleItems reads it.
        items = getItem().getItems().orEmpty()

        for (item in items) {
            item.setParentGroup(getFeedItem())
        }

        discoveryModuleCarouselAdapter.updateItems(items)
        recyclerView.setAdapter(discoveryModuleCarouselAdapter)
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
            TrackVisibleListener(this, 3)
        )
    }

    fun trackVisibleItems() {
        // Nothing is reported without both a section and a usage tracker.
        val section = getSection() ?: return
        val sectionViewUsageTracker = sectionViewUsageTracker ?: return

        val layoutManager = recyclerView.getLayoutManager()
        (layoutManager as? LinearLayoutManager)?.also {
            val itemCount = items.size
            if (itemCount == 0) return@also

            // Both positions are clamped into 0..itemCount-1 before slicing. For example, with 5
            // items, values -1 and 7 become 0 and 4, and the slice is items 0 through 4 inclusive.
            val firstVisible = it.findFirstVisibleItemPosition().coerceIn(0, itemCount - 1)
            val lastVisible = it.findLastVisibleItemPosition().coerceIn(0, itemCount - 1)

            sectionViewUsageTracker.updateDiscoModItems(
                items.subList(firstVisible, lastVisible + 1),
                feedItem,
                section,
                "discovery_module_carousel"
            )
        }
    }
}
