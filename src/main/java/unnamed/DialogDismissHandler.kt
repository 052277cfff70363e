/*
 * One dismiss listener that picks its action from kind and casts first and second as that action needs.
 * It records an event's success flag, finishes a board topic edit, opens follow-up dialogs or
 * tracks an exit.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface

import flipboard.model.UserCommsItem
import flipboard.toolbox.usage.UsageEvent

class DialogDismissHandler(
    val first: Any?,
    val second: Any?,
    val kind: Byte,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        when (kind.toInt()) {
            0 -> {
                val event = first as UsageEvent
                val state = second as BottomSheetState
                // success is 1 when the shared flag was raised before dismissal, and 0 otherwise.
                event.set(
                    UsageEvent.CommonEventData.success, if (state.flag) 1 else 0
                )
                event.submit()
            }
            1 -> {
                val callback = first as ActionHandler3
                val customizer = second as BoardTopicCustomizer
                callback(customizer.isDirty)
                ToastUtils.hideKeyboard(customizer.activity)
                customizer.sheetCallback?.dispose()
                // The callback receives the dirty state first. The edit event is logged only if
                // changed is still false.
                if (!customizer.changed) customizer.logEditEvent()
            }
            2 -> {
                val applicationContext = first as Context
                val whenDone = second as BaseUrlCallback
                FlapDebugOverrides.showBaseUrlDialog(applicationContext, whenDone)
            }
            3 -> {
                val context = first as Context
                val callback = second as BaseUrlCallback
                DebugOverrides.INSTANCE.showBaseUrlDialog(context, callback)
            }
            else -> {
                val item = first as UserCommsItem
                val state = second as BottomSheetState
                UserCommsDisplay.trackExit(item, state.flag, 4)
            }
        }
    }
}
