/*
 * Recomposes a note body with the arguments of its last composition.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Captures noteBody's arguments so the runtime can call it again when that scope recomposes.
 */
class NoteBodyRestarter(
    private val data: NoteCardData,
    private val expanded: Boolean,
    private val onLinkClick: UnaryCallback,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // OR-ing 1 sets bit 0 of the stored changed flags, which forces recomposition, and
        // updateChangedFlags adapts them for the restart.
        CommonUtils2.noteBody(data, expanded, onLinkClick, composer, updateChangedFlags(changed or 1))
    }
}
