package unnamed

import androidx.compose.runtime.snapshotFlow
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

/** The source search page's effect (kind 0): searches for the typed text once typing pauses. */
class SearchScreenEffect(
    private val kind: Byte,
    completion: Continuation<*>?,
    private val host: CustomFeedEditor,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = host.viewModel
        snapshotFlow { viewModel.searchTerm.value }.collectLatest { term ->
            delay(300)
            if (term.isNotBlank()) viewModel.fetchSources(term)
        }
    }
}
