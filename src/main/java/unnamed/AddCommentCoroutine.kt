/*
 * Posts a comment or a reply through the repository's API and turns the outcome into
 * PostSuccess or PostError. A transport failure and a server-side rejection both go
 * to logFailure and return early. Only an accepted post stores the fetched comment in holder,
 * submits the usage event and clears the draft. A reply differs from a root comment only by having
 * a non-null parentCommentId.
 */
package unnamed

import com.flipboard.networking.flap.data.CommentPostResult
import flipboard.toolbox.usage.UsageEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/* Add a comment. */
suspend fun addComment(
    commentManager: CommentRepository,
    contentId: String,
    parentId: String,
    mentions: ArrayList<Any?>,
    parentCommentId: String?,
    forceUpload: Boolean,
    draft: BrandState,
    mentionLinks: List<Any?>,
    holder: FlowState
): Any {
    val isRootComment = parentCommentId == null
    val result = commentManager.api.postComment(contentId, parentId, mentions, parentCommentId, forceUpload)

    when (result) {
        is ApiFailure -> {
            val error = result.error
            // The failure is also converted through ResultUtils so that logFailure receives a
            // result value along with the error; every transport failure maps to OTHER.
            val flapResult = ResultUtils.toFlapResult(result)
            val extras = mapOf(
                "isRootComment" to isRootComment.toString(),
                "wasForceUpload" to forceUpload.toString(),
                "hadMentionLinkCount" to mentionLinks.size.toString()
            )
            commentManager.logFailure("CommentsFailure:addCommentError", error, draft, flapResult, extras)
            return PostError(PostErrorKind.OTHER)
        }
        is ApiSuccess<*> -> {
            // The payload is cast to CommentPostResult without a check, and a delivered response
            // can still carry success false.
            val flapResult = result.value as CommentPostResult
            val newCommentId = flapResult.commentId

            if (!flapResult.success) {
                val extras = mapOf(
                    "isRootComment" to (parentCommentId == null).toString(),
                    "wasForceUpload" to forceUpload.toString(),
                    "hadMentionLinkCount" to mentionLinks.size.toString()
                )
                commentManager.logFailure("CommentsFailure:addCommentSuccess", null, draft, flapResult, extras)
                // The server reports moderation and verification problems through its error code
                return PostError(
                    when (flapResult.errorCode) {
                        1108 -> PostErrorKind.TOXIC_COMMENT_WARNING
                        1109 -> PostErrorKind.UNVERIFIED_USER
                        else -> PostErrorKind.OTHER
                    }
                )
            }
            // An accepted post that returns no comment id leaves holder empty but still counts as
            // a success below.
            if (newCommentId == null) {
                holder.value = null
            } else {
                // The new comment is fetched again on the IO dispatcher; if that fetch returns
                // null, holder also ends up null.
                val newCommentData = withContext(Dispatchers.IO) {
                    commentManager.fetchComment(newCommentId, draft.service)
                }
                val replyCommentary = newCommentData?.let { CommentaryMapper.toCommentary(it, contentId) }
                // The reply parent is copied onto the mapped commentary, so for a root comment it
                // stays null.
                replyCommentary?.parentCommentId = parentCommentId
                holder.value = replyCommentary
            }
        }
        else -> throw NoWhenBranchMatchedException()
    }

    // Only an accepted post reaches this point; tap_count records the number of mention links.
    val event = commentManager.usageTracker.createEvent(
        UsageEvent.EventCategory.item, UsageEvent.EventAction.comment, draft.targetId, draft.itemId
    ) as UsageEvent?
    if (event != null) {
        event.set(UsageEvent.CommonEventData.method, draft.navFrom)
        event.set(UsageEvent.CommonEventData.tap_count, mentionLinks.size)
        event.submit(true)
    }
    // The draft keyed by itemId is dropped last, so every early failure return leaves it in place.
    CommentDrafts.drafts.remove(draft.itemId)
    return PostSuccess
}
