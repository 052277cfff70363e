package unnamed

import flipboard.activities.FlipboardActivity

/** The section menu's "remove me from contributors": once the service agrees, the reader's magazines are fetched again without it. */
object ContributorRemoveMenuHelper {
    @JvmStatic
    fun removeSelf(section: Section, activity: FlipboardActivity) {
        val userId = AppSessionManager.instance.currentAccount.userId
        section.removeContributor(section.toc.remoteid, userId, object : ResultCallback, FlapListener {
            override fun onResult(error: Any?, window: Any?) {}
            override fun onSuccess(result: Map<*, *>?) { AppSessionManager.instance.currentAccount.fetchMagazines() }
            override fun onError(message: String?) {}
        })
    }
}
