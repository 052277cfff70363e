/*
 * Buttons of the recommended-follow screen: kind 0 follows the linked section, kind 1 skips it.
 * Both log the choice and close the screen with RESULT_OK.
 */
package unnamed

import android.app.Activity
import android.view.View
import flipboard.toolbox.usage.UsageEvent

class BranchClickListener(val activity: Activity, val params: BranchParams, val kind: Byte) : View.OnClickListener {
    override fun onClick(v: View?) {
        val event = UsageEvent.create(UsageEvent.EventAction.tap_action, UsageEvent.EventCategory.branch_firstlaunch)
        event.set(UsageEvent.CommonEventData.type, UsageEvent.EventDataType.recommended_follow)
        event.set(UsageEvent.CommonEventData.section_id, params.remoteId)
        if (kind.toInt() == 0) {
            val user = AppSessionManager.instance.currentUser()
            user.saveSection(user.getOrCreateSectionById(params.remoteId), "firstlaunch", null, null, null, null)
            event.set(UsageEvent.CommonEventData.method, "follow")
        } else {
            event.set(UsageEvent.CommonEventData.method, "skip")
        }
        event.submit()
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
