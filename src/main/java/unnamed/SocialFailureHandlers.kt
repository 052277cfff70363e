/*
 * Handlers of the social requests: log an accepted like, undo the local like state, or tell the
 * user the request failed.
 */
package unnamed

import android.content.Context
import flipboard.app.R
import flipboard.model.FeedItem
import flipboard.toolbox.usage.UsageEvent
import io.reactivex.rxjava3.functions.Consumer

/** Logs a like or unlike that the service accepted. */
class LikeResultConsumer(
    private val isLiked: Boolean,
    private val section: Section,
    private val item: FeedItem,
    flag: Boolean,
    private val navFrom: String
) : Consumer<Any> {
    override fun accept(result: Any) {
        val action = if (isLiked) UsageEvent.EventAction.like else UsageEvent.EventAction.unlike
        UsageEvents.createItemEvent(UsageEvent.EventCategory.item, action, section, item, null, -1)
            .set(UsageEvent.CommonEventData.nav_from, navFrom)
            .submit()
    }
}

/** Puts the item's like state on the service back to what it was before the request. */
class LikeRollbackAction(private val item: FeedItem, private val serviceId: String?, private val isLiked: Boolean) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        item.setLikedOnService(serviceId, !isLiked)
    }
}

/** Shows that the like or unlike did not go through. */
class LikeFailureNotice(private val context: Context, private val isLiked: Boolean) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        ToastUtils.showToast(if (isLiked) R.string.like_error_title else R.string.unlike_error_title, context)
    }
}

/** Shows that blocking or unblocking the user did not go through. */
class BlockFailureHandler(private val context: Context) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        ToastUtils.showToast(R.string.generic_social_error_message_generic, context)
    }
}
