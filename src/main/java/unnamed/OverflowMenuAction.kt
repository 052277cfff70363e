/*
 * Runs one of several overflow-menu actions for a feed item inside a section. The action is chosen
 * by the byte kind fixed at construction and carried out when the object is invoked. The three
 * constructors differ only in argument order and in the kind they set: the first fixes 0, the
 * third fixes 1, and the second takes any kind. Kinds 0, 1 and the fallback branch start network
 * requests whose results come back on the main thread to helper objects. Kinds 2, 3 and 4 hand the
 * item straight to helpers. The receiver argument is never read.
 */
package unnamed

import flipboard.activities.FlipboardActivity
import flipboard.model.FeedItem
import flipboard.toolbox.usage.UsageEvent

class OverflowMenuAction : Function1<Receiver, Unit> {

    constructor(activity: FlipboardActivity, host: Section, item: FeedItem) {
        this.kind = 0
        this.activity = activity
        this.host = host
        this.item = item
    }

    constructor(activity: FlipboardActivity, item: FeedItem, host: Section, kind: Byte) {
        this.kind = kind
        this.activity = activity
        this.item = item
        this.host = host
    }

    constructor(item: FeedItem, host: Section, activity: FlipboardActivity) {
        this.kind = 1
        this.item = item
        this.host = host
        this.activity = activity
    }

    /**
     * Selects the branch taken in invoke; any value other than 0 to 4 falls into the removal
     * branch.
     */
    val kind: Byte
    val activity: FlipboardActivity
    val item: FeedItem
    val host: Section

    override fun invoke(receiver: Receiver) {
        when (kind.toInt()) {
            0 -> {
                val layoutRequest = LayoutRequest(activity, host, "layout_overflow", false, 24)
                val sectionRef = SectionRef(item)
                // Social activity is loaded for the item that carries flip attribution when there
                // is one, and otherwise for the item itself.
                val flipAttributionItem: FeedItem = item.flipAttributionItem
                        ?: item
                val request = DeviceUtils.flapClient(AppSessionManager.instance)
                            .loadSocialActivity(flipAttributionItem.socialActivityId)
                // The request runs on the io scheduler and delivers on the main thread. Its
                // subscription is registered through ObservableFactory.track, with the section
                // reference and layout request held by ActionWrapper.
                ObservableFactory.track(request.subscribeOn(SchedulerHolder.io).observeOn(MainThreadScheduler.get())
                        .subscribeWith(ActionWrapper(sectionRef, layoutRequest, 18.toByte())))
            }
            1 -> {
                val saveHandler = SaveImageHandler(item, host, activity)
                // Unpinned items are pinned into the section's magazine target, while pinned ones
                // fall through below to be unpinned. Either way saveHandler learns the outcome,
                // through DeferredAction with kind 0 or 1 when a request is sent.
                if (!item.pinned) {
                    val manager = AppSessionManager.instance
                    val account = manager.getCurrentAccount()
                    val magazineTarget = host.getSectionInfo().magazineTarget
                    val id = item.id
                    // Without a magazine target or an item id, no request is sent and the handler
                    // is finished at once.
                    if (magazineTarget != null && id != null) {
                        val request = account.services.getClient().getFlap().pinItem(magazineTarget, id)
                        val scheduled = request.subscribeOn(SchedulerHolder.io)
                                .observeOn(MainThreadScheduler.get())
                        scheduled.subscribe(DeferredAction(saveHandler, 0.toByte()))
                        return
                    }
                    saveHandler.onDone()
                    return
                }
                val manager = AppSessionManager.instance
                val account = manager.getCurrentAccount()
                val magazineTarget2 = host.getSectionInfo().magazineTarget
                // Unpinning needs only the magazine target, because no item id is sent.
                if (magazineTarget2 == null) {
                    saveHandler.onDone()
                    return
                }
                // an empty item id clears the pinned item
                val request = account.services.getClient().getFlap()
                        .pinItem(magazineTarget2, "")
                val scheduled2 = request.subscribeOn(SchedulerHolder.io)
                        .observeOn(MainThreadScheduler.get())
                scheduled2.subscribe(DeferredAction(saveHandler, 1.toByte()))
            }
            2 -> {
                SocialHelper.viewOnWeb(activity, item)
                // The tap is logged after the page has been opened, tagged with layout_overflow as
                // its nav source.
                val event = UsageEvents.create(UsageEvent.EventCategory.item, UsageEvent.EventAction.tap_view_on_web,
                        host, item, item.service, -1)
                event.set(UsageEvent.CommonEventData.nav_from, "layout_overflow")
                event.submit()
            }
            3 -> ImageSaving.save(activity, host, item)
            4 -> FeedItemShowLess.showLessDialog(activity, item, host, null, "layout_overflow")
            else -> {
                val callback = SectionItemAction(host, item, activity, 24.toByte())
                val manager = AppSessionManager.instance
                val magazineId = SubsystemUtil.getMagazineId(host, item)
                // Removal is sent only when a magazine id exists and the current user either owns
                // the section or authored the item. Otherwise a warning is logged and nothing
                // changes.
                if (magazineId != null && (host.isOwnedBy(manager.getCurrentAccount().userId)
                                || item.isAuthor(manager.getCurrentAccount()))
                ) {
                    val eventBus = manager.eventBus
                    val account = manager.getCurrentAccount()
                    val request = UnmuteRequest(eventBus, account)
                    EventBus.log.info("Removin item %s from magazine %s", item.title, magazineId)
                    // The request carries the magazine id, item id and source URL, and reports
                    // back through the SectionItemAction callback.
                    request.magazineId = magazineId
                    request.itemId = item.id
                    request.sourceUrl = item.sourceURL
                    request.callback = callback
                    request.submit()
                    return
                }
                LogConfig.main.warning("can't remove item %s from magazine %s", item.title, magazineId)
            }
        }
    }
}
