/*
 * The body of the custom-feed editor's filter sheet (kind 0): the filters of the sheet's mode (included or excluded)
 * and the search results of the current search; a tap hands the item to onToggle.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

class FilterModeContent(
    private val editor: CustomFeedEditor,
    private val selection: FilterState,
    private val includedFilters: List<*>,
    private val excludedFilters: List<*>,
    private val onToggle: ActionHandler3,
    private val kind: Byte,
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, target: Any?, composer: Any?, changed: Any?): Any? {
        val body: @Composable () -> Unit = { Content(target as FilterState) }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer as Composer, 0)
        return Unit
    }

    @Composable
    private fun Content(state: FilterState) {
        val found by editor.viewModel.selectedSourcesFlow.collectAsState()
        val chosen = if (state.mode == FilterMode.Exclusive) excludedFilters else includedFilters
        LazyColumn {
            SectionLists.sourceSection(this, "", chosen, false, true, 0, chosen.size, null, null, onToggle, 0)
            SectionLists.sourceSection(this, "", found, false, true, 0, found.size, null, null, onToggle, 0)
        }
    }
}
