package unnamed

import android.os.Bundle
import android.view.View
import io.reactivex.rxjava3.functions.Consumer

/** When the topic space's section has been refreshed, its page is built and the spinner hidden. */
class SubsectionResultHandler(private val page: TopicSpacePage, private val bundle: Bundle?) : Consumer<Any> {
    override fun accept(result: Any) {
        page.loadingView.visibility = View.GONE
        val section = page.sourceSection
        TopicSpacePage.loadSection(page, section, false, false, section.hasVideoIcon(), bundle)
    }
}
