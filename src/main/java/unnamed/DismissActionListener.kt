/*
 * Reacts to a dialog closing in one of six ways picked by the kind byte, and casts the target to
 * what that branch needs. The branches run a callback, log a usage event, report the picked
 * sections, or finish or notify an activity. Any kind above 4 falls through to the activity
 * callback.
 */
package unnamed

import android.content.DialogInterface
import flipboard.activities.FlipboardActivity
import flipboard.jira.ReportIssueActivity
import flipboard.toolbox.usage.UsageEvent

class DismissActionListener(
    val target: Any,
    val kind: Byte): DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface?) {
        when (kind.toInt()) {
            0 -> (target as Action).invoke()
            1 -> {
                val tracker = target as FavoritesReorderSheet
                val create = UsageEvent.create(
                    UsageEvent.EventAction.edit_home, UsageEvent.EventCategory.section
                )
                // Success is recorded as 1 when the tracker says the home edit was saved and 0
                // otherwise, together with the section id.
                create.set(UsageEvent.CommonEventData.success, if (tracker.saved) 1 else 0)
                create.set(UsageEvent.CommonEventData.target_id, tracker.sectionId)
                create.submit()
            }
            2 -> {
                val dismissal = target as ConfirmDialog
                val listener = dismissal.listener
                val pickerView = dismissal.pickerView
                if (listener != null) {
                    // Nothing is reported when no listener is set; the last argument is true only
                    // when the dismissal was not a cancel.
                    listener.onSectionsPicked(
                        pickerView.sectionList,
                        pickerView.userSelectedChoices,
                        dismissal.source,
                        !dismissal.cancelled
                    )
                }
            }
            3 -> {
                val flag = target as BottomSheetState
                val create = UsageEvent.create(
                    UsageEvent.EventAction.exit, UsageEvent.EventCategory.alert
                )
                create.set(
                    UsageEvent.CommonEventData.type, UsageEvent.EventDataType.reset_data_and_settings
                )
                // Success follows the flag: 1 for true and 0 for false.
                create.set(UsageEvent.CommonEventData.success, if (flag.flag) 1 else 0)
                create.submit(true)
            }
            4 -> {
                val reportIssueActivity = target as ReportIssueActivity
                reportIssueActivity.finish()
            }
            else -> {
                val flipboardActivity = target as FlipboardActivity
                flipboardActivity.endBackGesture()
            }
        }
    }
}
