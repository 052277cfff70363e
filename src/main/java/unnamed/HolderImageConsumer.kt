package unnamed

import io.reactivex.rxjava3.functions.Consumer

/** Once a sliding title's image has loaded, lays its row out again so the strip re-reads its width. */
class HolderImageConsumer(private val holder: SlidingImageViewHolder, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        holder.itemView.requestLayout()
    }
}
