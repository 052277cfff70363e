/*
 * Runs the actions of the Custom Tab's menu and toolbar (ActionType) on the item the tab shows, in
 * the section and activity it was opened from. Kind 3 is the web item's tab (FlipboardHelpers).
 */
package unnamed

import flipboard.activities.FlipboardActivity

class TabActionHandler(
    @JvmField val activity: FlipboardActivity,
    @JvmField val section: Section,
    @JvmField val navFrom: String,
    @JvmField val item: ValidItem,
    @JvmField val kind: Byte,
) {
    fun handle(action: ActionType) {
        val feedItem = item.item
        val request = ActionRequest(activity, section, navFrom, false)
        when (action) {
            ActionType.Like -> SocialHelper.likeItem(activity, section, feedItem, navFrom, null, feedItem.service, false)
            ActionType.Comment -> CommonUtils.openComments(request, FeedItemRequest(feedItem, true, 4))
            ActionType.Flip -> SocialHelper.flipItem(activity, "flipboard", section, feedItem, navFrom, null, false, true)
            ActionType.MastodonBoost -> CommonUtils.boost(feedItem, section)
            ActionType.Share, ActionType.ExternalShare -> CommonUtils.launchAction(request, ShareItemAction(feedItem))
        }
    }
}
