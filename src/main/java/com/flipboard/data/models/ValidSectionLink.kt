package com.flipboard.data.models

/**
 * A checked link to a section: its remote id, link type (such as "author") and feed type (such
 * as "profile", kept as sid), the title and image to show, and the linked user's id, screen name
 * and service.
 */
class ValidSectionLink(
    @JvmField val remoteId: String,
    @JvmField val type: String? = null,
    @JvmField val sid: String? = null,
    @JvmField val title: String? = null,
    pageImage: ValidImage? = null,
    linkUserId: String? = null,
    linkScreenName: String? = null,
    linkService: String? = null
) {
    @JvmField val image: ValidImage? = pageImage
    @JvmField val userId: String? = linkUserId
    @JvmField val screenName: String? = linkScreenName
    @JvmField val service: String? = linkService
    val sectionId: String get() = remoteId

    companion object
}
