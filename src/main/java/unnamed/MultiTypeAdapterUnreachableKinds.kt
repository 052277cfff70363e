/*
 * MultiTypeAdapter's TOMARAMA rows (kind bytes 5 and up: the TOC section tiles of an EventStoreState host) and the
 * COVER rows' holders and magazine move (kind 2, CustomFeedHost), verbatim; they stay out of the build. Nothing builds
 * the adapter with these kinds, and they need two screens' worth of classes that exist nowhere (EventStoreState,
 * TocSectionViewHolder, TocSectionItem, MagazineTileHolder with its tile view, CustomFeedInfoHolder,
 * CustomFeedInfoButtonHolder, TocItem, ResponseCheck, LoggingObserver) plus StringValue, a left-out library copy; the
 * tree's cover and TOC screens show their sections through other adapters.
 */
package unnamed

import android.view.ViewGroup
import flipboard.app.R
import io.reactivex.rxjava3.schedulers.Schedulers

object MultiTypeAdapterUnreachableKinds {
    fun itemCount(host: Any?): Int =
        (host as EventStoreState).values.size

    fun createViewHolder(host: Any?, parent: ViewGroup): ItemViewHolder =
        TocSectionViewHolder(host as EventStoreState, parent)

    fun bindViewHolder(host: Any?, holder: ItemViewHolder, position: Int, screenColorGroupDefault: IntArray) {
                if (holder is TocSectionViewHolder) {
                    // The item at a TocSectionViewHolder position must be a TocSectionItem.
                    val item = (host as EventStoreState).values[position] as TocSectionItem
                    holder.item = item
                    val color = screenColorGroupDefault[position % 4]
                    holder.tileView.bind(item.section, color)
                }
    }

    fun coverCreateViewHolder(adapter: MultiTypeAdapter, host: Any?, parent: ViewGroup, viewType: Int): ItemViewHolder = when (viewType) {
            3 -> {
                val throughput = DeviceUtils.inflate(
                    parent,
                    R.layout.custom_feed_info_item,
                    parent,
                    false
                )
                // The info button's clicks go to a ClickRouter bound to the cover host.
                CustomFeedInfoButtonHolder(throughput).apply {
                    infoButton.setOnClickListener(
                        ClickRouter(host as CustomFeedHost, 26)
                    )
                }
            }

            0 -> CustomFeedInfoHolder(parent)

            else -> MagazineTileHolder(
                this,
                parent
            )
        }

    fun coverBindViewHolder(host: Any?, holder: ItemViewHolder, position: Int, screenColorGroupDefault: IntArray) {
                val values = (host as CustomFeedHost).values
                when (holder) {
                    is MagazineTileHolder -> {
                        val item = values[position]
                        holder.item = item
                        holder.itemPosition = position
                        // A tile's colour depends only on its position, not on the item.
                        val color = screenColorGroupDefault[position % 4]
                        val tileView = holder.tileView
                        val feedHost = holder.ownerAdapter.host as CustomFeedHost
                        tileView.bind(item, feedHost.tileStyle, feedHost.owner, color)
                    }
                    is CustomFeedInfoHolder -> {
                        // Info rows must hold a StringValue; any other value fails this cast.
                        val v = values[position] as StringValue
                        holder.infoText.text = v.text
                    }
                }
            }

    fun coverRangeMoved(host: Any?, fromViewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder, dropPosition: Int) {
                // Every Type other than FAVORITES comes here and is treated as the cover host.
                val values = (host as CustomFeedHost).values
                val movedItem = values[fromViewHolder.adapterPosition] as TocItem
                val magazineTarget = movedItem.magazine.magazineTarget
                // The magazine is placed after the one now before it. A drop at 0 sends a null
                // predecessor; a drop at 3 uses the magazine at position 2.
                val previousTarget = if (dropPosition == 0) {
                    null
                } else {
                    (values[dropPosition - 1] as TocItem).magazine.magazineTarget
                }
                // The response goes only to LoggingObserver; nothing in the adapter or its host
                // reacts to the result.
                DeviceUtils.api(AppSessionManager.instance)
                    .moveMagazine(magazineTarget, previousTarget)
                    .map(ResponseCheck(15))
                    .subscribeOn(Schedulers.io())
                    .subscribe(LoggingObserver(0))
            }
}
