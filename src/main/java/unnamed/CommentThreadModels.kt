package unnamed

import com.flipboard.data.models.Commentary
import com.flipboard.data.models.Mention
import com.flipboard.data.models.MentionLink
import com.flipboard.networking.flap.data.FlapResult

/** What a comment thread shows: the [ThreadState] placeholder until a [ThreadStateValue] is loaded. */
object ThreadState : CommentListState

/** How a request went; a thread load with anything but [RequestSuccess] goes to the filter state. */
interface RequestStatus

object RequestSuccess : RequestStatus

/** A failed request, with the server's result when there was one. */
class RequestFailure(val result: FlapResult?) : RequestStatus

/** The loaded threads of an item. */
class ThreadStateValue(val entries: List<CommentaryThread>) : CommentListState

/**
 * One thread: its id, page key, comments in display order, the number of comments and the reply
 * count per comment id.
 */
class CommentaryThread(
    val id: String,
    val title: String?,
    val comments: List<Commentary>,
    val count: Int,
    val replyCounts: MutableMap<String, Int>
)

/** Result of posting a comment. */
sealed class PostResult

object PostIdle : PostResult()

object PostSuccess : PostResult()

class PostError(val kind: PostErrorKind) : PostResult()

enum class PostErrorKind { UNVERIFIED_USER, TOXIC_COMMENT_WARNING, OTHER }

/** The comment being edited. */
class CommentResult(val commentary: Commentary)

/** State of the comment screen. */
class CommentState

/** What the user typed as a reply: the text, the mention candidates and the mentions it links. */
class ReplyInput(val text: CharSequence, @JvmField val items: List<Mention>, private val links: ArrayList<MentionLink>) {
    fun mentions(): ArrayList<MentionLink> = links
}
