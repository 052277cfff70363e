/*
 * Loads an existing custom feed (a board) into the editor's view model: its title, which counts as named, and its
 * sources (the board's sections, as fetchBoards lists them), remembered as the board's saved sources.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class SuspendBlock(
    private val viewModel: FollowTopicsViewModel,
    private val section: Section,
    private val boardId: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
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
