/*
 * Runs the item action picked by the kind byte given at construction, each time invoke is called
 * with an ActionRequest. The request supplies the activity, the section and the origin name that
 * each action hands on to SocialHelper, LinkHelper or CommonUtils. Any kind other than 3 to 7
 * throws IllegalStateException.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import flipboard.app.R
import flipboard.model.FeedItem

/**
 * One core action on [item], run with an ActionRequest: kind 3 like, 4 comment (the item's
 * detail with its social card), 5 flip, 6 share (the app's share flow,
 * CommonUtils.launchAction), 7 copy the link.
 */
class ItemActionHandler(private val item: FeedItem, private val kind: Byte) : ActionHandler3 {
    override fun invoke(value: Any?): Any? {
        // The argument must be an ActionRequest; any other value fails with ClassCastException
        // before an action runs.
        val request = value as ActionRequest
        val activity = request.activity
        when (kind.toInt()) {
            3 -> SocialHelper.likeItem(activity, request.section, item, request.name, null, item.socialServiceName(), false)
            4 -> {
                // A request without a section passes a null remote id.
                val intent = LinkHelper.createDetailIntent(activity, item.id, request.section?.toc?.remoteid, request.name, false)
                intent.putExtra("extra_open_social_card", true)
                LinkHelper.openItemForResult(activity, item, request.section, intent, null)
            }
            5 -> SocialHelper.flipItem(activity, "flipboard", request.section, item, request.name, null, false, true)
            6 -> CommonUtils.launchAction(request, ShareItemAction(item))
            7 -> {
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clip is labelled with the item's title and holds its sourceURL.
                clipboard.setPrimaryClip(ClipData.newPlainText(item.title, item.sourceURL))
                Toast.makeText(activity, R.string.copied_link_to_clipboard, Toast.LENGTH_SHORT).show()
            }
            else -> throw IllegalStateException("ItemActionHandler kind $kind")
        }
        // Unit is returned for every kind that completes.
        return Unit
    }
}
