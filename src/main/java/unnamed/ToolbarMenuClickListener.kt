/*
 * Handles taps on the detail toolbar's menu by matching the menu item id against FLToolbar's ids
 * and starting the matching action for item within source. Each handled branch returns true, and
 * an unknown id returns false so the click is left unhandled. Most actions run from the activity
 * found from the toolbar and report "detail" as their origin.
 */
package unnamed

import android.view.MenuItem
import flipboard.gui.actionbar.FLToolbar
import flipboard.model.FeedItem
import flipboard.toolbox.usage.UsageEvent

class ToolbarMenuClickListener(
        @JvmField val toolbar: FLToolbar,
        @JvmField val source: Section?,
        @JvmField val item: FeedItem,
        @JvmField val relatedItem: FeedItem
) : ActivityCallbacks {
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == FLToolbar.menuShareSystemId) {
            ItemActions.performShow(
                    ActionRequest(
                            ToastUtils.findActivity(toolbar),
                            source,
                            "detail", false, 24),
                    ShareItemAction(item))
        } else if (menuItem.itemId == FLToolbar.menuLikeId) {
            val activity = ToastUtils.findActivity(toolbar)
            val service = item.service
            // Like is skipped silently when there is no section.
            if (source != null) {
                SocialHelper.likeItem(activity, source, item, "detail", toolbar, service, false)
            }
        } else if (menuItem.itemId == FLToolbar.menuCommentId) {
            // Comment targets relatedItem rather than item, and it reports "detail_button".
            ItemActions.performComment(
                    ActionRequest(
                            ToastUtils.findActivity(toolbar),
                            source,
                            "detail_button", false, 24),
                    FeedItemRequest(relatedItem, false, 6))
        } else if (menuItem.itemId == FLToolbar.menuFlipId) {
            ItemActions.performFlip(
                    ActionRequest(
                            ToastUtils.findActivity(toolbar),
                            source,
                            "detail", false, 24),
                    FlipAction(item, item.topicName, 2))
        } else if (menuItem.itemId == FLToolbar.menuSaveImageId) {
            ImageSaving.saveImageWithPermission(ToastUtils.findActivity(toolbar), source, item)
        } else if (menuItem.itemId == FLToolbar.menuViewOnWebId) {
            SocialHelper.viewOnWeb(toolbar.context, item)
            // After the web view opens, a tap_view_on_web usage event is submitted with nav_from
            // set to "detail".
            UsageEvents.createItemEvent(UsageEvent.EventCategory.item, UsageEvent.EventAction.tap_view_on_web, source, item, item.service, -1)
                    .set(UsageEvent.CommonEventData.nav_from, "detail")
                    .submit()
        } else if (menuItem.itemId == FLToolbar.menuShowLessId) {
            // The message is built first and then shown in the confirmation for the same item and
            // section.
            val message = FeedItemShowLess.buildReasonText(
                    toolbar.context, item, source!!, "detail")
            FeedItemShowLess.showLessDialog(
                    toolbar.context, item, source,
                    message,
                    "detail")
        } else if (menuItem.itemId == FLToolbar.menuReportId) {
            FeedItemShowLess.showReportDialog(ToastUtils.findActivity(toolbar), item, source!!, "detail")
        } else if (menuItem.itemId == FLToolbar.menuMarkUnreadId) {
            // The item is marked unread locally first. An "unread" post for the section's remote
            // id is then submitted with FlapRequest as the callback. Here source must be non-null,
            // or the !! throws.
            item.setRead(false)
            val callback = FlapRequest(item, 5)
            val flapClient = AppSessionManager.instance.flapClient()
            val user = AppSessionManager.instance.currentUser()
            val remoteId = source!!.toc.remoteid
            val list = listOf(item)
            if (list.size > 0) {
                val task = FlapPostTask(flapClient, user)
                task.socialId = "unread"
                task.sectionId = remoteId
                task.items = list
                task.listener = callback
                task.launch()
            }
        } else {
            return false
        }
        return true
    }
}
