/*
 * Reports sign-in outcomes and activation. requestLogin starts a network login whose result and
 * error reach the LoginListener through consumers. handleLoginResponse either posts an error
 * LoadRequest or installs the returned user and starts a sync. reportLoginFailure and
 * onLoginSuccess post the final result through the manager's post queue. trackActivation drains
 * the pending attribution values in PrivacyPolicyPrefs, so each is reported at most once.
 * trackDisplayError is the shared error-event path.
 */
package unnamed

import android.os.Bundle

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent

import flipboard.app.R
import flipboard.model.Magazine
import flipboard.model.UserInfo
import flipboard.toolbox.usage.UsageEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

object AuthFlow {
    /** Briefing builds have no onboarding: a new account's state is synced at once instead. */
    @JvmStatic
    fun setupBriefingAccount(navFrom: String) {
        AppSessionManager.instance.currentUser().requestStateSync(null, 0L)
    }

    @JvmStatic
    fun trackActivation(navFrom: String) {
        val eventCategory = if (AppSessionManager.instance.isTestBuild) {
            UsageEvent.EventCategory.branch_firstlaunch
        } else {
            UsageEvent.EventCategory.firstlaunch
        }
        val event = UsageEvent.create(UsageEvent.EventAction.activated, eventCategory).set(
            UsageEvent.CommonEventData.nav_from,
            navFrom
        )
        // Pending attribution values are reported once and then cleared
        PrivacyPolicyPrefs.pendingMethod?.let {
            event.set(UsageEvent.CommonEventData.method, it)
            PrivacyPolicyPrefs.pendingMethod = null
        }
        PrivacyPolicyPrefs.pendingSectionId?.let {
            event.set(UsageEvent.CommonEventData.section_id, it)
            PrivacyPolicyPrefs.pendingSectionId = null
        }
        PrivacyPolicyPrefs.pendingReferUrl?.let {
            event.set(UsageEvent.CommonEventData.refer_url, it)
            PrivacyPolicyPrefs.pendingReferUrl = null
        }
        PrivacyPolicyPrefs.pendingUrl?.let {
            event.set(UsageEvent.CommonEventData.url, it)
            PrivacyPolicyPrefs.pendingUrl = null
        }
        // Unlike the pending values above, the tracking ids are set on every call and are never
        // cleared.
        event.set(UsageEvent.CommonEventData.tracker_token, TrackingIds.trackerToken())
        event.set(
            UsageEvent.CommonEventData.ad_campaign,
            TrackingIds.adCampaign
        )
        event.set(
            UsageEvent.CommonEventData.ad_group,
            TrackingIds.adGroup
        )
        // The usage event is submitted first. The onboarding tracker, analytics (navFrom under the
        // source key) and Adjust then each record the same activation separately.
        event.submit()
        OnboardingTracker.track(3)
        AppSessionManager.instance.analytics().logEvent(
            Bundle().apply {
                putString("source", navFrom)
            },
            "activated"
        )
        Adjust.trackEvent(AdjustEvent("ADJUST_EVENT_TOKEN"))
    }

    @JvmStatic
    fun handleLoginResponse(
        userInfo: UserInfo,
        signupInfo: LoginCredentials?,
        request: LoginListener
    ) {
        // On failure the message is chosen by errorcode. For 1102 or 1107, the server's
        // errormessage is shown only when loginDetails.error is 3111, and otherwise a generic
        // unauthorized text. Any other code gets a try-again-later text. For example, errorcode
        // 1107 with null loginDetails yields generic_unauthorized_err_msg.
        if (!userInfo.success) {
            val isExistingAccountError = userInfo.errorcode == 1102
                    || userInfo.errorcode == 1107
            val errorMessage = if (isExistingAccountError) {
                val loginDetails = userInfo.loginDetails
                if (loginDetails != null
                    &&
                    loginDetails.error == 3111
                ) {
                    userInfo.errormessage
                } else {
                    AppSessionManager.instance.context
                        .getString(R.string.generic_unauthorized_err_msg)
                }
            } else {
                AppSessionManager.instance.context
                    .getString(R.string.please_try_again_later)
            }
            val logsLogin = isExistingAccountError
            // This path always passes true, so the error event's nav_from here is always signin,
            // whatever the code.
            trackDisplayError(
                userInfo.errorcode.toString(),
                SocialProvider.flipboard, true
            )
            // signupInfo is forwarded only for the 1102/1107 case, and the return leaves user
            // state untouched on failure.
            AppSessionManager.instance.post(
                LoginResultRunnable(
                    request, errorMessage,
                    if (logsLogin) signupInfo else null,
                    1
                )
            )
            return
        }
        AudienceEventLogger.setExperiments(userInfo.experiments)
        // A nested userInfo carries the account fields when present. Magazines are assigned only
        // when non-null, so a null list leaves the repository's own value.
        val filteredUserInfo = userInfo.userInfo ?: userInfo
        AppSessionManager.instance.switchAccount(
            UserSession(filteredUserInfo.userid).apply {
                apEligible = filteredUserInfo.apEligible
                apEnabled = filteredUserInfo.apEnabled
                isPrivate = filteredUserInfo.isPrivate
                updateAccounts(filteredUserInfo.myServices)
                val magazines: List<Magazine>? = filteredUserInfo.magazines
                if (magazines != null) {
                    this.magazines = magazines
                }
            }
        )
        // onLogin must follow setUser because it acts on the user just installed. The sync handler
        // carries the listener and signupInfo, so the caller hears back after the sync.
        AppSessionManager.instance.currentUser().loadFlipboardAccount()
        ObservableFactory.instance.sections.subscribe(
            ResultHolder(0)
        )
        AppSessionManager.instance.currentUser()
            .startDownSync(SyncResultHandler(request, signupInfo, 0))
    }

    @JvmStatic
    fun requestLogin(
        signupInfo: LoginCredentials,
        request: LoginListener
    ) {
        val observable: Observable<UserInfo> =
            DeviceUtils.api(AppSessionManager.instance)
                .login(
                    signupInfo.username as String,
                    signupInfo.password as String,
                    true
                )
        // Results go to a ResultConsumer holding signupInfo and the listener, and errors go to
        // KindDispatcher (kind 1) with the same listener, so either outcome reaches the caller.
        DeviceUtils.track(
            observable
                .subscribeOn(
                    Schedulers.io()
                )
                .doOnNext(
                    ResultConsumer(
                        signupInfo,
                        request,
                        4
                    )
                )
                .doOnError(
                    KindDispatcher(request, 1)
                )
        )
    }

    @JvmStatic
    fun parseService(serviceType: String): SocialProvider? {
        // Matching is exact and case-sensitive. Any string outside these four keys is reported to
        // ErrorLogger and returns null.
        when (serviceType) {
            "facebook" -> return SocialProvider.facebook
            "twitter" -> return SocialProvider.twitter
            "googleplus" -> return SocialProvider.google
            "samsung" -> return SocialProvider.samsung
        }
        ErrorLogger.report(
            "Service '".plus(serviceType).plus("' is not supported!")
        )
        return null
    }

    /** Whether this device once reached an activated account (OnboardingTracker's step 3). */
    @JvmStatic
    fun hasLoggedInBefore(): Boolean = AppPreferences.get().getInt("onboarding_step", 0) >= 3

    @JvmStatic
    fun hasPendingAccountDetails(): Boolean {
        // The preference defaults to false when absent, so only the manager check or an explicitly
        // stored true makes this return true.
        return AppExtensions.needsAccountDetails(AppSessionManager.instance) ||
                AppPreferences.get().getBoolean(
                    "pref_pending_account_details",
                    false
                )
    }

    @JvmStatic
    fun reportLoginFailure(
        request: LoginListener,
        loginService: SocialProvider,
        errorMessage: String?,
        errorCode: String?,
        logsLogin: Boolean
    ) {
        // Unlike the failure path in handleLoginResponse, this never forwards signupInfo, and the
        // caller picks the service and nav_from.
        trackDisplayError(errorCode, loginService, logsLogin)
        AppSessionManager.instance.post(
            LoginResultRunnable(
                request,
                errorMessage,
                null,
                1
            )
        )
    }

    @JvmStatic
    fun onLoginSuccess(
        request: LoginListener,
        loginService: SocialProvider,
        isExistingAccount: Boolean,
        signupInfo: LoginCredentials?
    ) {
        val event =
            if (isExistingAccount) "logged_in" else "created_account"
        AppSessionManager.instance.analytics().logEvent(
            Bundle().apply {
                putString("method", loginService.name)
                // smart_lock_usage_type is added only when signupInfo exists and usedSmartLock is
                // true. savedCredential selects between the two values.
                if (signupInfo != null
                    && signupInfo.usedSmartLock
                ) {
                    putString(
                        "smart_lock_usage_type",
                        if (signupInfo.savedCredential) "saved_credential" else "sign_in_hint"
                    )
                }
            },
            event
        )
        AppSessionManager
            .instance.post(
                LoginResultRunnable(
                    0,
                    request,
                    loginService,
                    signupInfo,
                    isExistingAccount
                )
            )
    }

    @JvmStatic
    fun trackDisplayError(
        errorCode: String?,
        loginService: SocialProvider,
        logsLogin: Boolean
    ) {
        // nav_from is signin when logsLogin is true and signup otherwise, and the LoginService
        // itself goes in as target_id.
        UsageEvent.create(
            UsageEvent.EventAction.display_error,
            UsageEvent.EventCategory.general
        ).apply {
            set(UsageEvent.CommonEventData.type, errorCode)
            set(UsageEvent.CommonEventData.target_id, loginService)
            set(
                UsageEvent.CommonEventData.nav_from,
                if (logsLogin) "signin" else "signup"
            )
            submit()
        }
    }
}

/** Firebase Analytics, called with the parameters first. */
private fun AppSessionManager.analytics() = object {
    fun logEvent(params: Bundle, name: String) = getFirebaseAnalytics().logEvent(name, params)
}
