package unnamed

import flipboard.activities.FlipboardActivity
import flipboard.model.FeedSectionLink

/** The screen and section that actions on feed content run in. */
class FeedActions(@JvmField val activity: FlipboardActivity, @JvmField val section: Section) {
    companion object {
        /** Opens a section link from a feed row in the activity on screen. */
        @JvmStatic
        fun openLink(handler: Any?, link: Any) {
            LinkHelper.openLink(link, true, "feed")
        }
    }
}

/** Result of a screen started from feed actions; kind 0: a mute change refreshes the section. */
class FeedActionsCallback(private val actions: FeedActions, private val kind: Byte) : ActivityResultCallback {
    override fun onResult(resultCode: Int, data: android.content.Intent?) {
        if (kind.toInt() == 0 && resultCode == android.app.Activity.RESULT_OK) {
            FeedSectionUpdater.refreshSection(actions.section, false, false)
        }
    }
}

/** A group header row: the actions of its feed and the header it shows. */
class GroupHeaderItem(@JvmField val actions: FeedActions, @JvmField val groupHeaderItem: Any)

/** Header of a group of feed items: its title and the item that leads the group. */
class GroupHeader(@JvmField val group: Group) {
    class Group(@JvmField val title: String?, @JvmField val primary: Primary)

    class Primary(@JvmField val item: flipboard.model.FeedItem)
}

/** A magazine cover row and the feed actions it runs in. */
class MagazineCoverItem(@JvmField val actions: FeedActions)

/** A list row that can be removed through its adapter. */
class ListAdapterState(@JvmField val adapter: android.widget.ArrayAdapter<Any?>, @JvmField val item: Any?) {
    @JvmField
    var selectedItem: Any? = null
}

object OptOutActions {
    /**
     * Asks whether to stop seeing the group titled [title]; on yes, unfollows the section behind
     * [optOutLink].
     */
    @JvmStatic
    fun confirmOptOut(activity: FlipboardActivity, section: Section, item: flipboard.model.FeedItem, optOutLink: FeedSectionLink, title: String) {
        android.app.AlertDialog.Builder(activity)
            .setTitle(title)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val user = AppSessionManager.instance.currentAccount
                val remoteId = optOutLink.remoteid
                val target = if (remoteId != null) user?.findSectionByRemoteId(remoteId) else null
                if (target != null) {
                    user?.unfollowSection(target, "opt_out", section.toc.remoteid, null, null)
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
