/*
 * Buttons of the relogin dialog (AppPromptHelper.reloginService): OK opens the service's login
 * screen; either way the session manager's pending-relogin flag is cleared when the dialog goes.
 */
package unnamed

import flipboard.activities.FlipboardActivity

class ReloginCallback(
    val manager: AppSessionManager,
    val reloginFlag: Boolean,
    val activity: FlipboardActivity,
    val serviceId: String?,
    val sectionId: String?
) : ComposeSupport() {
    override fun onFragmentResumed(fragment: BaseDialogFragment) {
        if (serviceId != null) {
            AppPromptHelper.openServiceLogin(activity, serviceId, if (reloginFlag) "relogin" else null, sectionId, null, null)
        }
    }

    override fun onFragmentHidden(fragment: BaseDialogFragment) {
        manager.hasPendingRefresh = false
    }
}
