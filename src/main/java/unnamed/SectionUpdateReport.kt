/*
 * What a section reports while it updates: nothing changed, its items were cleared (optionally
 * kept), its metadata flag changed, one more item arrived, the update finished, a banner was
 * shown, or a share of the given URL was requested.
 */
package unnamed

import flipboard.model.FeedItem

sealed class SectionUpdateReport {
    companion object {
        /**
         * The report as the section's listeners get it from FeedSectionUpdater: one more item
         * (FeedItemContext), the end of the update (LoadEnded), the metadata saved (BooleanOption).
         */
        @JvmStatic
        fun of(event: Any): Any = when (event) {
            is FeedItemContext -> hasMoreToUpdate(event.feedItem)
            is LoadEnded -> doneUpdating
            is BooleanOption -> singleFlag
            else -> event
        }
    }
}

object noChange : SectionUpdateReport()

class queueClear(val keepItems: Boolean) : SectionUpdateReport()

object singleFlag : SectionUpdateReport()

class hasMoreToUpdate(val item: FeedItem) : SectionUpdateReport()

object doneUpdating : SectionUpdateReport()

object flipboardBanner : SectionUpdateReport()

class cmdShareUrl(val url: String?) : SectionUpdateReport()
