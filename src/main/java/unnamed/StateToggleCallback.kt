package unnamed

import androidx.compose.runtime.MutableState

/** Flips a page flag of the custom-feed editor (kind 1: the landing page's exit prompt). */
class StateToggleCallback(private val host: CustomFeedEditor, private val state: MutableState<Boolean>, private val kind: Byte) : () -> Any? {
    override fun invoke(): Any? {
        state.value = !state.value
        return Unit
    }
}
