/*
 * Handles taps chosen by kind; kind 6 runs the detail screen's core actions on its current item.
 */
package unnamed

import flipboard.activities.DetailActivity

class ConsumerAction(val owner: Any, val kind: Int) : CoreActionClickListener {
    private fun run(actionKind: Int) {
        val activity = owner as DetailActivity
        val item = activity.item ?: return
        val request = ActionRequest(activity, activity.section, activity.navFrom, false, 0)
        if (actionKind == 4) {
            CommonUtils.openComments(request, FeedItemRequest(item, false, 6))
        } else {
            ItemActionHandler(item, actionKind.toByte()).invoke(request)
        }
    }

    override fun onLikeClick() = run(3)

    override fun onCommentClick() = run(4)

    override fun onFlipClick() = run(5)

    override fun onShareClick() = run(6)

    override fun onCopyLinkClick() = run(7)

    companion object {
        /** Hands account events on unchanged (TocPagerAdapter's badge reads only the unread total). */
        @JvmField
        val EVENT_MAPPER = io.reactivex.rxjava3.functions.Function<Any, Any> { it }
    }
}
