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

import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController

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
            // Kind 0 passes the controller and a CredentialFailure to the controller's static
            // helper and returns its result. Kinds 2 to 17 follow the same pattern with other
            // controllers and argument types.
            0 -> CreateDigitalCredentialController.`$r8$lambda$RqyeA5QrqFE0W_Iky6IRdlNzPqk`(
                first as CreateDigitalCredentialController,
                second as CredentialFailure)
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
                UnitResult.INSTANCE
            }
            2 -> CreatePasswordCredentialController.`$r8$lambda$OS0365DccPc0kfp3Wy5TuxWjQM0`(
                first as CreatePasswordCredentialController,
                second as CredentialFailure)
            3 -> CreatePasswordCredentialController.`$r8$lambda$7i9HaVX2YtwwpdV3dLNEkUu8Gsg`(
                first as CreatePasswordCredentialController, second as CredentialResponse)
            4 -> CreatePublicKeyCredentialController.`$r8$lambda$7Pbaj8QY0qWYXijdVr1avx6m7cE`(
                first as CreatePublicKeyCredentialController, second as CredentialFailure)
            5 -> CreatePublicKeyCredentialController.`$r8$lambda$cXqt7RJ41JfjJIeUD7hpYzA5MEM`(
                first as CreatePublicKeyCredentialController, second as CredentialResponse)
            6 -> CredentialProviderBeginSignInController.`$r8$lambda$g3Vvfv8fz2sC8IKs6dAYFNxPM9c`(
                first as CredentialProviderBeginSignInController, second as SignInResult)
            7 -> CredentialProviderBeginSignInController.`$r8$lambda$XYSM6gKR0lvMg_lQxjkap1gMtlI`(
                first as CredentialProviderBeginSignInController, second as FlowState)
            8 -> CredentialProviderBeginSignInController.`$r8$lambda$waf9J2Q2iu_Jv6ng6bWVjqCO3M4`(
                first as CredentialProviderBeginSignInController, second as SignInError)
            9 -> CredentialProviderCreatePasswordController.`$r8$lambda$yMEaevrdl94wqkNKbqT2jBvE_nI`(
                first as CredentialProviderCreatePasswordController, second as CredentialResponse)
            10 -> CredentialProviderCreatePasswordController.`$r8$lambda$wfYryug0mga7GcBFvFrtxrNu1C0`(
                first as CredentialProviderCreatePasswordController, second as CredentialFailure)
            11 -> CredentialProviderCreatePublicKeyCredentialController.`$r8$lambda$zIoiRx81t3DKhQPivKDCKHlmFUk`(
                first as CredentialProviderCreatePublicKeyCredentialController, second as JSONException)
            12 -> CredentialProviderCreatePublicKeyCredentialController.`$r8$lambda$EHEMpmxLLDuRrBEOfqAj5NAw998`(
                first as CredentialProviderCreatePublicKeyCredentialController, second as Throwable)
            13 -> CredentialProviderCreatePublicKeyCredentialController.`$r8$lambda$tMlp5CR9RweECHA2WWRJ6onKrVY`(
                first as CredentialProviderCreatePublicKeyCredentialController, second as CredentialFailure)
            14 -> CredentialProviderGetSignInIntentController.`$r8$lambda$aHrcgRlEsXrMYr_nCfjpRjwptf4`(
                first as CredentialProviderGetSignInIntentController, second as SignInResult)
            15 -> CredentialProviderGetSignInIntentController.`$r8$lambda$nl5Mzv__Z8ZHY3fHuVyEJDFXtdA`(
                first as CredentialProviderGetSignInIntentController, second as FlowState)
            16 -> CredentialProviderGetSignInIntentController.`$r8$lambda$_5_l1Ep_bOqnbMrFOX5fEkkTmLA`(
                first as CredentialProviderGetSignInIntentController, second as SignInError)
            17 -> CredentialProviderGetSignInIntentController.`$r8$lambda$9XcfrpIuJxZmXvgaPPKqXQliVj0`(
                first as CredentialProviderGetSignInIntentController, second as SignInIntentResult)
            18 -> {
                // Kind 18 goes to reviewing sources when the picker already has some, and to
                // adding sources when it has none.
                if ((first as SourcePickerState).hasSources) {
                    (second as ActionHandler3).handle(SetupStep.ReviewSources)
                } else {
                    (second as ActionHandler3).handle(SetupStep.AddSources)
                }
                UnitResult.INSTANCE
            }

            19 -> {
                // Kind 19 invokes the second action to get the bounds, rounds them with the first
                // object, and packs the result into a long. It returns that value wrapped in a
                // TimestampValue rather than UnitResult.
                val packed = TypeSystemBase.toPackedLong((first as PxRounded).round(
                            (second as Action).invoke() as LayoutBounds
                    )
                )
                TimestampValue(packed)
            }
            // Kind 20 forwards the tap event to the listener held by the tap state.
            20 -> {
                (first as TapState).listener.onEvent(second as TapEvent)
                UnitResult.INSTANCE
            }
            21 -> {
                // The cast of first to DetailActivity also smart-casts it, so first.section is
                // read without a second cast.
                ImageSaving.saveImage(first as DetailActivity,
                    first.section, second as FeedItem)
                UnitResult.INSTANCE
            }
            22 -> {
                // Kind 22 builds a descriptor named by the second object and sized to the value
                // count. It adds each value's name, in array order, as a non-optional element. An
                // empty values array gives a descriptor with no elements.
                val values = (first as EnumValuesSerializer).values
                val descriptor = EnumTypeDescriptor(
                    second as String,
                    values.size)
                for (element in values) {
                    descriptor.addElement(element.name, false)
                }
                descriptor
            }
            // Kind 23 shows the given section through the home feed manager.
            23 -> {
                (first as HomeFeedManager).showSection(second as Section)
                UnitResult.INSTANCE
            }
            24 -> {
                // Kind 24 opens the favorites reorder sheet and passes the second object as its
                // action.
                FavoritesReorderSheet(first as FlipboardActivity,
                    UsageEvent.MethodEventData.favorites_full,
                    second as Action
                ).show()
                UnitResult.INSTANCE
            }

            25 -> {
                val targetId = first as String
                val manager = second as FlipboardManager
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
                val navFrom = manager.navFrom
                if (navFrom != null) {
                    eventData.set(UsageEvent.CommonEventData.nav_from, navFrom)
                    manager.navFrom = null
                }
                eventData.set(UsageEvent.CommonEventData.url, manager.pendingUrl)
                manager.pendingUrl = null
                eventData.submit()
                UnitResult.INSTANCE
            }
            26 -> {
                (first as FlowState).value = BlockingRunner.run(
                    second as PendingSource, DefaultContext.INSTANCE)
                UnitResult.INSTANCE
            }
            27 -> {
                (first as FlowState).value = (
                        second as DelegateTo).resolve()
                UnitResult.INSTANCE
            }
            28 -> {
                (first as FlowState).value = BlockingRunner.run(
                    second as RequiredSource, DefaultContext.INSTANCE)
                UnitResult.INSTANCE
            }
            else -> {
                // Any other kind starts a login-only flow from the activity with an invite origin.
                // The second object is wrapped in a LoginResultHandler, which receives the result.
                AppEvent.startLogin(
                    AccountLoginActivity.loginOnly, first as FlipboardActivity,
                    "invite", null, false, false, false,
                    10026, LoginResultHandler(second as InviteActionLambda, 25.toByte()), 60)
                UnitResult.INSTANCE
            }
        }
    }
}
