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

import android.app.Activity
import android.content.Context
import flipboard.app.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers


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
                val screen = first as ComposeBridgeHolder
                val context = second as Context
                val calcPrivate = screen.viewModel
                val magazine = calcPrivate.magazine
                val originales = calcPrivate.section
                val communityTitle = calcPrivate.magazineTitle.value.text
                val communityDescription = calcPrivate.magazineDescription.value.text
                // An unchecked privacy toggle maps to a public magazine and a checked one to a
                // private magazine.
                val updatedVisibility = if (!calcPrivate.magazineVisibility.value) MagazineVisibility.publicMagazine else MagazineVisibility.privateMagazine
                // Saving ends the editor on success; a failure keeps it open with an error.
                val done = { success: Boolean ->
                    calcPrivate.isSaving.value = false
                    if (success) (screen.delegate as Activity).finish() else ToastUtils.showError(R.string.something_wrong_error_message, context)
                }
                calcPrivate.isSaving.value = true
                if (originales != null && magazine != null) {
                    DeviceUtils.track(DeviceUtils.api(AppSessionManager.instance)
                        .updateMagazine(magazine.magazineTarget, updatedVisibility.key, communityTitle, communityDescription,
                            originales.getMeta().magazineContributorsCanInviteOthers)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext {
                            if (it.success) {
                                magazine.title = communityTitle
                                magazine.description = communityDescription
                                magazine.magazineVisibility = updatedVisibility
                                MagazineSectionActions.updateSectionFromServer(context, originales)
                            }
                            done(it.success)
                        }
                        .doOnError { done(false) })
                } else {
                    DeviceUtils.track(DeviceUtils.api(AppSessionManager.instance)
                        .createMagazine(communityTitle, communityDescription, updatedVisibility.key)
                        .subscribeOn(Schedulers.io())
                        // The reply's magazine goes to the front of the account's magazines (TaskDispatcher2 20)
                        .map { it.result }
                        .flatMap(TaskDispatcher2(calcPrivate, 20.toByte()) as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.Observable<Any>>)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext {
                            // and back to the caller (the flip picker selects it), as the board creator hands its own back
                            (screen.delegate as Activity).setResult(Activity.RESULT_OK, android.content.Intent().putExtra("magazine_id", (it as flipboard.model.Magazine).remoteid))
                            done(true)
                        }
                        .doOnError { done(false) })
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
