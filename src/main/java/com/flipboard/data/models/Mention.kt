package com.flipboard.data.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A user that can be mentioned: the section id of their profile, display name, service and user
 * id, with their avatar, bio and feed type, and the handle written after the @.
 */
@Serializable
data class Mention(
    @JvmField val remoteId: String,
    @JvmField val title: String,
    @JvmField val service: String,
    @JvmField val userId: String? = null,
    @JvmField val imageUrl: String? = null,
    @JvmField val description: String? = null,
    @JvmField val feedType: String? = null,
    @JvmField val username: String? = null,
    @JvmField val profileUrl: String? = null
) {
    val id: String get() = remoteId
    val sectionId: String get() = remoteId
    val displayName: String get() = title
    @Transient @JvmField val name: String = title
    @Transient @JvmField val handle: String = username ?: title

    /** What the mention reads as in the text. */
    val mentionText: String get() = "@$handle"
}
