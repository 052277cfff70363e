package unnamed

import android.view.View
import io.reactivex.rxjava3.functions.Consumer

/** Once a sliding title's thumbnail has loaded, shows it and lays the row out again. */
class HolderThumbnailConsumer(private val holder: SlidingImageViewHolder, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        holder.mediaView.visibility = View.VISIBLE
        holder.itemView.requestLayout()
    }
}
