/*
 * The comment-section model that CommentRepository turns into CommentaryThreads: a section (one
 * thread of an item, page by page) holds comment nodes, each with the replies loaded so far.
 */
package unnamed

import com.flipboard.data.models.Commentary
import com.flipboard.networking.flap.data.CommentSectionsResult
import kotlinx.serialization.Serializable

/** One comment thread as the server sends it; pageKey is set when more pages follow. */
@Serializable
class CommentSectionData(val id: String, val comments: List<CommentNode> = emptyList(), val pageKey: String? = null)

/** One comment with the replies loaded so far; replyCount is the total the server knows of. */
@Serializable
class CommentNode(
    val id: String,
    val type: String? = CommentType.COMMENT.type,
    val text: String? = null,
    val userid: String? = null,
    val parentId: String? = null,
    val authorUsername: String? = null,
    val authorDisplayName: String? = null,
    val dateCreated: Long = 0,
    val hidden: Boolean? = null,
    val canRemove: Boolean? = null,
    val replyCount: Int = 0,
    var replies: List<CommentNode> = emptyList()
) {
    fun withReplies(loaded: List<CommentNode>) = CommentNode(
        id, type, text, userid, parentId, authorUsername, authorDisplayName, dateCreated, hidden, canRemove, replyCount, loaded
    )

    /** The app's model of this comment; the node is kept for CommentThreading until its thread is grouped. */
    fun toCommentary(threadId: String? = null): Commentary {
        CommentThreading.remember(this)
        return asCommentary(threadId)
    }

    fun asCommentary(threadId: String? = null) = Commentary(id, type, text, userid, threadId, parentId, authorUsername,
        authorDisplayName, dateCreated = dateCreated, hidden = hidden, canRemove = canRemove)
}

enum class CommentType(val type: String) { COMMENT("comment"), REPLY("reply") }

/**
 * Flattens comments with their replies into one list and counts the replies per comment. The nodes
 * of the comments converted last are kept by id until groupComments has read them.
 */
object CommentThreading {
    private val nodes = HashMap<String, CommentNode>()

    @Synchronized
    fun remember(node: CommentNode) {
        nodes[node.id] = node
    }

    /** Adds the comment, then each of its loaded replies with the comment as their ancestor. */
    @Synchronized
    fun appendWithReplies(commentary: Commentary, threadId: String, items: ArrayList<Commentary>) {
        items.add(commentary)
        for (reply in nodes[commentary.id]?.replies.orEmpty()) {
            val replyCommentary = Commentary(reply.id, CommentType.REPLY.type, reply.text, reply.userid, threadId, commentary.id,
                reply.authorUsername, reply.authorDisplayName, dateCreated = reply.dateCreated, hidden = reply.hidden,
                canRemove = reply.canRemove)
            replyCommentary.ancestors.add(commentary)
            items.add(replyCommentary)
        }
    }

    /** The reply count of each comment by id (the server's total, not only the loaded replies). */
    @Synchronized
    fun groupComments(comments: List<Commentary>): MutableMap<String, Int> {
        val counts = comments.associateTo(LinkedHashMap()) { it.id to (nodes[it.id]?.replyCount ?: 0) }
        nodes.clear()
        return counts
    }
}

/** Loads comment sections, topic threads and the rest of a comment's replies from the API. */
class CommentSectionSource(private val api: SharePrefs) {
    suspend fun fetch(sections: String, limit: String?, lang: String): Pair<List<CommentSectionData>?, String?> =
        unpack(api.getCommentSections(sections, limit, lang))

    suspend fun fetchTopics(topic: String): Pair<List<CommentSectionData>?, String?> =
        unpack(api.getCommentTopics(topic))

    /** The comment with all its replies; on failure the comment as it was. */
    suspend fun fetchReplies(sections: String, comment: CommentNode): CommentNode {
        val replies = unpack(api.getCommentReplies(sections, comment.id)).first
            ?.firstOrNull()?.comments ?: return comment
        return comment.withReplies(replies)
    }

    private fun unpack(result: ApiResult<CommentSectionsResult>): Pair<List<CommentSectionData>?, String?> =
        when (result) {
            is ApiSuccess -> if (result.data.success) Pair(result.data.sections.orEmpty(), null)
                else Pair(null, result.data.errorMessage ?: result.data.message)
            is ApiFailure -> Pair(null, result.message)
        }
}

fun debugLog(prefix: String, value: Any?, tag: String) {
    android.util.Log.d(tag, prefix + value)
}
