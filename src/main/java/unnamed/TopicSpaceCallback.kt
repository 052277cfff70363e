package unnamed

import android.view.View
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer

/**
 * Hides a topic space page's loading spinner: kind 25 when the section refresh ends, whatever its
 * outcome, and kind 7 when the section's first content arrives.
 */
class TopicSpaceCallback(private val page: TopicSpacePage, private val kind: Byte) : Action, Consumer<Any> {
    override fun run() {
        page.loadingView.visibility = View.GONE
    }

    override fun accept(content: Any) {
        run()
    }
}
