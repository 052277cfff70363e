/*
 * What MultiTaskSuspendBlock's one-call kinds (CoroutineTask3.kt) run their work on, each with the members its
 * kind calls: a scroll state moved to its target position (0), the owner's task (2), a comment
 * list's first page (4) and next page (10) with their page info, a model's reload (5), a job's run (6), pending work (7), a pager's page source
 * (12), a refreshing source (16), a toggle (17) and a sync job (22).
 */
package unnamed

import androidx.compose.runtime.IntState
import kotlinx.coroutines.flow.MutableStateFlow

interface ScrollTargetState {
    val target: IntState
    val current: IntState

    suspend fun scrollBy(delta: Int)
}

interface SyncTaskOwner {
    suspend fun run()
}

interface LoadableModel {
    suspend fun reload(param: Any?)
}

interface BackgroundJob {
    suspend fun execute()
}

interface PendingWork {
    suspend fun perform()
}

interface PagerOwner {
    val source: PageSource
}

interface PageSource {
    suspend fun load(): Any?
}

interface SourceImpl {
    suspend fun refresh(): Any?
}

interface ToggleModel {
    fun applyToggle(enabled: Boolean)
}

interface SyncJob {
    suspend fun sync()
}

interface CommentsModel {
    val repository: CommentPageSource
    val commentItem: Any?
    val comments: MutableStateFlow<List<*>>
    val pageInfo: MutableStateFlow<CommentPage?>
}

interface RepliesModel : CommentsModel

/** Loads a comment item's comments a page at a time: the list and the page info that says what comes next. */
interface CommentPageSource {
    suspend fun loadThread(item: Any): Pair<List<*>, CommentPage>

    suspend fun loadMore(item: Any): Pair<List<*>, CommentPage>
}

interface CommentPage
