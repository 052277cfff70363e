package unnamed

/** Actions a user takes on a feed item. */
object ItemActions {
    /** Opens the item in the detail screen, within the request's section, for a result. */
    @JvmStatic
    fun open(request: ActionRequest, target: ItemTarget) {
        val item = target.item
        val intent = LinkHelper.createDetailIntent(request.activity, item.id, request.section?.toc?.remoteid, request.name, false)
        LinkHelper.openItemForResult(request.activity, item, request.section, intent, null)
    }
}
