/*
 * Confirm button of the account-privacy dialog (kind 0) and of the federation dialog (kind 1): runs onConfirm, records the new private
 * state on the signed-in account, then runs onChanged. onCancel belongs to the dialog's other paths.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface

class PrivateAccountClickListener(
    val onConfirm: Action?,
    val makePrivate: Boolean,
    val onCancel: Action?,
    val context: Context?,
    val onChanged: Action?,
    val kind: Byte
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        onConfirm?.invoke()
        // Kind 1 is the federation dialog: makePrivate then carries the new federation state.
        if (kind.toInt() == 1) AppSessionManager.instance.currentAccount.apEnabled = makePrivate
        else AppSessionManager.instance.currentAccount.isPrivate = makePrivate
        onChanged?.invoke()
    }
}
