/*
 * Closes the referral invite dialog: when its follow button was pressed, follows the sections whose
 * rows stayed checked (the shared section, then the sharer's profile), and logs how the dialog
 * ended.
 */
package unnamed

import android.content.DialogInterface
import flipboard.model.UserCommsType
import flipboard.toolbox.usage.UsageEvent

class BranchDialogDismissHandler(
    val state: SectionState,
    val params: BranchParams,
    val followPressed: BottomSheetState,
    val followFirst: BottomSheetState,
    val followSecond: BottomSheetState,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        val user = state.sessionManager.currentUser()
        val referrerId = params.referrerId
        if (followPressed.flag) {
            if (followFirst.flag) {
                user.saveSection(user.getOrCreateSectionById(params.remoteId), "branch_deep_link", null, null, null, null)
            }
            if (followSecond.flag && referrerId != null) {
                user.saveSection(user.getOrCreateSectionById(referrerId), "branch_deep_link", null, null, null, null)
            }
        }
        val event = UsageEvent.create(UsageEvent.EventAction.exit, UsageEvent.EventCategory.user_comm)
        event.set(UsageEvent.CommonEventData.type, UserCommsType.DIALOG)
        event.set(UsageEvent.CommonEventData.display_style, UsageEvent.EventDataType.branch_deep_link)
        event.set(UsageEvent.CommonEventData.method, if (followPressed.flag) "follow" else "dismiss")
        event.submit()
    }
}
