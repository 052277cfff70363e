/*
 * Looks up user communication items by event, first in itemsById and then from the network, and
 * presents each one as a tooltip, alert dialog, toast, snackbar banner, modal or full-screen
 * activity according to its type and display style. show builds a dispatcher and hands it to
 * showItemByEvent, which delivers the item on the main thread. display does the presenting and
 * records enter events, while handleAction and trackExit cover the user's response. shownIds and
 * subject are shared state: markShown adds an id and emits it once, and display removes the id
 * again, so a later markShown emits it anew. Both take the lock on this object, so the set is
 * never changed by the two at once.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import flipboard.activities.EduFullScreenActivity
import flipboard.app.R
import flipboard.model.UserCommsAction
import flipboard.model.UserCommsActionType
import flipboard.model.UserCommsDisplayType
import flipboard.model.UserCommsItem
import flipboard.model.UserCommsType
import flipboard.toolbox.usage.UsageEvent
import java.io.Serializable
import java.util.LinkedHashMap
import java.util.LinkedHashSet

object UserCommsDisplay {
    @JvmField
    val instance: UserCommsDisplay = this

    @JvmField
    var lastSubscription: Section? = null

    /**
     * Its relay receives each id that markShown newly adds to shownIds, in the order they are
     * added.
     */
    @JvmField
    val subject: UserCommsEventBus = UserCommsEventBus()

    /**
     * Result callbacks keyed by item id. display stores one here only for full-screen EDU items
     * and only when a non-null callback is passed, replacing any earlier one for the same id.
     */
    @JvmField
    val callbacks: LinkedHashMap<String, EduResultCallback> = LinkedHashMap()

    /**
     * showItemByEvent looks this up by event name, so its keys are events rather than item ids. A
     * hit lets the item be shown without waiting for the network.
     */
    @JvmField
    val itemsById: LinkedHashMap<String, UserCommsItem> = LinkedHashMap()

    /**
     * Each id is held at most once, in insertion order. This is what limits subject to one
     * emission per id until display removes it.
     */
    @JvmField
    val shownIds: LinkedHashSet<String> = LinkedHashSet()

    @JvmStatic
    fun show(
        context: Context,
        event: String,
        anchorView: View? = null,
        host: ((String?, Int?) -> Unit)? = null,
        clickHandler: ((Any?) -> Unit)? = null,
        cb: (() -> Unit)? = null
    ) {
        // The dispatcher bundles the context, anchor, host and completion callback, and is passed
        // as the per-item handler that showItemByEvent calls when the item arrives.
        val dispatcher = ActionDispatcher5(context, anchorView, host, cb, 12)
        showItemByEvent(event, clickHandler, dispatcher)
    }

    /** The tooltip form of [show]: the same lookup and presentation for [event]. */
    @JvmStatic
    fun showTooltip(
        context: Context,
        event: String,
        anchorView: View?,
        host: ((String?, Int?) -> Unit)?,
        clickHandler: ((Any?) -> Unit)?,
        cb: (() -> Unit)?
    ) = show(context, event, anchorView, host, clickHandler, cb)

    /**
     * Returns a request chain for the item tied to event. The chain runs on the io scheduler, is
     * transformed with the event and given the default handling, and a ResponseConsumer sees each
     * result before it goes downstream. showItemByEvent is the caller that subscribes to it.
     */
    @JvmStatic
    fun fetchItem(event: String?) =
        DeviceUtils.api(AppSessionManager.instance).fetchUserComms(event)
            .subscribeOn(Schedulers.io())
            .concatMapIterable { it.results }
            .observeOn(Schedulers.io())
            .doOnNext { item -> if (event != null) synchronized(this) { itemsById[event] = item } }

    /**
     * Carries out a tapped action, then always calls actionHandler with the action's value and
     * position. This happens even when action is null or of another type.
     */
    @JvmStatic
    fun handleAction(
        context: Context,
        action: UserCommsAction?,
        source: String?,
        position: Int?,
        actionHandler: ((String?, Int?) -> Unit)?
    ) {
        val type = action?.type
        when (type) {
            // For URL actions the link opened is source, not action.value, with navFrom=snackbar
            // appended. A source that already has a query keeps it, and the new parameter goes
            // after it. A null source opens nothing.
            UserCommsActionType.URL -> if (source != null) {
                context.startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse(source).buildUpon()
                            .appendQueryParameter("navFrom", "snackbar").build()
                    )
                )
            }
            // A USER_COMM action names a communication by its value. That value is marked shown,
            // so anything watching subject hears of it.
            UserCommsActionType.USER_COMM -> {
                val value = action?.value
                if (value != null) {
                    markShown(value)
                }
            }
            else -> {}
        }
        actionHandler?.invoke(action?.value, position)
    }

    /**
     * Uses the cached item for [event] when there is one and still fetches it again.
     */
    @JvmStatic
    fun showItemByEvent(
        event: String,
        clickHandler: ((Any?) -> Unit)?,
        extendedClickHandler: (UserCommsItem) -> Any?
    ) {
        val checkedById = synchronized(this) { itemsById[event] }
        // On a cache hit the stored item is emitted at once, while a separate fetch still runs
        // with its result not shown here. On a miss the fetch itself is what gets shown, so the
        // item appears only after the network answers.
        val sharedObservable = if (checkedById != null) {
            val observable = Observable.just(checkedById)
            fetchItem(event).subscribe({}, {})
            observable
        } else {
            fetchItem(event)
        }
        // Whichever source is used, the item reaches extendedClickHandler on the main thread. The
        // chain is finished with a MultiRoleCallback built from clickHandler.
        sharedObservable.observeOn(AndroidSchedulers.mainThread())
            .doOnNext { extendedClickHandler(it) }
            .subscribe({}, { clickHandler?.invoke(it) })
    }

    @JvmStatic
    fun String?.formatString(parameter: String?): String? {
        // Null and empty receivers both give null. Otherwise the receiver is a format pattern: "%s
        // items".formatString("3") gives "3 items", and a null parameter is inserted as the text
        // null.
        return if (this != null && isNotEmpty()) String.format(this, parameter) else null
    }

    /**
     * Records an enter event with the item's type and its id under item_type. The display style is
     * added only when one is set.
     */
    @JvmStatic
    fun trackEnter(item: UserCommsItem) {
        val event = UsageEvent.create(UsageEvent.EventAction.enter, UsageEvent.EventCategory.user_comm)
        event.set(UsageEvent.CommonEventData.type, item.type.toString())
        val displayStyleType = item.displayStyleType
        if (displayStyleType != null) {
            event.set(UsageEvent.CommonEventData.display_style, displayStyleType.toString())
        }
        event.set(UsageEvent.CommonEventData.item_type, item.id)
        event.submit()
    }

    /**
     * Builds the same fields as trackEnter under the exit action. target_id accept is added only
     * when isPositiveAction is true, so any other exit carries no target_id.
     */
    @JvmStatic
    fun trackExit(item: UserCommsItem, isPositiveAction: Boolean, action: Int) {
        val event = UsageEvent.create(UsageEvent.EventAction.exit, UsageEvent.EventCategory.user_comm)
        event.set(UsageEvent.CommonEventData.type, item.type.toString())
        val displayStyleType = item.displayStyleType
        if (displayStyleType != null) {
            event.set(UsageEvent.CommonEventData.display_style, displayStyleType.toString())
        }
        event.set(UsageEvent.CommonEventData.item_type, item.id)
        if (isPositiveAction) {
            event.set(UsageEvent.CommonEventData.target_id, UsageEvent.CommonEventData.accept)
        }
        event.submit()
    }

    /**
     * Adds the id and emits it on subject only the first time. Repeated calls for an id already in
     * the set do nothing until display removes it. It locks the same object that display locks
     * when removing.
     */
    @Synchronized
    fun markShown(userCommId: String) {
        val ids = shownIds
        if (!ids.contains(userCommId)) {
            ids.add(userCommId)
            subject.relay.onNext(userCommId)
        }
    }

    /**
     * Shows [item] in the form given by its type and display style.
     */
    @JvmStatic
    fun display(
        item: UserCommsItem,
        context: Context,
        anchorView: View? = null,
        actionUrl: String? = item.acceptButtonAction?.value,
        titleText: String? = item.title,
        bodyText: String? = item.description,
        clickHandler: ((String?, Int?) -> Unit)? = null,
        cb: (() -> Unit)? = null,
        reason: EduResultCallback? = null
    ) {
        val id = item.id
        // Removing the id first means a later markShown for this item emits again, even if it was
        // marked shown before.
        synchronized(this) { shownIds.remove(id) }
        // One flag per call, handed to both the accept and the dismiss listeners of whichever form
        // is built below.
        val accepted = BottomSheetState()
        when (item.type) {
            UserCommsType.TOOLTIP -> {
                if (anchorView != null && titleText != null) {
                    // With an accept action, the button shows acceptButtonTitle, which may be
                    // null. Without one, it falls back to the close title or an empty string.
                    val buttonTitle: String? = if (item.acceptButtonAction != null) {
                        item.acceptButtonTitle
                    } else {
                        item.closeButtonTitle ?: ""
                    }
                    val arrowPlacement = item.orientation
                    val backgroundColor = ToastUtils.getColor(android.R.color.transparent, context)
                    // The HINT style is the only thing that switches the popup to its hint form.
                    val isHintWindow = item.displayStyleType == UserCommsDisplayType.HINT
                    val onDismiss = TooltipCallback(item, context, clickHandler)
                    val window = TooltipPopup(context, anchorView, arrowPlacement, true, backgroundColor, titleText, buttonTitle, isHintWindow, onDismiss, null)
                    // The popup can be closed by touching outside it, and it is set to dismiss
                    // itself.
                    window.setOutsideTouchable(true)
                    window.autoDismiss = true
                    // Showing is posted to the main thread through a TooltipCallback that gets the
                    // window, cb and item. cb and trackEnter are not called directly in this
                    // branch.
                    AppSessionManager.instance.postToMain(TooltipCallback(window, cb, item, 2))
                } else {
                    // A tooltip needs both an anchor to point at and a title. Missing either is
                    // reported, and nothing is shown.
                    ErrorReporter2.report(null, IllegalStateException("Tried to show a tooltip without an anchor view or a title: " + item.id))
                }
            }
            UserCommsType.DIALOG -> {
                if (titleText != null) {
                    // Dialogs need only a title. bodyText and both button titles may be null.
                    val builder = AlertBuilder(context, 0).setTitleText(titleText)
                    builder.setMessage(bodyText)
                    builder.setPositiveButton(item.acceptButtonTitle, DialogAcceptListener(context, item, actionUrl, clickHandler, accepted))
                    builder.setNegativeButton(item.closeButtonTitle, null)
                    // The dismiss handler receives the same accepted flag as the accept listener.
                    builder.setOnDismissListener(DialogDismissHandler(item, accepted, 4))
                    val alertDialog = builder.show()
                    // cb runs only after show returns, and the enter event is recorded after cb.
                    cb?.invoke()
                    trackEnter(item)
                    // LinkMovementMethod makes links in the message text respond to taps. The step
                    // is skipped quietly if the view is missing or is not a TextView.
                    alertDialog.apply {
                        val messageView = findViewById<View>(R.id.message)
                        (messageView as? TextView)?.movementMethod = LinkMovementMethod.getInstance()
                    }
                } else {
                    ErrorReporter2.report(null, IllegalStateException("Tried to show a dialog without a title: " + item.id))
                }
            }
            UserCommsType.DIRECT_RESPONSE -> {
                val style = item.displayStyleType
                // For a toast no listeners are set and cb is not called. The enter event is
                // recorded even when there is no title to show.
                if (style == UserCommsDisplayType.BUTTON_TOAST) {
                    if (titleText != null) Toast.makeText(context, titleText, Toast.LENGTH_SHORT).show()
                    trackEnter(item)
                    // Returning here skips everything after the when, although nothing follows it
                    // in this method.
                    return
                } else if (style == UserCommsDisplayType.NOTIFICATION_BANNER) {
                    // The banner also needs a non-empty title, while the tooltip and dialog accept
                    // an empty one.
                    if (titleText != null && titleText.isNotEmpty() && anchorView != null) {
                        val snackbar = Snackbar.make(anchorView, titleText, item.duration)
                        // The action button uses acceptButtonTitle, and the banner's length comes
                        // from item.duration.
                        snackbar.setAction(item.acceptButtonTitle, DialogAcceptListener(context, item, actionUrl, clickHandler, accepted))
                        snackbar.addCallback(SnackbarDismissCallback(item, accepted))
                        snackbar.show()
                        cb?.invoke()
                        trackEnter(item)
                    } else {
                        ErrorReporter2.report(null, IllegalStateException("Tried to show a snackbar without an anchor view or a title: " + item.id))
                    }
                } else {
                    // Any other direct-response style, including null, is reported with the style
                    // in the message.
                    ErrorReporter2.report(null, IllegalStateException("Given display style $style not supported for ${item.id}"))
                }
            }
            UserCommsType.EDU -> {
                val style = item.displayStyleType
                when (style) {
                    UserCommsDisplayType.MODAL -> {
                        // The close button is added only for a non-empty close title. The accept
                        // button is added only for a non-empty accept title with an action to run.
                        AlertBuilder(context, 0).setTitleText(titleText).setMessage(bodyText).apply {
                            setOnDismissListener(DialogDismissHandler(item, accepted, 4))
                            val closeButtonTitle = item.closeButtonTitle
                            if (closeButtonTitle != null && closeButtonTitle.isNotEmpty()) {
                                setNegativeButton(item.closeButtonTitle, null)
                            }
                            val acceptButtonTitle = item.acceptButtonTitle
                            if (acceptButtonTitle != null && acceptButtonTitle.isNotEmpty() && item.acceptButtonAction != null) {
                                setPositiveButton(item.acceptButtonTitle, DialogAcceptListener(context, item, actionUrl, clickHandler, accepted))
                            }
                            show()
                        }
                        cb?.invoke()
                        trackEnter(item)
                    }
                    UserCommsDisplayType.FULL_SCREEN -> {
                        // The result callback is registered before the activity starts, keyed by
                        // item id.
                        reason?.let { callbacks[item.id] = it }
                        val pages = item.pages
                        // Only the item with id launch_group_magazines gets the three bundled
                        // drawables and a close button. Every other item sends an empty image list
                        // and false.
                        val imageIds = if (item.id == "launch_group_magazines") {
                            listOf(
                                R.drawable.edu_group_magazine_page_one,
                                R.drawable.edu_group_magazine_page_two,
                                R.drawable.edu_group_magazine_page_three
                            )
                        } else {
                            emptyList()
                        }
                        val buttonTitle = item.acceptButtonTitle ?: ""
                        val showCloseButton = listOf("launch_group_magazines").contains(item.id)
                        // Without pages no activity is started, yet cb and the enter event below
                        // still run, and any callback stored above stays in callbacks.
                        if (pages != null && pages.isNotEmpty()) {
                            val intent = Intent(context, EduFullScreenActivity::class.java)
                            intent.putExtra("intentExtraKeyEduFullScreenImageDrawableId", imageIds as Serializable)
                            intent.putExtra("intentExtraKeyEduFullScreenActionButtonTitle", buttonTitle)
                            intent.putExtra("intentExtraKeyEduUserCommId", item.id)
                            intent.putExtra("intentExtraKeyEduFullScreenPages", pages as Serializable)
                            intent.putExtra("intentExtraKeyEduFullScreenShowCloseButton", showCloseButton)
                            context.startActivity(intent)
                        }
                        cb?.invoke()
                        trackEnter(item)
                    }
                    else -> {
                        // EDU styles other than MODAL and FULL_SCREEN, including null, are
                        // reported, and nothing is shown.
                        ErrorReporter2.report(null, IllegalStateException("Given display style not supported: " + item.displayStyleType))
                    }
                }
            }
        }
    }
}
