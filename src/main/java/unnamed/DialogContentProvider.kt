/*
 * The content of a ComposeDialogFragment's dialog: the composable its subclass supplies through
 * createContent, or nothing when it supplies none.
 */
package unnamed

import androidx.compose.runtime.Composer

class DialogContentProvider(val fragment: ComposeDialogFragment, val kind: Byte) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        fragment.createContent()?.invoke(composer, changed)
    }
}
