/*
 * The custom-feed editor's content (kind 3): the page of the view model's setup step (CustomFeedContent), animated
 * from step to step. Kind 4 is the restart block of ReviewSourcesSheet.
 */
package unnamed

import androidx.compose.animation.AnimatedContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember

class ComposeBlock private constructor(
    private val editor: CustomFeedEditor,
    private val slots: Array<Any?>,
    private val changed: Int,
    private val kind: Byte,
) : (Composer, Int) -> Unit {

    constructor(editor: CustomFeedEditor, edit: State<*>, filters: State<*>, sources: State<*>, screen: State<*>, kind: Byte) :
        this(editor, arrayOf(edit, filters, sources, screen), 0, kind)

    constructor(editor: CustomFeedEditor, sources: List<*>, actionListener: ActionHandler3, onClose: Action, onBackPressed: Action, changed: Int, kind: Byte) :
        this(editor, arrayOf(sources, actionListener, onClose, onBackPressed), changed, kind)

    override fun invoke(c: Composer, changedArg: Int) {
        if (kind.toInt() == 4) {
            editor.ReviewSourcesSheet(slots[0] as List<*>, slots[1] as ActionHandler3, slots[2] as Action, slots[3] as Action, c, changed or 1)
        } else {
            val body: @Composable () -> Unit = { Pages() }
            @Suppress("UNCHECKED_CAST")
            (body as (Composer, Int) -> Unit)(c, 0)
        }
    }

    /** The pages read the chosen sources, the filters (also as the filter search's items) and the search text. */
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Pages() {
        val filters = slots[1] as State<*>
        val sources = slots[2] as State<*>
        val step = (slots[3] as State<SetupStep>).value
        val pages = remember(editor) { CustomFeedContent(editor, sources, filters, filters, editor.viewModel.searchTerm) }
        AnimatedContent(step, label = "customFeedPage") { page -> pages.invoke(this, page, currentComposer, 0) }
    }
}
