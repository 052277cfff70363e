package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

/** The landing page's exit prompt while [visible]: stay hides it, exit closes the editor. */
class ExitPromptContent(private val host: CustomFeedEditor, private val visible: MutableState<Boolean>) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        host.ExitConfirmDialog(
            host.newFeed,
            object : Action { override fun invoke(): Any? { visible.value = false; return Unit } },
            object : Action { override fun invoke(): Any? { host.activity.finish(); return Unit } },
            composer as Composer, 0,
        )
        return Unit
    }
}
