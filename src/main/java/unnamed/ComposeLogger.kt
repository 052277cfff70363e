/*
 * Support-library helpers. Every open method first syncs the user's identity through
 * logoutIfNeeded, then gathers device and session details with buildCustomIssueFields. Only after
 * that does it check HelpshiftContext.isInstalled and launch a screen. Login, logout and push
 * registration are not run inline; they are submitted to storeHolder. The push-token flag is a
 * delegated property shared across calls.
 */
package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import flipboard.toolbox.usage.UsageEvent
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale

/**
 * Helpshift support helpers: identifying the user, registering the push token
 * and opening the support screens.
 */
object ComposeLogger {

    /**
     * The flag is set to true in registerPushToken even when the support library is not installed.
     */
    private var isFcmTokenRegistered: Boolean by PropertyDelegate(ProviderFactory(4.toByte()))

    /**
     * Build Helpshift custom issue fields with common app data.
     */
    @JvmStatic
    fun buildCustomIssueFields(context: Context): LinkedHashMap<String, Any> {
        // LinkedHashMap keeps the keys in insertion order, so "tags" always comes before
        // "customIssueFields".
        val customIssueFields = LinkedHashMap<String, Any>()
        val defaultLocale = Locale.getDefault()

        // Build tags list
        val tags = ArrayList<String>()

        // System or updated system installs are tagged as bundled
        try {
            val packageManager = context.packageManager
            // This looks up the app's own package. If NameNotFoundException is thrown, it is
            // ignored and no "bundled" tag is added.
            val appInfo = packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            // Either flag bit is enough, so a preinstalled app that was later updated still counts
            // as bundled.
            val isBundled =
                (appInfo.flags and (ApplicationInfo.FLAG_SYSTEM or ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0
            if (isBundled) {
                tags.add("bundled")
            }
        } catch (e: PackageManager.NameNotFoundException) {
        }

        // Check for Chinese locale
        val isChineseLocale = Locale.CHINESE.language == defaultLocale.language
        // Only the language is compared, so zh_CN and zh_TW both match. The tag is the full locale
        // string, for example "zh_TW".
        if (isChineseLocale) {
            tags.add(defaultLocale.toString())
        }

        // Tags are stored as an array, and the array is empty when neither check matched.
        customIssueFields["tags"] = tags.toTypedArray()

        // Build custom fields map
        val customFields = LinkedHashMap<String, Any>()

        // UDID
        val udidField = mapOf(
            "type" to "singleline",
            "value" to AppSessionManager.instance.deviceId
        )
        // Every custom field has the same form: a map with type "singleline" and a value.
        customFields["udid"] = udidField

        // TUUID
        val sessionIdField = mapOf(
            "type" to "singleline",
            "value" to AppSessionManager.instance.tempUuid
        )
        customFields["tuuid"] = sessionIdField

        // UI style
        val uiStyleField = mapOf(
            "type" to "singleline",
            "value" to AppSessionManager.instance.tocMode.name
        )
        customFields["ui_style"] = uiStyleField

        // Display Info
        val displayInfo = buildString {
            append(ViewUtils.displayMetrics.widthPixels)
            append("x")
            append(ViewUtils.displayMetrics.heightPixels)
            append(", densityScale=")
            append(ViewUtils.displayMetrics.density)
        }
        val displayField = mapOf(
            "type" to "singleline",
            "value" to displayInfo
        )
        customFields["display_info"] = displayField

        // Font Scale
        val fontField = mapOf(
            "type" to "singleline",
            "value" to ViewUtils.displayMetrics.scaledDensity.toString()
        )
        customFields["font_scale"] = fontField

        // Content Guide Edition
        val editionField = mapOf(
            "type" to "singleline",
            "value" to EditionRegistry.currentEditionId()
        )
        customFields["content_guide_edition"] = editionField

        // The custom fields are nested under their own key beside the tags.
        customIssueFields["customIssueFields"] = customFields

        return customIssueFields
    }

    /**
     * Logs the user out of Helpshift when there is no Flipboard account,
     * otherwise logs them in with their user id, email and name so
     * agents can identify the user.
     */
    @JvmStatic
    fun logoutIfNeeded() {
        val currentAccount = AppSessionManager.instance.currentAccount
        // With no account, the user is logged out, but only when the library is installed.
        if (currentAccount.hasNoFlipboardAccount()) {
            if (HelpshiftContext.isInstalled()) {
                AppPrefsHub.debug("Helpshift", "Logging out the user", null)
                val helpshiftManager = HelpshiftContext.instance
                helpshiftManager.executor.submit { helpshiftManager.logout() }
            }
        } else {
            // The email and name come from the account found for that service and are null when it
            // has none.
            val createNewAccount = currentAccount.findAccountByService("flipboard")
            val userId = currentAccount.userId
            val map = mapOf(
                "userId" to userId,
                "userEmail" to createNewAccount?.profile?.email,
                "userName" to createNewAccount?.profile?.name
            )
            // Login is skipped when isMissingUserData reports gaps in the map.
            if (!TableInfoReader.isMissingUserData(map) && HelpshiftContext.isInstalled()) {
                val helpshiftManager = HelpshiftContext.instance
                val loginInProgress = helpshiftManager.userManager.loginInProgress
                // If a login is already running, the method returns early so calls do not overlap.
                if (loginInProgress.get()) {
                    AppPrefsHub.debug("Helpshift", "login call already in progress", null)
                    return
                }
                // The values are copied into a mutable map so sanitizeUserData can change them
                // without touching map.
                val newHashMap: MutableMap<String, String?> = HashMap<String, String?>(map)
                // Validate userId and userEmail before attempting login
                if (!TableInfoReader.isValidUser(newHashMap["userId"], newHashMap["userEmail"])) {
                    AppPrefsHub.warn("Helpshift", "userId/userEmail validation failed, skipping login.", null)
                    return
                }
                TableInfoReader.sanitizeUserData(newHashMap)
                AppPrefsHub.debug("Helpshift", "Logging in the user: $newHashMap", null)
                // The login is queued on storeHolder with the sanitized map.
                helpshiftManager.executor.submit { helpshiftManager.login(newHashMap) }
            }
        }
    }

    /**
     * Open Helpshift conversation with a pre-filled issue.
     *
     * @param context Activity hosting the conversation
     * @param referrer Source referrer
     */
    @JvmStatic
    fun openChat(context: Activity, referrer: String) {
        // The usage event is submitted before the installed check, so it is recorded even when no
        // screen opens.
        val usageEvent = UsageEvent.create(UsageEvent.EventAction.open_helpshift_chat, UsageEvent.EventCategory.general)
        usageEvent.set(UsageEvent.CommonEventData.nav_from, referrer)
        usageEvent.submit()

        // The identity is synced before the issue fields are built, and again on each open call.
        logoutIfNeeded()

        val profileMap = buildCustomIssueFields(context)
        // The fields are built first, so a missing library still costs that work but then stops
        // here.
        if (!HelpshiftContext.isInstalled()) return

        // Remember when Helpshift was opened
        HelpshiftOpenTracker.lastOpened.put("api", System.currentTimeMillis())

        HelpshiftLauncher.showConversation(context, profileMap, false)
    }


    /**
     * Open Helpshift FAQ screen.
     *
     * @param context Activity hosting the FAQ screen
     */
    @JvmStatic
    fun openFaq(context: Activity) {
        // The order matches openChat, but there is no usage event and no timestamp.
        logoutIfNeeded()

        val profileMap = buildCustomIssueFields(context)
        if (!HelpshiftContext.isInstalled()) return

        HelpshiftLauncher.showFaqs(context, profileMap, false)
    }

    /**
     * Open Helpshift FAQ for a specific section.
     *
     * @param context Activity hosting the FAQ screen
     * @param sectionPublishId Section ID for FAQ filtering
     */
    @JvmStatic
    fun openSection(context: Activity, sectionPublishId: String) {
        // The flow matches openFaq, except that sectionPublishId limits the FAQ screen to one
        // section.
        logoutIfNeeded()

        val profileMap = buildCustomIssueFields(context)
        if (!HelpshiftContext.isInstalled()) return

        HelpshiftLauncher.showFaqSection(context, sectionPublishId, profileMap, false)
    }

    /** Shows a setting's contextual help text in a dialog with an OK button. */
    @JvmStatic
    fun showHelp(activity: Activity, helpText: String) {
        AlertDialog.Builder(activity)
            .setMessage(helpText)
            .setPositiveButton(flipboard.app.R.string.ok_button, null)
            .show()
    }

    /** Writes an error to the support log. */
    @JvmStatic
    fun logError(error: Throwable?) {
        android.util.Log.e("support", "error", error)
    }

    /** Hands a new push token to the help desk. */
    fun updateToken(token: String) = registerPushToken(token)

    /**
     * Register FCM push token with Helpshift.
     *
     * @param token The FCM registration token
     */
    fun registerPushToken(token: String) {
        // The flag is set before the installed check.
        isFcmTokenRegistered = true
        if (!HelpshiftContext.isInstalled()) return

        // Only whether the token is empty is logged, never the token itself.
        AppPrefsHub.debug("Helpshift", "Registering push token, token is empty?- ${TableInfoReader.isEmpty(token)}", null)
        val helpshiftManager = HelpshiftContext.instance
        // The registration is queued on storeHolder, like login and logout.
        helpshiftManager.executor.submit { helpshiftManager.registerPushToken(token) }
    }
}
