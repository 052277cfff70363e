/*
 * Confirmation of the leave dialog of a community group: logs the tap and leaves the group; once the
 * server agrees, the section is no longer joined and the join button says so.
 */
package unnamed

import flipboard.toolbox.usage.UsageEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class LeaveGroupListener(val section: Section, val button: CommunityJoinButton) : ComposeSupport() {
    override fun onFragmentResumed(fragment: BaseDialogFragment) {
        val event = UsageEvent.create(UsageEvent.EventAction.click, UsageEvent.EventCategory.general)
        event.set(UsageEvent.CommonEventData.method, "tap_leave")
        event.set(UsageEvent.CommonEventData.type, "leave_group_dialog")
        event.set(UsageEvent.CommonEventData.section_id, section.toc.remoteid)
        event.set(UsageEvent.CommonEventData.nav_from, button.groupId)
        event.submit()
        DeviceUtils.api(AppSessionManager.instance).leaveGroup(section.meta.joinTarget)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.success) {
                    section.meta.isMember = false
                    button.updateJoinState(false)
                }
            }, { })
    }
}
