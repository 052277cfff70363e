/*
 * One suspend block with several kinds. Kind 0 loads an existing custom feed (a board) into the editor's view model:
 * its title, which counts as named, and its sources (the board's sections, as fetchBoards lists them), remembered as
 * the board's saved sources. Kinds 3, 4 and 5 are the comment card's confirmations (CommentCardAction): report the
 * selected comment (3), block the author of the comment that the block was asked for (4), mute the author of the
 * selected comment (5); blocking and muting reload the thread, which leaves out blocked and muted authors.
 */
package unnamed

import com.flipboard.data.models.Commentary
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SuspendBlock private constructor(
    private val kind: Int,
    private val viewModel: FollowTopicsViewModel?,
    private val section: Section?,
    private val boardId: String?,
    private val controller: CommentThreadController?,
    private val comment: Commentary?,
    private val commentId: String?,
) : suspend (CoroutineScope) -> Unit {

    constructor(viewModel: FollowTopicsViewModel, section: Section, boardId: String, completion: Continuation<*>?) :
        this(0, viewModel, section, boardId, null, null, null)

    constructor(comment: Commentary?, controller: CommentThreadController, completion: Continuation<*>?, kind: Byte) :
        this(kind.toInt(), null, null, null, controller, comment, null)

    constructor(controller: CommentThreadController, commentId: String, text: String, completion: Continuation<*>?) :
        this(4, null, null, null, controller, controller.lastComment, commentId)

    constructor(kind: Byte, completion: Continuation<*>?, controller: CommentThreadController) :
        this(kind.toInt(), null, null, null, controller, controller.selectedComment, null)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> loadBoard(viewModel!!, section!!, boardId!!)
            3 -> {
                val id = comment?.id ?: return
                withContext(Dispatchers.IO) {
                    runCatching { DeviceUtils.getFlapService(AppSessionManager.instance).flagItem(id, null, null, "comment").blockingFirst() }
                }
            }
            4 -> {
                val userId = comment?.takeIf { it.id == commentId }?.userId ?: return
                withContext(Dispatchers.IO) {
                    runCatching { DeviceUtils.getFlapService(AppSessionManager.instance).blockUsers(listOf(userId), "flipboard").blockingFirst() }
                }
                controller!!.lastComment = null
                controller.refreshThread(false)
            }
            else -> {
                val author = comment ?: return
                SocialHelper.muteAuthor(author.authorUsername, author.userId, author.authorDisplayName)
                controller!!.refreshThread(false)
            }
        }
    }

    private fun loadBoard(viewModel: FollowTopicsViewModel, section: Section, boardId: String) {
        viewModel.searchInput.value = section.title.orEmpty()
        viewModel.uiState.value = viewModel.uiState.value.copy(hasSearchTerm = viewModel.searchInput.value.isNotBlank())
        viewModel.boardId = boardId
        val board = runCatching { DeviceUtils.boardsApi(AppSessionManager.instance).fetchBoards(boardId).blockingFirst().results?.firstOrNull() }.getOrNull()
        val sources = board?.subsections.orEmpty().mapNotNull { section ->
            val id = section.remoteid ?: return@mapNotNull null
            val type = when (section.feedType) {
                "topic" -> TopicType.Topic
                "domain" -> TopicType.Domain
                "magazine" -> TopicType.Magazine
                "profile" -> TopicType.Profile
                else -> TopicType.Feed
            }
            Topic(id, section.title ?: id, section.imageUrl, type)
        }
        viewModel.boardSources = sources
        sources.forEach { viewModel.addTopic(it) }
        viewModel.refresh()
    }
}
