package unnamed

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
}
