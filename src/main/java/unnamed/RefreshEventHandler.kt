package unnamed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.rxjava3.functions.Consumer

/** Kind 13: the section's update ended, so the pull-to-refresh spinner stops. */
class RefreshEventHandler(private val layout: Any, private val kind: Byte) : Consumer<Any> {
    override fun accept(event: Any) {
        (layout as SwipeRefreshLayout).isRefreshing = false
    }
}
