/*
 * A feed module suggesting topics or groups to follow: [items] holds the suggestions, each itself a
 * FollowDiscoveryItem naming the section to follow (remote id, title, follower count).
 */
package unnamed

import com.flipboard.data.models.ValidSectionLink

class FollowDiscoveryItem(
    meta: ItemMeta,
    @JvmField val title: String?,
    @JvmField val section: ValidSectionLink?,
    @JvmField val followerCount: Int?,
    @JvmField val items: ArrayList<Any?> = ArrayList(),
) : ValidItem("followDiscovery", meta) {
    @JvmField val id: String = meta.id
    @JvmField val remoteId: String? = section?.remoteId
}
