package unnamed

import android.view.ViewGroup

/** A section row of the favorites reorder sheet; isDraggable says whether its handle may move it. */
class FavoriteViewHolder(val ownerAdapter: MultiTypeAdapter, parent: ViewGroup) : ItemViewHolder(FavoritesReorderItemView(parent.context)) {
    val itemLayout = itemView as FavoritesReorderItemView
    var isDraggable = false
}
