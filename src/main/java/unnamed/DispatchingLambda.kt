/*
 * Bundles many small deferred actions into one Action. Each instance holds two captured objects
 * and a kind byte. invoke() casts both objects to the types that kind expects and runs the
 * matching body. Most kinds forward a credential controller and a failure, response or state value
 * to a static helper on that controller. The others save a magazine, pick a setup step, round
 * layout bounds, save an image, build an enum descriptor, log an app-entry usage event, fill a
 * flow state or start a login. A kind paired with objects of the wrong types fails with
 * ClassCastException only when invoke runs.
 */
package unnamed

import android.content.Context


import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException

import flipboard.activities.AccountLoginActivity
import flipboard.activities.DetailActivity
import flipboard.activities.FlipboardActivity
import flipboard.model.FeedItem
import flipboard.toolbox.usage.UsageEvent

import java.io.IOException

import org.json.JSONException

// Runs one of several captured lambda bodies, selected by kind.
class DispatchingLambda(val first: Any, val second: Any, val kind: Byte) : Action {
    /**
     * Every branch returns a value. Branches with nothing else to return give UnitResult.INSTANCE,
     * so callers can treat all kinds alike.
     */
    override fun invoke(): Any {
        // Kinds 0 through 28 have explicit branches. Every other byte value, including negative
        // ones, falls to the else branch that starts a login.
        return when (kind.toInt()) {
            1 -> {
                // Kind 1 saves the magazine editor. If the view model holds both a magazine and a
                // section, it sends an update; otherwise it creates a new magazine.
                val screen = first as MagazineEditorScreen
                val context = second as Context
                val calcPrivate = screen.viewModel
                val communityRo = calcPrivate.isPrivate
                val communityValue = calcPrivate.descriptionState
                val nullValue = calcPrivate.isSaving
                // This callback is shared by the update and create paths and is handed to their
                // success and error handlers.
                val t = CallbackDispatcher2(context, screen, 12.toByte())
                val publishAck = RxActions.EMPTY_ACTION
                val onError = RxActions.EMPTY_CONSUMER
                val magazine = calcPrivate.magazine
                val originales = calcPrivate.section
                // Both values must be non-null for the update path. A magazine without a section,
                // or a section without a magazine, goes to creation instead.
                if (originales != null && magazine != null) {
                    // The saving flag is set before the request is built, so it is already true
                    // when the stream is subscribed.
                    nullValue.value = true
                    val communityTitle = calcPrivate.titleState().content.text
                    val communityDescription = (communityValue.value as EditableText).content.text
                    // Content counts as changed when either field differs. For example, an edited
                    // description with an unchanged title still gives true.
                    val isAnyChanged = !(communityTitle == magazine.title && communityDescription == magazine.description)
                    // An unchecked privacy toggle maps to a public magazine and a checked one to a
                    // private magazine.
                    val updatedVisibility = if (!(communityRo.value as Boolean)) MagazineVisibility.publicMagazine else MagazineVisibility.privateMagazine
                    // Compared separately from the text, so a visibility-only edit gives
                    // isAnyChanged false and stateChanged true.
                    val stateChanged = updatedVisibility != magazine.magazineVisibility
                    // The request runs on the background scheduler and delivers results on the
                    // main thread, so the handlers attached below may touch UI state.
                    val stream = DeviceUtils.api(FlipboardManager.instance)
                        .updateMagazine(
                            magazine.magazineTarget,
                            updatedVisibility.key,
                            communityTitle,
                            communityDescription,
                            magazine.magazineContributorsCanInviteOthers
                        )
                        .subscribeOn(SchedulerHolder.background)
                        .observeOn(UiSchedulers.main())
                    // The success handler gets everything it needs through fields. All of them
                    // must be set before the stream is subscribed, because subscription starts the
                    // request at once.
                    val updateHandler = MessageHost()
                    updateHandler.magazine = magazine
                    updateHandler.title = communityTitle
                    updateHandler.description = communityDescription
                    updateHandler.visibility = updatedVisibility
                    updateHandler.section = originales
                    updateHandler.viewModel = calcPrivate
                    updateHandler.contentChanged = isAnyChanged
                    updateHandler.visibilityChanged = stateChanged
                    updateHandler.callback = t
                    // Each emission goes to the handler. Errors go to MagazineUpdateCallback,
                    // which receives the same section, change flags and callback.
                    val finalStream = stream.doOnEach(updateHandler, onError, publishAck, publishAck)
                        .doOnError(MagazineUpdateCallback(calcPrivate, originales, isAnyChanged, stateChanged, t))
                    val bottomSheet = BottomSheet(calcPrivate, 1.toByte())
                    val resultHolder = ResultHolder(0.toByte())
                    // Anything other than a NullPointerException thrown while subscribing is rethrown wrapped.
                    try {
                        // The observer pairs a fresh ResultHolder with the bottom sheet that was
                        // built for the update path.
                        finalStream.subscribeActual(ObserverAdapter(resultHolder, bottomSheet))
                    } catch (e: NullPointerException) {
                        throw e
                    } catch (e: Throwable) {
                        throw SubscribeErrors.toNullPointerException(e, e, "Actually not, but can't throw other exceptions due to RS", e)
                    }
                } else {
                    nullValue.value = true
                    val updatedVisibility = if (!(communityRo.value as Boolean)) MagazineVisibility.publicMagazine else MagazineVisibility.privateMagazine
                    // Creation sends the title, the description passed through EventTypeMapper,
                    // and the visibility key. The response is mapped, then flat-mapped through a
                    // task dispatcher with no concurrency limit, and returned to the main thread.
                    val stream = DeviceUtils.api(FlipboardManager.instance).createMagazine(
                        calcPrivate.titleState().content.text,
                        EventTypeMapper.convert((communityValue.value as EditableText).content.text) as String,
                        updatedVisibility.key)
                        .subscribeOn(SchedulerHolder.background)
                        .map(SharedFunctions.createMagazineMapper)
                        .flatMap(TaskDispatcher2(calcPrivate, 20.toByte()), Integer.MAX_VALUE)
                        .observeOn(UiSchedulers.main())
                        .doOnError(MagazineCreateCallback(t, updatedVisibility, calcPrivate, 0.toByte()))
                        .doOnEach(MagazineCreateCallback(t, updatedVisibility, calcPrivate, 1.toByte()), onError, publishAck, publishAck)
                    // Both MagazineCreateCallback instances share the callback, visibility and
                    // view model and differ only by their kind byte. The error one is attached
                    // before the per-emission one.
                    val bottomSheet = BottomSheet(calcPrivate, 0.toByte())
                    val resultHolder = ResultHolder(0.toByte())
                    // Uses the same wrapping rule as the update path: a NullPointerException
                    // passes through unchanged.
                    try {
                        stream.subscribeActual(ObserverAdapter(resultHolder, bottomSheet))
                    } catch (e: NullPointerException) {
                        throw e
                    } catch (e: Throwable) {
                        throw SubscribeErrors.toNullPointerException(e, e, "Actually not, but can't throw other exceptions due to RS", e)
                    }
                }
                Unit
            }
            18 -> {
                // Kind 18 goes to reviewing sources when the picker already has some, and to
                // adding sources when it has none.
                if ((first as SourcePickerState).hasSources) {
                    (second as ActionHandler3).invoke(SetupStep.ReviewSources)
                } else {
                    (second as ActionHandler3).invoke(SetupStep.AddSources)
                }
                Unit
            }

            // Kind 20 forwards the tap event to the listener held by the tap state.
            20 -> {
                (first as TapState).listener.onEvent(second as TapEvent)
                Unit
            }
            21 -> {
                // The cast of first to DetailActivity also smart-casts it, so first.section is
                // read without a second cast.
                ImageSaving.saveImage(first as DetailActivity,
                    first.section, second as FeedItem)
                Unit
            }
            // Kind 23 shows the given section through the home feed manager.
            23 -> {
                (first as HomeFeedManager).showSection(second as Section)
                Unit
            }
            24 -> {
                // Kind 24 opens the favorites reorder sheet and passes the second object as its
                // action.
                FavoritesReorderSheet(first as FlipboardActivity,
                    UsageEvent.MethodEventData.favorites_full,
                    second as Action
                ).show()
                Unit
            }

            25 -> {
                val targetId = first as String
                val manager = second as AppSessionManager
                // Kind 25 builds an app-entry usage event. It carries the target id, advertising
                // details when available, the navigation source and the pending URL, and is then
                // submitted.
                val eventData = UsageEvent.Companion.create(
                    UsageEvent.EventAction.enter,
                    UsageEvent.EventCategory.app)
                eventData.set(UsageEvent.CommonEventData.target_id, targetId)
                try {
                    // getAdvertisingIdInfo blocks while it talks to Google Play services, so this
                    // branch must not run on the main thread. If any of the three caught failures
                    // occurs, the tracking fields stay unset and the event is still submitted.
                    val advertData = AdvertisingIdClient.getAdvertisingIdInfo(manager.appContext)
                    eventData.set("ads_tracking_id", advertData.id)
                    eventData.set("limit_ads_tracking", advertData.isLimitAdTrackingEnabled)
                } catch (e: IOException) {
                    // An I/O failure is only logged and leaves the manager's ad-tracking flag
                    // untouched.
                    e.printStackTrace()
                } catch (e: GooglePlayServicesNotAvailableException) {
                    // A missing or repairable Google Play services install marks ad tracking
                    // unavailable on the manager.
                    manager.adTrackingUnavailable = true
                } catch (e: GooglePlayServicesRepairableException) {
                    manager.adTrackingUnavailable = true
                }

                // navFrom and pendingUrl are each cleared after they are copied, so a later event
                // does not repeat them. The URL field is set even when it is null.
                val navFrom = manager.pendingDeepLink
                if (navFrom != null) {
                    eventData.set(UsageEvent.CommonEventData.nav_from, navFrom)
                    manager.pendingDeepLink = null
                }
                eventData.set(UsageEvent.CommonEventData.url, manager.pendingTitle)
                manager.pendingTitle = null
                eventData.submit()
                Unit
            }
            else -> {
                // Any other kind starts a login-only flow from the activity with an invite origin.
                // The second object is wrapped in a LoginResultHandler, which receives the result.
                AppEvent.startLogin(
                    AccountLoginActivity.Companion, first as FlipboardActivity,
                    "invite", null, false, false, false,
                    10026, { if (!AppSessionManager.instance.isLoggedOut) (second as InviteActionLambda).invoke() })
                Unit
            }
        }
    }
}
