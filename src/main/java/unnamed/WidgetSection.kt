package unnamed

import flipboard.model.FeedItem

/** A section that the home-screen widgets show, with its items flattened into one list for paging. */
class WidgetSection(@JvmField val section: Section) {
    @JvmField val flattenedItems: MutableList<FeedItem> = ArrayList()

    /** Group items are replaced by the items they hold. */
    fun flattenItems() {
        flattenedItems.clear()
        for (item in section.items ?: emptyList()) {
            flattenedItems.addAll(item.getItems() ?: listOf(item))
        }
    }
}
