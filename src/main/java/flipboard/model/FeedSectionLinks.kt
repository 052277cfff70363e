package flipboard.model

import com.flipboard.data.models.ValidSectionLink

/** The app's checked form of the link; null for a link without a remote id. */
fun FeedSectionLink.toValidSectionLink(): ValidSectionLink? {
    val id = remoteid ?: return null
    return ValidSectionLink(id, feedType ?: type, null, title, image?.toValidImage(), userID, username, service)
}
