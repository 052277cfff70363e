/*
 * Handles the leave-group dialog buttons. Each button submits a click usage event tagged with the
 * section's remote id and the args' nav_from. Confirm also combines the section's join target
 * request, subscribed on the IO scheduler, with args.owner and observes the result on the main
 * thread. LeaveGroupAction and ActionHandler share one ResultSubject, so the subscriber sees what
 * the action recorded.
 */
package unnamed

import flipboard.toolbox.usage.UsageEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlin.jvm.internal.Ref

/**
 * Handles the buttons of the leave-group dialog: both log a usage event, and confirming leaves the group.
 */
class LeaveGroupDialog(val section: Section, val args: LeaveGroupArgs) : ComposeSupport() {
    // Cancel: BaseDialogFragment reports it through onFragmentShown.
    override fun onFragmentShown(dialog: BaseDialogFragment) {
        val cancelledUsage =
            UsageEvent.create(UsageEvent.EventAction.click, UsageEvent.EventCategory.general)
        // method tells cancel (tap_cancel) from confirm (tap_leave); type and section_id are the
        // same for both.
        cancelledUsage.set(UsageEvent.CommonEventData.method, "tap_cancel")
        cancelledUsage.set(UsageEvent.CommonEventData.type, "leave_group_dialog")
        cancelledUsage.set(UsageEvent.CommonEventData.section_id, section.toc.remoteid)
        cancelledUsage.set(UsageEvent.CommonEventData.nav_from, args.navFrom)
        cancelledUsage.submit()
    }

    // Confirm: BaseDialogFragment reports the positive button through onFragmentResumed.
    override fun onFragmentResumed(dialog: BaseDialogFragment) {
        val confirmedUsage = UsageEvent.create(UsageEvent.EventAction.click, UsageEvent.EventCategory.general)
        confirmedUsage.set(UsageEvent.CommonEventData.method, "tap_leave")
        confirmedUsage.set(UsageEvent.CommonEventData.type, "leave_group_dialog")
        confirmedUsage.set(UsageEvent.CommonEventData.section_id, section.toc.remoteid)
        confirmedUsage.set(UsageEvent.CommonEventData.nav_from, args.navFrom)
        confirmedUsage.submit()
        // Shared by LeaveGroupAction and ActionHandler: 1 once the server agreed.
        val leaveGroupResult = Ref.IntRef()
        // The request is subscribed on the IO scheduler, while downstream callbacks run on the
        // main thread.
        val observable =
            ViewLifecycle.bind(
                DeviceUtils.api(AppSessionManager.instance).leaveGroup(section.meta.joinTarget)
                    .subscribeOn(SchedulerHolder.io),
                args.owner
            ).observeOn(AndroidSchedulers.mainThread())
        val consumer = LeaveGroupAction(leaveGroupResult, section, args, 19)
        val onError = RxActions.emptyConsumer
        val onComplete = RxActions.emptyAction
        // LeaveGroupAction receives each item, the error and completion hooks do nothing, and
        // after termination or disposal the caller is told whether the section is still joined.
        val tracked = observable.doOnNext(consumer).doOnError(onError).doOnComplete(onComplete)
            .doFinally { args.onResult(section.meta.isMember) }
        // ActionHandler (opcode 1: the leave_group usage event with the result) runs on
        // completion; errors are logged.
        val handler = ActionHandler(section, leaveGroupResult, args, 1)
        val errorConsumer = RxActions.ON_ERROR
        tracked.subscribe(RxActions.emptyConsumer, errorConsumer, handler)
    }
}
