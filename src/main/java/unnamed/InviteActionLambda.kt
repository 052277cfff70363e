/*
 * Bundles several unrelated no-argument UI actions into one Action type whose invoke switches on a
 * label byte. The constructors fill four untyped slots in differing orders, and invoke casts them
 * back according to the label, so a slot that does not match its branch fails only when the action
 * is invoked, with a ClassCastException. Some branches start background requests on the io
 * scheduler, deliver results on the main thread and hand the subscription to DeviceUtils.track.
 * Others update state holders or fragment transition fields synchronously. Every branch returns
 * the unit instance.
 */
package unnamed

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TargetBasedAnimation
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import flipboard.activities.FlipboardActivity
import flipboard.app.R
import com.google.gson.reflect.TypeToken
import flipboard.model.DefaultSectionInfo
import flipboard.model.FeedItem
import flipboard.model.FeedSectionLink
import flipboard.model.Invite
import flipboard.toolbox.usage.UsageEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

// The label selects the action; the meaning of each argument slot depends on it.
class InviteActionLambda : Action {
    val label: Byte
    val firstArg: Any?
    val secondArg: Any?
    val thirdArg: Any?
    val fourthArg: Any?

    constructor(binder: ValidItemViewBinder, item: ValidItem, holder: RecyclerView.ViewHolder, text: String) {
        label = 3
        thirdArg = binder
        fourthArg = item
        firstArg = holder
        secondArg = text
    }

    constructor(email: String, activity: FlipboardActivity, sectionId: String, navFrom: String) {
        label = 0
        secondArg = email
        firstArg = activity
        thirdArg = sectionId
        fourthArg = navFrom
    }

    /**
     * The activity fills the first slot and the callback the fourth. The type must name a branch
     * whose casts fit, for example 5, which expects a String invite id and a Section.
     */
    constructor(activity: FlipboardActivity, second: Any?, third: Any?, callback: Action, type: Byte) {
        label = type
        firstArg = activity
        secondArg = second
        thirdArg = third
        fourthArg = callback
    }

    /**
     * The first parameter fills the second slot and the last fills the first. Branch 2, for
     * example, then reads the section, link, item and context in that order.
     */
    constructor(second: Any?, third: Any?, fourth: Any?, first: Any?, type: Byte) {
        label = type
        secondArg = second
        thirdArg = third
        fourthArg = fourth
        firstArg = first
    }

    /**
     * The slots are read once into locals. Labels 1 and 4 (their library kinds stand in
     * InviteActionLambdaLibraryKinds; nothing in the app builds them) and any label outside 0 to 7
     * fall to the else branch, which expects four MutableValue slots.
     */
    override fun invoke(): Any {
        val type = label.toInt()
        val result = Unit
        val first = firstArg
        val fourth = fourthArg
        val third = thirdArg
        val second = secondArg
        when (type) {
            0 -> { val email = second as String
                val activity = first as FlipboardActivity
                val sectionId = third as String
                val navFrom = fourth as String

                // The confirmation email is resent off the main thread, and EmailSentConsumer sees
                // each emission back on the main thread.
                DeviceUtils.track(AppSessionManager.instance.getApiClient().accountApi().resendConfirmationEmail(email).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(EmailSentConsumer(activity, email)).subscribeWith(ActivityObserver(activity, 0)))
                // The click event is submitted at once, without waiting for the request to finish
                // or caring whether it succeeds.
                val event = UsageEvent.create(UsageEvent.EventAction.click, UsageEvent.EventCategory.general)
                event.set(UsageEvent.CommonEventData.method, "tap_send")
                event.set(UsageEvent.CommonEventData.type, "confirm_email")
                event.set(UsageEvent.CommonEventData.section_id, sectionId)
                event.set(UsageEvent.CommonEventData.nav_from, navFrom)
                event.submit()
            }
            2 -> { val section = second as Section
                val link = third as FeedSectionLink
                val item = fourth as FeedItem
                val context = first as Context
                // Boards are fetched for the section's board id or its default. flatMap runs with
                // Int.MAX_VALUE concurrency, so inner streams are not limited.
                DeviceUtils.track(DeviceUtils.getBoardsService(AppSessionManager.instance).getBoards(section.getBoardIdOrDefault()).subscribeOn(Schedulers.io()).flatMap({ ComposeBridgeHolder(section, link, 18).apply(it) as Observable<*> }, Int.MAX_VALUE).observeOn(AndroidSchedulers.mainThread()).doOnNext { DeferredActionRunnable(item, 13).run() }.subscribeWith(ContextObserver(context)))
            }
            3 -> { val binder = third as ValidItemViewBinder
                val item = fourth as ValidItem
                val holder: RecyclerView.ViewHolder = first as RecyclerView.ViewHolder
                val text = second as String
                // The binder receives the holder's itemView, not the holder itself.
                val view: View = holder.itemView
                binder.bind(item, view, text)
            }
            5 -> { val activity = first as FlipboardActivity
                val inviteId = second as String
                val section = third as Section
                val callback = fourth as Action
                // The first-launch static feed is loaded only when the first-launch check passes;
                // its locale-to-default-sections map goes to MagazineFetchObserver kind 0, which adds
                // them to the user read just before.
                if (AppSessionManager.isFirstLaunch()) {
                    AppSessionManager.markFirstLaunchDone()
                    val user = AppSessionManager.instance.getUser()
                    AppSessionManager.instance.getApiClient().getStaticFeed("firstLaunchFeedDirect.json", null, null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map<Any> { GsonHelper.readJsonStream(it.byteStream(), object : TypeToken<Map<String, List<DefaultSectionInfo>>>() {})!! }.subscribe(MagazineFetchObserver(user, 0))
                }
                // These steps run on every acceptance in this order: refresh the user, drop the
                // invite id from the pending invites, update the section, show the success dialog,
                // and invoke the callback last.
                AppSessionManager.instance.getUser().fetchRemoteState(null)
                InviteCache.instance.invites.remove(inviteId)
                FeedSectionUpdater.refreshSection(section, true, false)
                val dialog = AlertDialogBuilder()
                dialog.setTitleRes(R.string.accept_invite_success_title)
                dialog.setMessageRes(R.string.accept_invite_success_subtitle)
                dialog.setPositiveButtonRes(R.string.accept_invite_success_positive_button)
                dialog.show(activity.supportFragmentManager, "invite_accepted_cta")
                callback.invoke()
            }
            // The fourth slot must hold another instance of this class, which is passed on as the
            // follow-up action.
            6 -> ContributorHelper.handleInvite(first as FlipboardActivity, second as Section, third as Invite, fourth as InviteActionLambda)
            7 -> { val start = second as Number
                val state = third as ObservableState
                val end = fourth as Number
                @Suppress("UNCHECKED_CAST") val spec = first as AnimationSpec<Any?>
                // Number values are compared with equals, so an Int 1 and a Double 1.0 count as
                // different and rebuild the animation; equal bounds leave the state untouched.
                if (start != state.start || end != state.end) {
                    state.start = start
                    state.end = end
                    @Suppress("UNCHECKED_CAST")
                    state.animation = TargetBasedAnimation(spec, state.converter as TwoWayConverter<Any?, AnimationVector>, start, end, initialVelocityVector = null)
                    // The group is marked running and the state flags are reset together with the
                    // new spring, so the fields stay consistent.
                    state.transitionGroup.running.value = true
                    state.initialized = false
                    state.changed = true
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST") val firstState = second as MutableState<Any?>
                @Suppress("UNCHECKED_CAST") val secondState = third as MutableState<Any?>
                @Suppress("UNCHECKED_CAST") val thirdState = fourth as MutableState<Any?>
                val webViewState: State<Any?> = first as MutableState<Any?>
                // Three text states are set to empty strings. A null web view skips only the
                // history clear.
                firstState.value = ""
                secondState.value = ""
                thirdState.value = ""
                val webView = webViewState.value as WebView?
                if (webView != null) {
                    webView.clearHistory()
                }
            }
        }
        return result
    }
}
