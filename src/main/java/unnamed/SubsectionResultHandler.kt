package unnamed

import android.os.Bundle
import android.view.View
import com.flipboard.data.models.ValidSectionLink
import flipboard.model.toValidImage
import io.reactivex.rxjava3.functions.Consumer

/**
 * When the topic space's section has been refreshed, its page is built with the topic's subsections (the section links
 * of its sidebar's groups), which the page's header lists, and the spinner hidden.
 */
class SubsectionResultHandler(private val page: TopicSpacePage, private val bundle: Bundle?) : Consumer<Any> {
    override fun accept(result: Any) {
        page.loadingView.visibility = View.GONE
        val section = page.sourceSection
        // Each is made a section of the account (unfollowed), which the bar's tap (BranchedFunction kind 9) finds.
        val subsections = section.sidebarGroups.orEmpty().flatMap { it.items.orEmpty() }.mapNotNull { item ->
            item.remoteid?.also { AppSessionManager.instance.currentAccount.getOrCreateSectionById(it) }?.let { ValidSectionLink(it, null, item.feedType, item.title, item.image?.toValidImage(), null, null, item.service) }
        }
        TopicSpacePage.loadSection(page, section, false, false, section.hasVideoIcon(), bundle, subsections.ifEmpty { null })
    }
}
