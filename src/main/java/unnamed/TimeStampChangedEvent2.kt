/*
 * What a section reports while it updates: nothing changed, its items were cleared (optionally
 * kept), its metadata flag changed, one more item arrived, the update finished, a banner was
 * shown, or a share of the given URL was requested.
 */
package unnamed

import flipboard.model.FeedItem

sealed class TimeStampChangedEvent2 {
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

object noChange : TimeStampChangedEvent2()

class queueClear(val keepItems: Boolean) : TimeStampChangedEvent2()

object singleFlag : TimeStampChangedEvent2()

class hasMoreToUpdate(val item: FeedItem) : TimeStampChangedEvent2()

object doneUpdating : TimeStampChangedEvent2()

object flipboardBanner : TimeStampChangedEvent2()

class cmdShareUrl(val url: String?) : TimeStampChangedEvent2()
