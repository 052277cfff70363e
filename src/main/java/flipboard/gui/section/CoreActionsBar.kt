/*
 * Hosts a Compose UI of core actions inside a classic view. Its settings are kept in Compose
 * state, so CoreActionsBarContent, which receives this view, recomposes when they change.
 */
package flipboard.gui.section

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import unnamed.AppTheme
import unnamed.CoreActionClickListener
import unnamed.CoreActionStates
import unnamed.CoreActionsBarContent

/**
 * View with a set of core actions
 */
class CoreActionsBar(context: Context, attrs: AttributeSet?) : AbstractComposeView(context, attrs) {

    /**
     * Exposed read-only; because the field is private, only this class can reassign the state.
     */
    private val coreActionStatesState = mutableStateOf(CoreActionStates())
    val coreActionStates: CoreActionStates
        get() = coreActionStatesState.value

    private val centerAllActionsState = mutableStateOf(false)
    var centerAllActions: Boolean
        get() = centerAllActionsState.value
        set(value) {
            centerAllActionsState.value = value
        }

    /**
     * Written only through setBackgroundAlwaysDark; no getter is exposed.
     */
    @JvmField
    internal val backgroundAlwaysDark = mutableStateOf(false)

    @JvmField
    var onCoreActionClick: CoreActionClickListener? = null

    @Composable
    override fun Content() {
        AppTheme {
            CoreActionsBarContent(this@CoreActionsBar)
        }
    }

    fun setBackgroundAlwaysDark(alwaysDark: Boolean) {
        backgroundAlwaysDark.value = alwaysDark
    }
}
