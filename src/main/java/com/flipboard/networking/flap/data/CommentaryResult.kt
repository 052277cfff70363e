/*
 * The server's commentary of items (v1/social/commentary, v1/social/comments): per requested item,
 * its id and the comment records on it.
 */
package com.flipboard.networking.flap.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import unnamed.CommentNode
import unnamed.CommentSectionData

@Serializable
open class CommentaryResult : FlapResult() {
    var items: List<CommentaryResultItem>? = null
}

/** One item's commentary, with the counts the server sends beside it (as in v1/social/activity). */
@Serializable
class CommentaryResultItem(
    val id: String? = null,
    @SerialName("commentary") val items: List<CommentNode>? = null,
    val ttl: Int = 0,
    val likeCount: Int = 0,
    val commentCount: Int = 0,
    val shareCount: Int = 0,
    val isLiked: Boolean = false,
)

/** The comment sections of a thread request (v1/social/commentSections and its replies/topics forms). */
@Serializable
class CommentSectionsResult(val sections: List<CommentSectionData>? = null) : FlapResult()
