package unnamed

import android.view.View
import flipboard.model.FeedItem

/** Actions a user takes on a feed item. */
object ItemActions {
    /** Shares the target's item or section. */
    @JvmStatic
    fun performShow(request: ActionRequest, target: ShareTarget) = CommonUtils.handleShareAction(request, target)

    /** Opens the item's comments. */
    @JvmStatic
    fun performComment(request: ActionRequest, target: FeedItemRequest) = CommonUtils.openComments(request, target)

    /** Flips the target into a magazine. */
    @JvmStatic
    fun performFlip(request: ActionRequest, target: FlipTarget) = CommonUtils.handleFeedAction(request, target)

    /** Opens the item in the detail screen, within the request's section, for a result. */
    @JvmStatic
    fun open(request: ActionRequest, target: ItemTarget) {
        val item = target.item
        val intent = LinkHelper.createDetailIntent(request.activity, item.id, request.section?.toc?.remoteid, request.name, false)
        LinkHelper.openItemForResult(request.activity, item, request.section, intent, null)
    }

    /** The item actions of a card view, run from the view's activity with the "layout_item" origin. */
    @JvmStatic
    fun like(view: View, item: FeedItem, section: Section) =
        SocialHelper.likeItem(ToastUtils.findActivity(view), section, item, "layout_item", view, item.service, false)

    /** The like toggles, so unliking goes through the same call. */
    @JvmStatic
    fun unlike(view: View, item: FeedItem, section: Section) = like(view, item, section)

    @JvmStatic
    fun comment(view: View, item: FeedItem, section: Section) =
        CommonUtils.openComments(ActionRequest(ToastUtils.findActivity(view), section, "layout_item", false), FeedItemRequest(item, true, 4))

    @JvmStatic
    fun flip(view: View, item: FeedItem, section: Section) =
        SocialHelper.flipItem(ToastUtils.findActivity(view), "flipboard", section, item, "layout_item", null, false, true)

    @JvmStatic
    fun share(view: View, item: FeedItem, section: Section) =
        CommonUtils.launchAction(ActionRequest(ToastUtils.findActivity(view), section, "layout_item", false), ShareItemAction(item))

    @JvmStatic
    fun copyLink(view: View, item: FeedItem, section: Section) {
        item.sourceURL?.let { ShareHelper.copyLink(view.context, it, null) }
    }
}
