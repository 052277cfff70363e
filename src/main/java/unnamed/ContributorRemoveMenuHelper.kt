package unnamed

import flipboard.activities.FlipboardActivity

/** The section menu's "remove me from contributors". */
object ContributorRemoveMenuHelper {
    @JvmStatic
    fun removeSelf(section: Section, activity: FlipboardActivity) {
        val userId = AppSessionManager.instance.currentAccount.userId
        section.removeContributor(section.toc.remoteid, userId, null)
    }
}
