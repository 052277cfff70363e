/*
 * Makes SectionNavigators: each wraps the current account's section for the given remote id, link
 * or section, adding a new section to the account when it has none yet.
 */
package unnamed

import com.flipboard.data.models.ValidSectionLink
import flipboard.model.Ad
import flipboard.model.FeedSectionLink

object SectionNavigatorFactory {
    /**
     * feedType, title and service describe a section that is not known yet (service defaults to
     * "flipboard"); the trailing arguments are not used.
     */
    @JvmStatic
    fun fromRemoteId(remoteId: String, feedType: String?, title: String?, service: String?, imageUrl: String?, author: String?, referrer: Any?, extra: Any?): SectionNavigator {
        val session = AppSessionManager.instance.currentAccount
        val section = session.findSectionByRemoteId(remoteId)
            ?: Section(false, remoteId, feedType, title, service ?: "flipboard", imageUrl).also { session.addPendingSection(it) }
        return SectionNavigator(section)
    }

    @JvmStatic
    fun fromSection(section: Section): SectionNavigator = SectionNavigator(section)

    @JvmStatic
    fun fromLink(link: FeedSectionLink): SectionNavigator {
        val session = AppSessionManager.instance.currentAccount
        val section = session.findSectionByRemoteId(link.remoteid.toString())
            ?: Section(link).also { session.addPendingSection(it) }
        return SectionNavigator(section)
    }

    @JvmStatic
    fun create(link: ValidSectionLink, referringAd: Ad?, referringAdSection: Section?): SectionNavigator =
        SectionNavigator.forSection(link, referringAd, referringAdSection)
}
