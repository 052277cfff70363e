/*
 * Decides whether content opens in an external app, on its Play Store listing, or in this app, and
 * then logs the choice. Both open methods first check DeviceUtils.isBriefingApp on the session, then
 * check whether the external package is enabled. They then either launch that package, send the
 * user to the store via buildPlayStoreIntent, or open locally. trackOpenEvent records the target,
 * except when openSectionLink opens the section locally, because it returns before logging.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.flipboard.data.models.ValidSectionLink
import flipboard.app.R
import flipboard.model.Ad
import flipboard.toolbox.usage.UsageEvent
import flipboard.toolbox.usage.UsageEvent.TargetId

/**
 * Logic for opening the Flipboard app. If it is installed and enabled it is opened; otherwise
 * installation from the Play Store is suggested or the content is opened in this app.
 */
object BriefingNavigation {
    /**
     * mapOf keeps insertion order, so the referrer value is always utm_source, utm_medium and
     * utm_campaign joined by "&". Uri.Builder then encodes the whole string as one query value.
     * Example: referrerSource "menu" gives
     * utm_source=briefing&utm_medium=briefing_plus&utm_campaign=menu before encoding.
     */
    fun buildPlayStoreIntent(referrerSource: String): Intent {
        val playStoreIntent = Intent(Intent.ACTION_VIEW)
        val playStoreUri = Uri.parse("https://play.google.com/store/apps/details").buildUpon()
        playStoreUri.appendQueryParameter("id", "flipboard.app")
        playStoreUri.appendQueryParameter(
            "referrer",
            mapOf(
                "utm_source" to "briefing",
                "utm_medium" to "briefing_plus",
                "utm_campaign" to referrerSource,
            ).map { "${it.key}=${it.value}" }.joinToString("&") )
        playStoreIntent.data = playStoreUri.build()
        playStoreIntent.setPackage("com.android.vending")
        // NEW_TASK allows starting from a non-Activity context, and CLEAR_TASK, which needs
        // NEW_TASK, clears the target's existing task first.
        playStoreIntent.setFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
        return playStoreIntent
    }

    @JvmStatic
    fun openBriefing(context: Context, navFrom: String, referrerSource: String) {
        val intent: Intent
        val targetId: TargetId
        // If this check fails, no package lookup is made and LaunchIntents.create(context, navFrom) opens
        // the content in this app.
        if (DeviceUtils.isBriefingApp(AppSessionManager.instance)) {
            val packageManager: PackageManager = context.getPackageManager()
            // A missing package throws NameNotFoundException, which counts as disabled, so the
            // Play Store path is taken.
            val briefingEnabled =
                try {
                    packageManager.getApplicationInfo("flipboard.app", 0).enabled
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }
            if (briefingEnabled) {
                // Flipboard is installed and enabled
                intent = Intent()
                intent.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
                intent.setClassName("flipboard.app",
                    "flipboard.activities.LaunchActivityAlias")
                targetId = TargetId.flipboard
            } else {
                // Open in the Play Store
                intent = buildPlayStoreIntent(referrerSource)
                targetId = TargetId.play_store
            }
        } else {
            intent = LaunchIntents.create(context, navFrom)
            targetId = TargetId.briefing
        }
        context.startActivity(intent)
        trackOpenEvent(targetId, navFrom)
    }

    fun openSectionLink(
        activity: Activity,
        sectionLink: ValidSectionLink,
        openWithBriefing: Boolean,
        navFrom: String,
        referringAd: Ad?,
        referringAdSection: Section?,
        referrerSource: String
    ) {
        val targetId: TargetId
        if (DeviceUtils.isBriefingApp(AppSessionManager.instance)) {
            val packageManager: PackageManager = activity.getPackageManager()
            val briefingEnabled =
                try {
                    packageManager.getApplicationInfo("flipboard.app", 0).enabled
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }
            if (briefingEnabled) {
                // Flipboard is installed and enabled
                val launchIntent = Intent(Intent.ACTION_VIEW)
                // The section URI is appended unchanged to a fixed showSection prefix, and
                // setPackage limits resolution to the external package.
                val sectionUri = "flipboard://showSection/" + sectionLink.remoteId
                launchIntent.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
                launchIntent.data = Uri.parse(sectionUri)
                launchIntent.setPackage("flipboard.app")
                activity.startActivity(launchIntent)
                targetId = TargetId.flipboard
            } else if (openWithBriefing) {
                // Open the section in this app
                SectionNavigator.startSection(
                    SectionNavigator.forSection(sectionLink, referringAd, referringAdSection),
                    activity,
                    navFrom,
                    null,
                    null,
                    null,
                    null,
                    0
                )
                // The slide-up transition is applied right after startSection, and the early
                // return skips trackOpenEvent for local opens.
                activity.overridePendingTransition(R.anim.slide_up, R.anim.nothing)
                return
            } else {
                // Open in Play Store
                val launchIntent = buildPlayStoreIntent(referrerSource)
                activity.startActivity(launchIntent)
                targetId = TargetId.play_store
            }
        } else {
            SectionNavigator.startSection(
                SectionNavigator.forSection(sectionLink, referringAd, referringAdSection),
                activity,
                navFrom,
                null,
                null,
                null,
                null,
                0
            )
            activity.overridePendingTransition(R.anim.slide_up, R.anim.nothing)
            return
        }
        // Reached only after the external app or the store activity was started.
        trackOpenEvent(targetId, navFrom)
    }

    /**
     * Submits exactly one general-category event that carries the chosen target and navFrom.
     */
    fun trackOpenEvent(targetId: TargetId, navFrom: String) {
        val openEvent =
            UsageEvent.create(
                UsageEvent.EventAction.open_flipboard,
                UsageEvent.EventCategory.general
            )
        openEvent.set(UsageEvent.CommonEventData.target_id, targetId)
        openEvent.set(UsageEvent.CommonEventData.nav_from, navFrom)
        openEvent.submit()
    }
}
