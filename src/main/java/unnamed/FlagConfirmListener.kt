/*
 * Listens to the flag-inappropriate confirmation dialog: its positive button runs the confirm
 * action; closing it any other way runs the cancel action.
 */
package unnamed

import flipboard.model.FeedItem

class FlagConfirmListener(
    var answered: Boolean,
    val item: FeedItem,
    val section: Section,
    val navFrom: String,
    val cancelAction: () -> Unit,
    val confirmAction: () -> Unit
) : ComposeSupport() {
    override fun onFragmentResumed(fragment: BaseDialogFragment) {
        answered = true
        confirmAction()
    }

    override fun onFragmentHidden(fragment: BaseDialogFragment) {
        if (!answered) {
            answered = true
            cancelAction()
        }
    }
}
