/*
 * Dialog button actions that log a usage event, by kind: 2 "not now" on the confirm-email dialog.
 */
package unnamed

import android.content.DialogInterface
import flipboard.toolbox.usage.UsageEvent

class OpcodeTask(val sectionId: String?, val navFrom: String?, val kind: Byte) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val event = UsageEvent.create(UsageEvent.EventAction.exit, UsageEvent.EventCategory.general)
        event.set(UsageEvent.CommonEventData.type, "confirm_email")
        event.set(UsageEvent.CommonEventData.target_id, "not_now")
        event.set(UsageEvent.CommonEventData.section_id, sectionId)
        event.set(UsageEvent.CommonEventData.nav_from, navFrom)
        event.submit()
    }
}
