/*
 * Helpers for the nodes that composable bodies emit.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode

object ComposeHelpers {
    /** Applies setter to the current node when value differs from the one applied last. */
    @JvmStatic
    fun <T> set(composer: Composer, setter: (ComposeUiNode, T) -> Unit, value: T) {
        Updater<ComposeUiNode>(composer).set(value, setter)
    }

    /** Runs the node's pending reconciliation; the app's nodes need no extra step. */
    @JvmStatic
    fun reconcile(composer: Composer) {
        Updater<ComposeUiNode>(composer).reconcile {}
    }

    @JvmStatic
    fun getExtra(request: LoadRequest, key: Any): Any? = request.extras[key]
}
