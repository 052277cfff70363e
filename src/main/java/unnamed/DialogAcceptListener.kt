package unnamed

import android.content.Context
import android.content.DialogInterface
import android.view.View
import flipboard.model.UserCommsItem

/**
 * The accept button of a user-comm dialog, banner or modal: raises the shared [accepted] flag, so
 * the exit is recorded as positive, then carries out the item's accept action on [actionUrl].
 */
class DialogAcceptListener(
    val context: Context,
    val item: UserCommsItem,
    val actionUrl: String?,
    val clickHandler: ((String?, Int?) -> Unit)?,
    val accepted: BottomSheetState,
) : DialogInterface.OnClickListener, View.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) = accept()

    override fun onClick(v: View?) = accept()

    private fun accept() {
        accepted.flag = true
        UserCommsDisplay.handleAction(context, item.acceptButtonAction, actionUrl, null, clickHandler)
    }
}
