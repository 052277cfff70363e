package unnamed

import android.content.Context

/**
 * A row tap in the landing page's lists (kind 24): a chosen source or filter leaves the feed, a sort option becomes
 * the feed's order.
 */
class ContextCallback(private val host: CustomFeedEditor, private val context: Context, private val kind: Byte) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        val viewModel = host.viewModel
        when (item) {
            is Topic -> viewModel.removeTopic(item)
            is PendingChange -> viewModel.removePendingChange(item.mode, item.topic)
            is SortOption -> viewModel.selectedCategory.value = if (item == SortOption.age) PersonalizationLevel.most_recent else PersonalizationLevel.personalized
        }
        return Unit
    }
}
