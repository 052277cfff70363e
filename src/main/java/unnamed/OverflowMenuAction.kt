/*
 * Runs one of several overflow-menu actions for a feed item inside a section. The action is chosen
 * by the byte kind fixed at construction and carried out when the object is invoked. The three
 * constructors differ only in argument order and in the kind they set: the first fixes 0, the
 * third fixes 1, and the second takes any kind. Kinds 0, 1 and the fallback branch start network
 * requests whose results come back on the main thread to helper objects. Kinds 2, 3 and 4 hand the
 * item straight to helpers. The receiver argument (the tapped menu row) is never read. These are
 * the actions of the item overflow menu (CommonUtils.showItemOverflowMenu): 0 boost, 1 pin or
 * unpin, 2 view on web, 3 save image, 4 flag, and any other kind removes the item from its
 * magazine.
 */
package unnamed

import flipboard.activities.FlipboardActivity
import flipboard.model.FeedItem
import flipboard.toolbox.usage.UsageEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class OverflowMenuAction : (Any?) -> Unit {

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

    override fun invoke(receiver: Any?) {
        when (kind.toInt()) {
            0 -> {
                val layoutRequest = ActionRequest(activity, host, "layout_overflow", false, 24)
                val sectionRef = BoostRequest(item)
                // Social activity is loaded for the item that carries flip attribution when there
                // is one, and otherwise for the item itself.
                val flipAttributionItem: FeedItem = item.flipAttributionItem
                        ?: item
                val request = DeviceUtils.client(AppSessionManager.instance)
                            .boost(flipAttributionItem.socialActivityId)
                // The request runs on the io scheduler and delivers on the main thread. Its
                // subscription is kept through DeviceUtils.track, and on completion ActionWrapper
                // (with the boost request and layout request) confirms the boost.
                DeviceUtils.track(request.subscribeOn(SchedulerHolder.io).observeOn(AndroidSchedulers.mainThread())
                        .doOnComplete(ActionWrapper(sectionRef, layoutRequest, 18.toByte())))
            }
            1 -> {
                val saveHandler = SaveImageHandler(item, host, activity)
                // Unpinned items are pinned into the section's magazine target, while pinned ones
                // fall through below to be unpinned. Either way saveHandler learns the outcome
                // when a request is sent: the pin is toggled, or an error is shown.
                if (!item.pinned) {
                    val manager = AppSessionManager.instance
                    val account = manager.getCurrentAccount()
                    val magazineTarget = host.meta.magazineTarget
                    val id = item.id
                    // Without a magazine target or an item id, no request is sent and the handler
                    // shows the error at once.
                    if (magazineTarget != null && id != null) {
                        val request = DeviceUtils.client(manager).pinItem(magazineTarget, id)
                        val scheduled = request.subscribeOn(SchedulerHolder.io)
                                .observeOn(AndroidSchedulers.mainThread())
                        scheduled.subscribe({ saveHandler.toggleItemPin() }, { saveHandler.showSaveError() })
                        return
                    }
                    saveHandler.showSaveError()
                    return
                }
                val manager = AppSessionManager.instance
                val account = manager.getCurrentAccount()
                val magazineTarget = host.meta.magazineTarget
                // Unpinning needs only the magazine target, because no item id is sent.
                if (magazineTarget == null) {
                    saveHandler.showSaveError()
                    return
                }
                // an empty item id clears the pinned item
                val request = DeviceUtils.client(manager)
                        .pinItem(magazineTarget, "")
                val scheduled = request.subscribeOn(SchedulerHolder.io)
                        .observeOn(AndroidSchedulers.mainThread())
                scheduled.subscribe({ saveHandler.toggleItemPin() }, { saveHandler.showSaveError() })
            }
            2 -> {
                SocialHelper.viewOnWeb(activity, item)
                // The tap is logged after the page has been opened, tagged with layout_overflow as
                // its nav source.
                val event = UsageEvents.createItemEvent(UsageEvent.EventCategory.item, UsageEvent.EventAction.tap_view_on_web,
                        host, item, item.service, -1)
                event.set(UsageEvent.CommonEventData.nav_from, "layout_overflow")
                event.submit()
            }
            3 -> ImageSaving.saveImageWithPermission(activity, host, item)
            4 -> FeedItemShowLess.showReportDialog(activity, item, host, "layout_overflow")
            else -> {
                val callback = SectionItemAction(host, item, activity, 24.toByte())
                val manager = AppSessionManager.instance
                val magazineId = SubsystemUtil.getMagazineId(host, item)
                // Removal is sent only when a magazine id exists and the current user either owns
                // the section or authored the item. Otherwise a warning is logged and nothing
                // changes.
                if (magazineId != null && (manager.getCurrentAccount().isOwnMagazine(host)
                                || item.isAuthor(manager.getCurrentAccount()))
                ) {
                    val eventBus = UserSession.eventBus
                    val account = manager.getCurrentAccount()
                    val request = UnmuteRequest(eventBus, account)
                    FlipLogger.main.info("Removin item %s from magazine %s", item.title, magazineId)
                    // The request carries the magazine id, item id and source URL, and reports
                    // back through the SectionItemAction callback.
                    request.magazineId = magazineId
                    request.itemId = item.id
                    request.sourceUrl = item.sourceURL
                    request.callback = callback
                    request.submit()
                    return
                }
                FlipLogger.main.warning("can't remove item %s from magazine %s", item.title, magazineId)
            }
        }
    }
}
