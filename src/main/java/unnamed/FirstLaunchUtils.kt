/*
 * Handles first-launch work for the current user: adding configured topic sections, choosing the
 * method value for usage events, logging the exit event of a connect flow and showing at most one
 * onboarding prompt per call. State lives partly in PrivacyPolicyPrefs and app preferences and
 * partly in the process-wide firstRunShown flag. The exit event reads any pending referral data
 * and clears it after a successful existing-user login, so that data is reported only once.
 */
package unnamed

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import flipboard.activities.FlipboardActivity
import flipboard.app.R
import flipboard.toolbox.usage.UsageEvent

/* Display onboarding message. */
object FirstLaunchUtils {
    /**
     * Set by the first call to showFirstLaunchDialogs that gets past both dialog checks; it lives
     * in this object, so only a new process resets it.
     */
    @JvmField
    var firstRunShown = false

    /* Adds the configured first-launch topic sections to the user */
    fun addFirstRunSections() {
        val configFirstLaunch = AppSessionManager.getFirstLaunchConfig()
        if (configFirstLaunch != null) {
            val sectionsToAdd = configFirstLaunch.TopicPickerDefaultSections
            if (sectionsToAdd != null) {
                val user = AppSessionManager.instance.getCurrentAccount()
                val size = sectionsToAdd.size
                // Sections are added in config order at position -2, and only the last call passes
                // true as the fifth argument; with three sections, only i == 2 does.
                sectionsToAdd.forEachIndexed { i, section ->
                    user.addSection(Section(section, section.title), -2, true, true, i == size - 1, "firstlaunch", null, null, true)
                }
            }
        }
    }

    val userMethodEventData: UsageEvent.MethodEventData
        get() {
            val user = AppSessionManager.instance.getCurrentAccount()
            return if (user.hasUserId()) {
                if (user.hasNoFlipboardAccount()) UsageEvent.MethodEventData.anonymous_user else UsageEvent.MethodEventData.existing_user
            } else {
                UsageEvent.MethodEventData.unknown
            }
        }

    fun submitExitEvent(
        canReturn: Boolean,
        category: UsageEvent.EventCategory,
        url: String,
        referURL: String,
        type: SocialProvider?,
        isExistingUser: Boolean,
        field: LoginCredentials?,
        statusCode: Int
    ) {
        val event = UsageEvent.create(UsageEvent.EventAction.exit, category)
        event.set(UsageEvent.CommonEventData.nav_from, if (canReturn) "continue" else referURL)
        // With status 0, a flow that can continue reports unknown and any other flow uses
        // userMethodEventData; any other status is decided by isExistingUser, so status 1 with a
        // new user gives new_user.
        val methodData = if (statusCode == 0) {
            if (canReturn) UsageEvent.MethodEventData.unknown else userMethodEventData
        } else {
            if (isExistingUser) UsageEvent.MethodEventData.existing_user else UsageEvent.MethodEventData.new_user
        }
        event.set(UsageEvent.CommonEventData.method, methodData)
        event.set(UsageEvent.CommonEventData.target_id, type)
        event.set(UsageEvent.CommonEventData.type, UsageEvent.EventDataType.connect)
        event.set(UsageEvent.CommonEventData.success, statusCode)
        // The smartlock partner and credential type are recorded only for status 1 with a provider
        // whose usedSmartLock flag is set.
        if (statusCode == 1 && field != null && field.usedSmartLock) {
            event.set(UsageEvent.CommonEventData.partner_id, "smartlock")
            event.set(UsageEvent.CommonEventData.item_type, if (field.isSavedCredential) "saved_credential" else "sign_in_hint")
        }
        // This url is overwritten below when a stored referral url exists.
        event.set(UsageEvent.CommonEventData.url, url)
        // The referral values are read and then all four prefs are cleared, so a later exit event
        // cannot report them again; a new user's success leaves them stored.
        if (statusCode == 1 && isExistingUser) {
            val pendingSectionId = PrivacyPolicyPrefs.pendingSectionId
            if (pendingSectionId != null) {
                event.set(UsageEvent.CommonEventData.section_id, pendingSectionId)
            }
            val pendingUrl = PrivacyPolicyPrefs.pendingUrl
            if (pendingUrl != null) {
                event.set(UsageEvent.CommonEventData.url, pendingUrl)
            }
            val pendingReferUrl = PrivacyPolicyPrefs.pendingReferUrl
            if (pendingReferUrl != null) {
                event.set(UsageEvent.CommonEventData.refer_url, pendingReferUrl)
            }
            PrivacyPolicyPrefs.pendingMethod = null
            PrivacyPolicyPrefs.pendingSectionId = null
            PrivacyPolicyPrefs.pendingUrl = null
            PrivacyPolicyPrefs.pendingReferUrl = null
        }
        event.submit()
        // Only a new user's successful connect sends the Adjust event.
        if (!isExistingUser && statusCode == 1) {
            Adjust.trackEvent(AdjustEvent("ADJUST_EVENT_TOKEN"))
        }
    }

    /**
     * Shows at most one thing per call, checked in this order: the invite dialog, then the
     * smartlink message, then the delayed first-run task.
     */
    @JvmStatic
    fun showFirstLaunchDialogs(activity: FlipboardActivity) {
        val intent = activity.intent
        val showInviteDialog = intent.getBooleanExtra("extra_show_invite_dialog", false)
        // The extra is removed from the intent before it is used, so the same intent cannot show
        // the dialog a second time.
        intent.removeExtra("extra_show_invite_dialog")
        if (showInviteDialog) {
            val dialog = AlertDialogBuilder()
            dialog.setTitleRes(R.string.first_launch_required_title)
            dialog.setMessageRes(R.string.first_launch_required_message)
            dialog.setPositiveButtonRes(R.string.ok_button)
            dialog.isCancelable = false
            dialog.dismissListener = ActivityDialogListener(activity, 1.toByte())
            dialog.show(activity.supportFragmentManager, "account_required")
            return
        }
        if (AppPreferences.get().getBoolean("show_firstlaunch_smartlink_message", false)) {
            // The flag is cleared with apply before the dialog is shown, so the message appears
            // once even if it is never confirmed.
            val edit = AppPreferences.get().edit()
            edit.remove("show_firstlaunch_smartlink_message")
            edit.apply()
            val dialog = AlertDialogBuilder()
            dialog.setTitleRes(R.string.first_launch_get_started_button)
            dialog.setMessageRes(R.string.first_launch_after_smartlink_message)
            dialog.setPositiveButtonRes(R.string.ok_button)
            dialog.isCancelable = false
            dialog.dismissListener = ActivityDialogListener(activity, 2.toByte())
            dialog.show(activity.supportFragmentManager, "smartlink_message")
            return
        }
        // The delayed ActivityTask runs at most once per process, 1500 ms after the first call
        // that reaches this check.
        if (firstRunShown) return
        firstRunShown = true
        AppSessionManager.instance.postDelayedToMain(1500L, FirstLaunchAction(activity, 2.toByte()))
    }
}
