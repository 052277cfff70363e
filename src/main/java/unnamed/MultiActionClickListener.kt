/*
 * Handles clicks with one listener class: it holds five untyped slots and a kind byte, and on
 * click casts the slots to the types that kind expects. Kind 0 launches a CoroutineTask for a
 * package action bar. Kind 1 reports off-topic items and flags each one. Kind 2 runs a
 * notification's action and opens its magazine, section link or URL. Kind 3 follows a section and
 * shows a snackbar. Kind 4 starts a content-guide controller, and any other kind runs a comms
 * accept action. The typed constructors fix kinds 1, 2 and 3; the generic one takes any kind, so
 * its caller must fill the slots in the order the chosen branch casts them.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.view.View
import com.flipboard.data.models.ValidSectionLink
import com.google.android.material.snackbar.Snackbar
import flipboard.activities.FlipboardActivity
import flipboard.app.R
import flipboard.model.FeedItem
import flipboard.model.FeedSectionLink
import flipboard.model.UserCommsItem
import flipboard.model.toValidItem
import flipboard.service.Account
import flipboard.service.FlipboardUrlHandler
import flipboard.toolbox.usage.UsageEvent
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MultiActionClickListener : View.OnClickListener {
    // Selects which click action runs; the typed constructors fix it.
    val kind: Byte
    /**
     * The meaning and type of each slot depend on kind; a slot whose type does not match its
     * branch fails with a ClassCastException only at click time.
     */
    val primary: Any?
    val secondary: Any?
    val tertiary: Any?
    val quaternary: Any?
    val quinary: Any?

    constructor(
        primary: DeferredAction3?,
        tertiary: FeedItem?,
        quaternary: FlipboardActivity?,
        quinary: NotificationViewHolder?,
        secondary: Section?
    ) {
        // Notification click: the activity goes in quaternary and the view holder in quinary,
        // matching the casts in branch 2.
        kind = 2
        this.primary = primary
        this.tertiary = tertiary
        this.quaternary = quaternary
        this.quinary = quinary
        this.secondary = secondary
    }

    override fun onClick(view: View) {
        // These locals are only aliases of the slots; what each holds depends on the branch below.
        val holder = quinary
        val sectionState = quaternary
        val nav = secondary
        val item = tertiary
        val source = primary
        when (kind) {
            // Expects primary PackageActionBar, secondary Section, tertiary String,
            // quaternary Account and quinary UserSession, all set through the generic constructor.
            0.toByte() -> {
                val handler = source as PackageActionBar
                val pagePosition = nav as Section
                val section = item as String
                val sectionState2 = sectionState as Account
                val userSession = holder as UserSession

                // The task is launched on ProviderSingleton.instance with the IO dispatcher.
                val task = CoroutineTask(handler, pagePosition, section, sectionState2, userSession, null)
                ProviderSingleton.instance.launch(Dispatchers.IO) { task(this) }
            }
            // Off-topic report for the items chosen in the dialog; the slots come from the kind 1
            // constructor.
            1.toByte() -> {
                val items = source as LinkedHashSet<Any>
                val feedItem = sectionState as FeedItem
                val sectionState = nav as Section
                val nav = item as String
                val holder = holder as ActionDialogHolder

                // The set's size is only an initial capacity hint; it does not limit how many ids
                // are added.
                val ids = ArrayList<Any?>(CollectionSizeKt.sizeOrDefault(items, 10))
                for (item in items) {
                    // Every element must be a ValidItem, or the cast throws before any event is
                    // sent.
                    ids.add((item as TopicItem).targetId)
                }
                // The ids are joined with "," as separator; target_id is set only when the joined
                // string is not empty.
                val joined = ids.joinToString(",")
                // An empty selection still submits the event with success 0, but it flags nothing
                // and posts no feedback event.
                val success = items.isNotEmpty()
                val event = UsageEvents.createItemEvent(UsageEvent.EventCategory.item, UsageEvent.EventAction.show_less, sectionState, feedItem, null, -1)
                event.set(UsageEvent.CommonEventData.success, if (success) 1 else 0)
                event.set(UsageEvent.CommonEventData.method, "off_topic")
                event.set(UsageEvent.CommonEventData.nav_from, nav)
                if (joined.isNotEmpty()) {
                    event.set(UsageEvent.CommonEventData.target_id, joined)
                }
                event.submit()
                for (item in items) {
                    // Group sections use the group-post report method; the choice is made again
                    // for each item, though it does not depend on the item.
                    val method = if (sectionState.isCommunityFeed()) "reportGroupPost" else "offtopic"
                    val call = DeviceUtils.apiClientFor(AppSessionManager.instance)
                        .flagItem(feedItem.socialActivityId, (item as TopicItem).value, feedItem.sourceURL, method)
                    // Each flag call runs on the io scheduler and is subscribed with
                    // ErrorReportingObserver(0); the loop does not wait for the calls, so the dialog is
                    // dismissed right away.
                    call.subscribeOn(Schedulers.io()).subscribe(ErrorReportingObserver(0))
                }
                if (items.isNotEmpty()) {
                    val manager = AppSessionManager.instance
                    val bus = UserSession.eventBus
                    val feedbackEvent = ItemFeedbackEvent(ItemFeedbackType.OFF_TOPIC, feedItem)
                    // Posts one OFF_TOPIC feedback event for the feed item, however many items
                    // were flagged.
                    bus.subject.onNext(feedbackEvent)
                }
                // Dismisses the dialog in every case, including an empty selection.
                holder.dismiss()
            }
            // Notification row click; action.invoke runs first on every path.
            2.toByte() -> {
                val action = source as DeferredAction3
                val notification = item as FeedItem
                var feedItem: FeedItem? = notification
                val context = sectionState as FlipboardActivity
                val holder = holder as NotificationViewHolder
                val sectionState = nav as Section
                action.invoke()
                // Referred-by items decide the route, except for follow notifications, which fall
                // through to the section links or the action URL.
                if (notification.notificationType != NotificationType.TYPE_FOLLOW && notification.hasReferredByItems()) {
                    // If the activity's fragments are not ready, nothing opens and the click only
                    // runs the action above.
                    if (context.fragmentsReady) {
                        var magazineLink = notification.magazineSectionLink
                        // Falls back to the community section link when there is no magazine link.
                        if (magazineLink == null) {
                            magazineLink = notification.communitySectionLink
                        }
                        if (notification.notificationType == NotificationType.TYPE_ADD && magazineLink != null) {
                            // Grouped notifications drop the item, so no referred-by item, origin
                            // section or remote id cache entry is used.
                            if (notification.grouped) {
                                feedItem = null
                            }
                            val refs = feedItem?.referredByItems
                            val refGravity = refs?.let { items ->
                                val first = items.firstOrNull()
                                (first as? FeedItem)?.toValidItem()
                            }
                            // Caches the first referred-by item under the magazine's remote id and the
                            // item's id, so the magazine opened below can find it.
                            if (refGravity != null) {
                                val lruCache = FeedItemCache.cache
                                val gravityRemoteId = magazineLink.remoteid
                                lruCache.put(listOf(gravityRemoteId, refGravity.meta.id).joinToString("|"), refGravity.item)
                            }
                            val navigatorFlags = SectionNavigator.DEFAULT_FLAGS
                            val magazineSource = SectionNavigator.forLink(magazineLink)
                            val navigatedFrom = "notification_list"
                            // Opens the magazine with the first referred-by item's section as its
                            // origin, or with no origin when the notification is grouped.
                            SectionNavigator.startSection(
                                magazineSource, context, navigatedFrom, null, null, refGravity?.meta?.id, null, 108
                            )
                        } else if (notification.notificationType == NotificationType.TYPE_ACCEPTED_YOUR_INVITE && magazineLink != null) {
                            // Invite acceptances open the same kind of section link, but with no
                            // origin section.
                            val navigatorFlags = SectionNavigator.DEFAULT_FLAGS
                            val magazineSource = SectionNavigator.forLink(magazineLink)
                            val navigatedFrom = "notification_list"
                            SectionNavigator.startSection(
                                magazineSource, context, navigatedFrom, null, null, null, null, 124
                            )
                        } else if (notification.actionURL != null && (notification.notificationType == NotificationType.MILESTONE || notification.notificationType == NotificationType.STATS)) {
                            // Milestone and stats notifications with an action URL are handed to
                            // FlipboardUrlHandler instead of opening a section.
                            val actionUri = Uri.parse(notification.actionURL)
                            val navigatedFrom = "notification_list"
                            FlipboardUrlHandler.handleUrl(context, actionUri, navigatedFrom, null, null, true, false)
                        } else {
                            // Any other type shows the first referred-by item in the holder,
                            // provided that item is a FeedItem.
                            val refs = notification.referredByItems
                            if (refs != null) {
                                val first = refs.getOrNull(0) as? FeedItem
                                if (first != null) {
                                    holder.flagItem(sectionState, first)
                                }
                            }
                        }
                    }
                } else if (!notification.sectionLinks.isNullOrEmpty()) {
                    // Follow notifications, and those without referred-by items, open the first
                    // section link if it is a FeedSectionLink.
                    val links = notification.sectionLinks
                    if (links != null) {
                        val first = links.firstOrNull()
                        (first as? FeedSectionLink)?.let { link ->
                            val navigatorFlags = SectionNavigator.DEFAULT_FLAGS
                            val magazineSource = SectionNavigator.forLink(link)
                            val navigatedFrom = "notification_list"
                            SectionNavigator.startSection(
                                magazineSource, context, navigatedFrom, null, null, null, null, 124
                            )
                        }
                    }
                } else if (notification.actionURL != null) {
                    // Last resort: the action URL. Any exception from parsing or handling it is
                    // logged with the URL and does not propagate.
                    try {
                        val actionUri = Uri.parse(notification.actionURL)
                        val navigatedFrom = "notification_list"
                        FlipboardUrlHandler.handleUrl(context, actionUri, navigatedFrom, null, null, true, false)
                    } catch (ex: Exception) {
                        Logger3.reportError(notification.actionURL, ex)
                    }
                }
            }
            // Snackbar follow action with slots from the kind 3 constructor: it follows the
            // section with "snackbar" as the source, then confirms with the link's title.
            3.toByte() -> {
                val session = holder as UserSession
                val pagePosition = nav as Section
                val link = source as FlipboardActivity
                val phase = item as FeedSectionLink
                val action = sectionState as FeedbackResponse
                session.followAuthor(pagePosition, "snackbar", null, null, null)
                // The link's title is the only format argument of the confirmation string.
                val message = link.getString(R.string.section_followed_toast_message, *arrayOf<Any?>(phase.title))
                val anchorView = view
                val response = -1
                // The snackbar is anchored on the clicked view.
                Snackbar.make(anchorView, message, response).show()
                // Marks the response handled only after the follow has been requested and the
                // snackbar shown.
                action.handled = true
            }
            4.toByte() -> {
                // Expects primary FlipboardActivity, secondary and tertiary Section,
                // quaternary a List and quinary ActionHandler3, set only through the generic
                // constructor.
                val context = source as FlipboardActivity
                val sectionState = nav as Section
                val pendingAction = item as Section
                val actions = quaternary as List<Any?>
                val scrollTarget = holder as ActionHandler3
                // The controller is bound to the host activity and shown at once.
                val controller = SectionContentGuideController(context, sectionState, pendingAction, actions as List<ValidSectionLink>?, { target: FeedItem -> scrollTarget(target) })
                controller.showSwitcherDialog()
            }
            else -> {
                // Any kind value not handled above lands here: primary Context, secondary
                // UserCommsItem, tertiary String, quaternary a Function2 and quinary
                // FeedbackResponse.
                val context = source as Context
                val dest = nav as UserCommsItem
                val pagePosition = item as String
                val sectionState2 = sectionState as Function2<String?, Int?, Unit>?
                val response = holder as FeedbackResponse
                val commsDisplay = UserCommsDisplay
                // Runs the comms item's accept-button action, then marks the response handled.
                UserCommsDisplay.handleAction(context, dest.acceptButtonAction, pagePosition, -3, sectionState2)
                response.handled = true
            }
        }
    }

    /**
     * The parameter order differs from the slot order here; each argument is stored in the slot
     * that branch 3 reads.
     */
    constructor(
        quinary: UserSession?,
        secondary: Section?,
        primary: FlipboardActivity?,
        tertiary: FeedSectionLink?,
        quaternary: FeedbackResponse?
    ) {
        kind = 3
        this.quinary = quinary
        this.secondary = secondary
        this.primary = primary
        this.tertiary = tertiary
        this.quaternary = quaternary
    }

    /**
     * Used for kinds 0 and 4 and for any other value; nothing checks that the slot types fit the
     * kind.
     */
    constructor(
        primary: Any?,
        secondary: Any?,
        tertiary: Any?,
        quaternary: Any?,
        quinary: Any?,
        kind: Byte
    ) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.quaternary = quaternary
        this.quinary = quinary
    }

    /**
     * Off-topic report constructor; the set is stored by reference, so changes made to it before
     * the click are included.
     */
    constructor(
        primary: LinkedHashSet<*>?,
        quaternary: FeedItem?,
        secondary: Section?,
        tertiary: String?,
        quinary: ActionDialogHolder?
    ) {
        kind = 1
        this.primary = primary
        this.quaternary = quaternary
        this.secondary = secondary
        this.tertiary = tertiary
        this.quinary = quinary
    }
}
