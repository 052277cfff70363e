/*
 * Recomposes an expandable text with the arguments of its last composition.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Keeps every argument of one ExpandableText call so Compose can rerun it unchanged when its scope
 * is invalidated; changed, changed1 and defaults are that call's bit masks.
 */
class ExpandableTextRestart(
    private val modifier: Modifier?,
    private val source: RichTextSource,
    private val onClick: Function1<Any?, Any?>,
    private val textStyle: androidx.compose.ui.text.TextStyle?,
    private val color: Long,
    private val maxLines: Int,
    private val overflow: Int,
    private val lineHeight: Long,
    private val expandable: Boolean,
    private val expanded: Boolean,
    private val onLinkClick: Function1<Any?, Any?>?,
    private val expandCallback: TextCallback?,
    private val onTextLayout: Function1<Any?, Any?>?,
    private val changed: Int,
    private val changed1: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {
    /**
     * The Int that Compose passes is ignored; the stored masks are used instead.
     */
    override fun invoke(composer: Composer, force: Int) {
        // Only the first mask gets its low bit set to force recomposition; changed1 goes through
        // updateChangedFlags without it, and defaults passes untouched, so parameters left at
        // their defaults keep them.
        AlignmentModifier.ExpandableText(
            modifier, source, onClick, textStyle, color, maxLines, overflow, lineHeight, expandable, expanded,
            onLinkClick, expandCallback, onTextLayout, composer, updateChangedFlags(changed or 1),
            updateChangedFlags(changed1), defaults
        )
    }
}
