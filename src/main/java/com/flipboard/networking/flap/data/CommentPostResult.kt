/*
 * The server's answer to posting a comment: the FlapResult fields and the new comment's id.
 */
package com.flipboard.networking.flap.data

import kotlinx.serialization.Serializable

@Serializable
class CommentPostResult : FlapResult() {
    var commentId: String? = null
}
