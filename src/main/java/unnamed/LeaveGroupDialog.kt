/*
 * Handles the leave-group dialog buttons. Each button submits a click usage event tagged with the
 * section's remote id and the args' nav_from. Confirm also combines the section's join target
 * request, subscribed on the IO scheduler, with args.owner and observes the result on the main
 * thread. LeaveGroupAction and ActionHandler share one ResultSubject, so the subscriber sees what
 * the action recorded.
 */
package unnamed

import flipboard.toolbox.usage.UsageEvent

/**
 * Handles the buttons of the leave-group dialog: both log a usage event, and confirming leaves the group.
 */
class LeaveGroupDialog(val section: Section, val args: LeaveGroupArgs) : BaseAction() {
    override fun onNegativeButtonClicked(dialog: androidx.fragment.app.i) {
        val cancelledUsage =
            UsageEvent.create(UsageEvent.EventAction.click, UsageEvent.EventCategory.general)
        // method tells cancel (tap_cancel) from confirm (tap_leave); type and section_id are the
        // same for both.
        cancelledUsage.set(UsageEvent.CommonEventData.method, "tap_cancel")
        cancelledUsage.set(UsageEvent.CommonEventData.type, "leave_group_dialog")
        cancelledUsage.set(UsageEvent.CommonEventData.section_id, section.meta.remoteid)
        cancelledUsage.set(UsageEvent.CommonEventData.nav_from, args.navFrom)
        cancelledUsage.submit()
    }

    override fun onPositiveButtonClicked(dialog: androidx.fragment.app.i) {
        val confirmedUsage = UsageEvent.create(UsageEvent.EventAction.click, UsageEvent.EventCategory.general)
        confirmedUsage.set(UsageEvent.CommonEventData.method, "tap_leave")
        confirmedUsage.set(UsageEvent.CommonEventData.type, "leave_group_dialog")
        confirmedUsage.set(UsageEvent.CommonEventData.section_id, section.meta.remoteid)
        confirmedUsage.set(UsageEvent.CommonEventData.nav_from, args.navFrom)
        confirmedUsage.submit()
        // Shared by LeaveGroupAction and ActionHandler.
        val leaveGroupResult = ResultSubject()
        // The request is subscribed on the IO scheduler, while downstream callbacks run on the
        // main thread.
        val observable =
            ObservableCombiner.combine(
                DispatchersFactory.get(AppGlobals.instance).target(section.details().joinTarget)
                    .subscribeOn(SchedulerHolder.io),
                args.owner
            ).observeOn(AndroidSchedulers.mainThread())
        val consumer = LeaveGroupAction(leaveGroupResult, section, args, 19)
        val onError = RxActions.emptyConsumer
        val onComplete = RxActions.emptyAction
        // LeaveGroupAction receives each item, the error and completion hooks do nothing, and
        // KindDispatcher runs after termination or disposal.
        val tracked = observable.doOnEach(consumer, onError, onComplete, onComplete)
            .doFinally(KindDispatcher(args, 17))
        // ActionHandler receives the result, and DefaultConsumer receives errors, through
        // ConsumerObserver.
        val handler = ActionHandler(section, leaveGroupResult, args, 1)
        val errorConsumer = DefaultConsumer(0)
        try {
            tracked.subscribe(ConsumerObserver(errorConsumer, handler))
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            throw RxErrors.toNullPointer(e, e, "Actually not, but can't throw other exceptions due to RS", e)
        }
    }
}
