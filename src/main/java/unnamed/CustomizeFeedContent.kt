/*
 * The body of the custom-feed editor's source sheet: the sources on offer (followed ones, or the search's results),
 * one section per source type; a tap hands the source to onSelected. A typed feed URL gets an "Add feed" row
 * (onTitleTextChanged).
 */
package unnamed

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

class CustomizeFeedContent(
    private val editor: CustomFeedEditor,
    private val includedSources: List<*>,
    private val includedFilters: List<*>,
    private val onTitleTextChanged: ActionHandler3,
    private val editedTitle: String,
    private val onSelected: ActionHandler3,
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, target: Any?, composer: Any?, changed: Any?): Any? {
        val body: @Composable () -> Unit = {
            LazyColumn {
                if (editedTitle.startsWith("http://") || editedTitle.startsWith("https://")) {
                    SectionLists.sourceSection(this, "", listOf("Add feed $editedTitle"), false, true, 0, 1, null, null,
                        object : ActionHandler3 { override fun invoke(p1: Any?): Any? = onTitleTextChanged(editedTitle) }, 0)
                }
                TopicType.values().forEach { CustomFeedEditor.showTypedSection(this, includedSources, it, onSelected) }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer as Composer, 0)
        return Unit
    }
}
