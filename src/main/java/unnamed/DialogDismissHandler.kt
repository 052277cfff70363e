/*
 * One dismiss listener that picks its action from kind and casts p1 and p2 as that action needs.
 * It records an event's success flag, finishes a board topic edit, opens follow-up dialogs or
 * tracks an exit.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface

import flipboard.model.UserCommsItem
import flipboard.toolbox.usage.UsageEvent

class DialogDismissHandler(
    val p1: Any?,
    val p2: Any?,
    val kind: Byte,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        when (kind.toInt()) {
            0 -> {
                val t = p1 as UsageEvent
                val state = p2 as BottomSheetState
                // success is 1 when the shared flag was raised before dismissal, and 0 otherwise.
                t.set(
                    UsageEvent.CommonEventData.success, if (state.flag) 1 else 0
                )
                t.submit()
            }
            1 -> {
                val callback = p1 as ActionHandler3
                val bc = p2 as BoardTopicCustomizer
                callback(bc.isDirty)
                ToastUtils.hideKeyboard(bc.activity)
                bc.sheetCallback?.dispose()
                // The callback receives the dirty state first. The edit event is logged only if
                // changed is still false.
                if (!bc.changed) bc.logEditEvent()
            }
            2 -> {
                val applicationContext = p1 as Context
                val whenDone = p2 as BaseUrlCallback
                FlapDebugOverrides.showBaseUrlDialog(applicationContext, whenDone)
            }
            3 -> {
                val context = p1 as Context
                val callback = p2 as BaseUrlCallback
                DebugOverrides.INSTANCE.showBaseUrlDialog(context, callback)
            }
            else -> {
                val item = p1 as UserCommsItem
                val state = p2 as BottomSheetState
                UserCommsDisplay.trackExit(item, state.flag, 4)
            }
        }
    }
}
