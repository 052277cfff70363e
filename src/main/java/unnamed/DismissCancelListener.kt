/*
 * Runs the given action when a dialog is cancelled (kind 0).
 */
package unnamed

import android.content.DialogInterface

class DismissCancelListener(val action: Action?, val kind: Byte) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        action?.invoke()
    }
}
