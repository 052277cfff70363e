/*
 * Recomposes a preview card with the arguments of its last composition; kind 3 is the card.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ContentRestarter(private val data: NoteCardData, private val changed: Int, private val kind: Byte) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        CommonUtils2.previewCard(data, composer, updateChangedFlags(changed or 1))
    }
}
