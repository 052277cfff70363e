/*
 * Stand-in for the Helpshift SDK's support screens (the SDK is not served): the conversation and
 * FAQ screens are the help-desk service's own UI, so the app says support is not available here,
 * and remembers when support was last opened.
 */
package unnamed

import android.app.Activity
import android.app.AlertDialog

object HelpshiftOpenTracker {
    /** Time in milliseconds at which support was last opened, by entry point. */
    @JvmField
    val lastOpened = HashMap<String, Long>()
}

object HelpshiftLauncher {
    @JvmStatic
    fun showConversation(activity: Activity, fields: Map<String, Any>, fromPush: Boolean) = showUnavailable(activity)

    @JvmStatic
    fun showFaqs(activity: Activity, fields: Map<String, Any>, fromPush: Boolean) = showUnavailable(activity)

    @JvmStatic
    fun showFaqSection(activity: Activity, sectionPublishId: String, fields: Map<String, Any>, fromPush: Boolean) =
        showUnavailable(activity)

    private fun showUnavailable(activity: Activity) {
        AlertDialog.Builder(activity)
            .setMessage("Help and support is not available in this build.")
            .setPositiveButton(flipboard.app.R.string.ok_button, null)
            .show()
    }
}
