/*
 * Decides when to raise the rate-me prompt, opens service login screens, and shows the relogin,
 * account-privacy and email-confirmation dialogs. maybeShowRateDialog reads shared preferences and
 * the ad config, works out whether the user counts as happy, then runs a chain of early returns.
 * Only if every check passes does it set AppStateFlags.showRateMe; it never shows a dialog itself.
 * The dialog helpers build an alert, attach listener objects that carry the caller's handlers, and
 * show it. The email path also submits a usage event. reloginService shares the session manager's
 * hasPendingRefresh flag so that only one relogin dialog is raised at a time.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.util.Log
import flipboard.activities.FlipboardActivity
import flipboard.activities.GenericFragmentActivity
import flipboard.activities.ServiceLoginActivity
import flipboard.app.R
import flipboard.toolbox.usage.UsageEvent
import java.util.Locale

object AppPromptHelper {
    /** Shares a section's title and link (the given url, else the section's own web page) through the system chooser. */
    fun shareSection(activity: FlipboardActivity, title: String?, remoteId: String?, url: String?, isHomeCarousel: Boolean) {
        val link = url ?: AppSessionManager.instance.currentUser().findSectionByRemoteId(remoteId)?.getMeta()?.sourceURL
        val text = listOfNotNull(title, link).joinToString("\n")
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share_button)))
    }

    @JvmStatic
    fun maybeShowRateDialog() {
        val prefs = AppPreferences.getSharedPreferences()
        // A missing launch count reads as 1, so a fresh install still takes part in the launch
        // arithmetic further down.
        val launchCount = prefs.getInt("launchCount", 1)
        val config = AdConfig.getSetting()
        val currentTime = System.currentTimeMillis()
        val p = AppPreferences.getSharedPreferences()
        val lastRateTime = p.getLong("rate_time", 0L)

        val crashPrefs = AppPreferences.getSharedPreferences()
        val c = AdConfig.getSetting()
        var lastCrashTime = crashPrefs.getLong("happy_user_key_last_crash", 0L)

        // Despite the name this holds elapsed milliseconds since the last recorded crash, not a
        // flag.
        val isHappyUserValid = if (lastCrashTime == 0L) {
            // With no crash on record, the current time is stored as the baseline, so the span
            // measured here comes out near zero. The user then fails the minimum-days check until
            // that much time has passed from this first call.
            lastCrashTime = System.currentTimeMillis()
            AppPreferences.getSharedPreferences().edit().putLong("happy_user_key_last_crash", lastCrashTime).apply()
            System.currentTimeMillis() - lastCrashTime
        } else {
            System.currentTimeMillis() - lastCrashTime
        }

        // Days are converted to milliseconds: with happyUserMinimumDaysSinceLastCrash = 3 the span
        // must reach 3 × 86400000 = 259200000 ms. Detail views since the crash must also reach
        // their own minimum, or the user is not happy.
        val isHappyUser: Boolean = if (isHappyUserValid < c.happyUserMinimumDaysSinceLastCrash * 86400000L ||
            crashPrefs.getInt("happy_user_key_detail_views_since_last_crash", 0) < c.happyUserMinimumDetailViewsSinceLastCrash
        ) {
            false
        } else if (c.happyUserHasOwnLocale &&
            (AppSessionManager.instance.appContext.getString(R.string.compose_clear_msg) == "All text and attachments will be removed.") &&
            (Locale.getDefault().language != "en")
        ) {
            // The app's own locale is wanted, but the strings are still the English ones
            false
        } else {
            // The user counts as active when the stored set of app launches has at least
            // activeUserMinimumAppUsesLastPeriod entries; a missing set counts as 0.
            val set = AppPreferences.getSharedPreferences().getStringSet("active_user_key_app_launches", null)
            if ((set?.size ?: 0) >= c.activeUserMinimumAppUsesLastPeriod) {
                true
            } else {
                false
            }
        }

        // Without a configured rating URL the whole rate-me flow is skipped.
        if (config.appRatingURL != null) {
            val rateState = p.getString("rate_state", null)
            val rateLaunch = p.getInt("rate_launch", 0)

            // A "yes" or "no" answer is final, and the prompt is never considered again.
            if (rateState != null && (rateState == "no" || rateState == "yes")) {
                return
            }

            val account = AppSessionManager.instance.currentAccount.userState
            var shouldRateMe =
                if (account != null) {
                    account.state?.data?.rateMeReply
                } else {
                    null
                }
            // The prompt also stops for good once the account already holds a rate-me reply or the
            // prompt has been shown the configured maximum number of times.
            if (shouldRateMe != null ||
                p.getInt("rate_me_shown_count", 0) >= AdConfig.getSetting().maxTimesToDisplayRateMe
            ) {
                return
            }
            // The first call that gets this far only records a baseline launch count and time and
            // returns. Later calls measure launches and delay from that baseline.
            if (lastRateTime == 0L) {
                p.edit()
                    .putInt("rate_launch", launchCount)
                    .putLong("rate_time", currentTime)
                    .apply()
                return
            } else if ((rateState != null && rateState == "later")) {
                // After "later", the config value in seconds is scaled to milliseconds: 86400
                // means 86400000 ms after rate_time before the prompt may return.
                if (currentTime >= (config.minTimeToDisplayRateMeAfterRateLater * 1000L + lastRateTime)) {
                    // continue
                } else {
                    return
                }
            }
            // This general minimum delay applies on every path, including after a "later" answer
            // whose own delay has already passed.
            if (currentTime >= (config.minTimeToDisplayRateMe * 1000L + lastRateTime)) {
                // continue
            } else {
                return
            }
            // The launch count must grow by the configured amount beyond the baseline. For
            // example, rate_launch 5 and minLaunchesToDisplayRateMe 10 need launchCount of at
            // least 15, and the user must also be happy.
            if (launchCount >= rateLaunch + config.minLaunchesToDisplayRateMe && isHappyUser) {
                // Only the shared flag is set, under a lock on AppStateFlags so that other readers
                // see a consistent value.
                synchronized(AppStateFlags::class.java) {
                    AppStateFlags.showRateMe = true
                }
            }
        }
    }

    @JvmStatic
    fun openServiceLogin(activity: FlipboardActivity, serviceId: String, navFrom: String?, sectionId: String?, requestCode: Int?, resultCallback: ResultCallback4?) {
        // Two service ids open a generic fragment screen with fixed titles, and only the Pixelfed
        // one also carries its service id. Every other id goes to ServiceLoginActivity with the
        // id, the navigation source and, if present, the section id.
        val intent = when (serviceId) {
            "mastodon" -> GenericFragmentActivity.createIntent(
                activity,
                "Mastodon (beta)",
                28,
                navFrom,
                0
            )
            "pixelfed" -> GenericFragmentActivity.createIntent(
                activity,
                "Pixelfed (beta)",
                29,
                navFrom,
                0
            ).apply { putExtra("extra_service_id", serviceId) }
            else -> Intent(activity, ServiceLoginActivity::class.java).apply {
                putExtra("service", serviceId)
                putExtra("extra_usage_login_opened_from", navFrom)
                if (sectionId != null) {
                    putExtra("extra_entry_section_id", sectionId)
                }
            }
        }
        // The result is routed to the callback only when both a request code and a callback are
        // given; otherwise the screen is started without any result handling.
        if (requestCode != null && resultCallback != null) {
            activity.startActivityWithCallback(intent, requestCode, resultCallback, null)
        } else {
            activity.startActivity(intent)
        }
    }

    @JvmStatic
    fun reloginService(activity: FlipboardActivity, serviceId: String?, section: String?, message: String?, reloginFlag: Boolean) {
        val manager = AppSessionManager.instance
        val logger = manager.logger
        if (logger.enabled) {
            // The default logger logs under the bare tag, and any other logger under the tag
            // followed by ": " and its name.
            Log.d(
                if (logger === FlipLogger.main) FlipLogger.tag else "${FlipLogger.tag}: ${logger.name}",
                "relogin $serviceId, isReloggingIn=${manager.hasPendingRefresh}"
            )
        }
        // While a relogin is pending, further calls do nothing, so dialogs do not stack.
        if (!manager.hasPendingRefresh) {
            val service = manager.getConfigService(serviceId)
            if (activity.fragmentsReady) {
                // The pending flag is set only when the dialog can actually be shown. If fragments
                // are not ready, nothing happens and a later call may try again.
                manager.hasPendingRefresh = true
                val alertBuilder = AlertDialogBuilder()
                // The dialog cannot be dismissed by touching outside or going back, so the user
                // must pick a button, which ReloginCallback handles.
                alertBuilder.dismissOnTouchOutside = false
                alertBuilder.cancelable = false
                if (message != null) {
                    alertBuilder.message = message
                } else {
                    // Without a caller message, the default text is formatted with the configured
                    // service's name.
                    alertBuilder.message = LenientFormatter.format(manager.context.getString(R.string.session_expired_message_format), service.name)
                }
                alertBuilder.setNegativeButton(R.string.cancel_button)
                alertBuilder.setPositiveButton(R.string.ok_button)
                alertBuilder.listener = ReloginCallback(manager, reloginFlag, activity, serviceId, section)
                alertBuilder.show(activity.supportFragmentManager, "relogin")
            }
        }
    }

    @JvmStatic
    fun confirmAccountPrivacy(context: Context?, makePrivate: Boolean, handler: Action?, handler2: Action?, handler3: Action?) {
        val manager = AppSessionManager.instance
        // Nothing is shown if the account is already in the requested privacy state.
        if (manager.currentAccount.isPrivate == makePrivate) {
            return
        }
        val alertBuilder = AlertBuilder(context, 0)
        alertBuilder.setTitle(if (makePrivate) R.string.private_account_confirm_alert_title else R.string.public_account_confirm_alert_title)
        alertBuilder.setMessage(if (makePrivate) R.string.private_account_confirm_alert_message else R.string.public_account_confirm_alert_message)
        // The confirm button passes all three handlers to PrivateAccountClickListener, while
        // Cancel and dismissal both route only to handler3.
        alertBuilder.setPositiveButton(if (makePrivate) R.string.private_account_confirm_button else R.string.ok_button, PrivateAccountClickListener(handler, makePrivate, handler3, context, handler2, 0.toByte()))
        alertBuilder.setNegativeButton(R.string.cancel_button, DialogActionListener2(handler3, 0.toByte()))
        alertBuilder.setOnCancelListener(DismissCancelListener(handler3, 0.toByte()))
        alertBuilder.show()
    }

    @JvmStatic
    fun requireEmailConfirmation(activity: FlipboardActivity, section: String?, targetName: String?, email: String?, actionType: String, navFrom: String?) {
        // A null or empty email cannot be confirmed, so the user is asked to contact support
        // instead, a "require_email" display event is logged and the method returns.
        if (email == null || email.isEmpty()) {
            val alertDialogBuilder = AlertDialogBuilder()
            alertDialogBuilder.setMessage(if (actionType == "comment") R.string.require_email_address_to_comment else R.string.require_email_address_to_post)
            alertDialogBuilder.setPositiveButton(R.string.settings_contact_support)
            alertDialogBuilder.setNegativeButton(R.string.not_now_button)
            alertDialogBuilder.listener = ContactSupportClickListener(activity, 0.toByte())
            alertDialogBuilder.show(activity, "require_email")
            val requireEvent = UsageEvent.create(UsageEvent.EventAction.display, UsageEvent.EventCategory.general)
            requireEvent.set(UsageEvent.CommonEventData.type, "require_email")
            requireEvent.set(UsageEvent.CommonEventData.section_id, section)
            requireEvent.set(UsageEvent.CommonEventData.nav_from, navFrom)
            requireEvent.submit()
            return
        }
        val title = activity.getString(R.string.confirm_email_header_title)
        // The message embeds the email and the target name into the comment or post text.
        val message = activity.getString(
            if (actionType == "comment") R.string.confirm_email_to_comment else R.string.confirm_email_to_post_message,
            email,
            targetName
        )
        val dialogBuilder = AlertBuilder(activity, 0).setTitle(title).setMessage(message)
        dialogBuilder.setPositiveButton(R.string.verify_email_verify_email_button) { _, _ -> InviteActionLambda(email, activity, section.orEmpty(), navFrom.orEmpty()).invoke() }
        val notNowAction = OpcodeTask(section, navFrom, 2.toByte())
        val notNowText = (dialogBuilder.context as Context).getString(R.string.not_now_button)
        dialogBuilder.setNegativeButton(notNowText, notNowAction)
        dialogBuilder.show()

        // Logged only after the confirmation dialog is shown, with the same section and navigation
        // data as the require-email event.
        val confirmEvent = UsageEvent.create(UsageEvent.EventAction.display, UsageEvent.EventCategory.general)
        confirmEvent.set(UsageEvent.CommonEventData.type, "confirm_email")
        confirmEvent.set(UsageEvent.CommonEventData.section_id, section)
        confirmEvent.set(UsageEvent.CommonEventData.nav_from, navFrom)
        confirmEvent.submit()
    }
}

typealias ResultCallback4 = ActivityResultCallback
