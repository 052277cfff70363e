package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** The reorder row that takes a section off the home feed (ActionClickListener kind 1, DispatchingLambda kind 23). */
typealias HomeFeedManager = FavoriteViewHolder

/** A section row of the favorites reorder sheet; isDraggable says whether its handle may move it. */
class FavoriteViewHolder(val ownerAdapter: MultiTypeAdapter, parent: ViewGroup) : ItemViewHolder(FavoritesReorderItemView(parent.context)) {
    val itemLayout = itemView as FavoritesReorderItemView
    var isDraggable = false

    init {
        // The row sizes only its children, so its height comes from here: the image's 48dp and its margins.
        itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (64 * parent.resources.displayMetrics.density).toInt())
    }

    /** Removes the section from the user's home feed and its row from the sheet. */
    fun removeSection(section: Section) {
        if (!AppSessionManager.instance.currentUser().removeSection(section, true, true, null, null)) return
        val position = bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) {
            (ownerAdapter.host as FavoritesReorderSheet).items.removeAt(position)
            ownerAdapter.notifyItemRemoved(position)
        }
    }

    /** The board's "remove from home" option. */
    fun showSection(section: Section) = removeSection(section)
}
