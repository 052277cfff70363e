package flipboard.model

import com.flipboard.data.models.ValidSectionLink
import unnamed.Section

/** The app's checked form of the link; null for a link without a remote id. */
fun FeedSectionLink.toValidSectionLink(): ValidSectionLink? {
    val id = remoteid ?: return null
    return ValidSectionLink(id, feedType ?: type, null, title, image?.toValidImage(), userID, username, service)
}

/** The link that opens the section. */
fun Section.toValidSectionLink(): ValidSectionLink =
    ValidSectionLink(toc.remoteid, toc.feedType, null, getTitleForDisplay(), toc.image?.toValidImage(), toc.userid, null, toc.service)
