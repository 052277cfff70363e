/*
 * Recomposes a comment row with the arguments of its last composition.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Holds every argument of one commentRow call so that the recompose scope can replay it; changed
 * holds the caller's change flags from that call.
 */
class CommentRowRestarter(
    private val item: CommentItem,
    private val avatarDescription: String?,
    private val placeholderRes: Int?,
    private val expanded: Boolean,
    private val showCommentButton: Boolean,
    private val commentButtonDimmed: Boolean,
    private val actions: List<*>,
    private val onCommentClick: Callback,
    private val onAuthorClick: Callback,
    private val onMagazineClick: Callback,
    private val onLinkClick: UnaryCallback,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // Setting bit 0 of changed forces the row to recompose rather than skip; for example,
        // flags 6 become 7. updateChangedFlags then adjusts them for the restart.
        CommonUtils2.commentRow(
            item, avatarDescription, placeholderRes, expanded, showCommentButton, commentButtonDimmed, actions,
            onCommentClick, onAuthorClick, onMagazineClick, onLinkClick, composer, updateChangedFlags(changed or 1),
        )
    }
}
