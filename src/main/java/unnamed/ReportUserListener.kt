package unnamed

import flipboard.activities.FlipboardActivity
import io.reactivex.rxjava3.schedulers.Schedulers

/** Confirm button of the report-user dialog: flags the user of the section to the server. */
class ReportUserListener(
    val section: Section,
    val activity: FlipboardActivity,
    val userId: String,
    val username: String?,
) : ComposeSupport() {
    override fun onFragmentResumed(fragment: BaseDialogFragment) {
        DeviceUtils.track(AppSessionManager.instance.getApiClient().getService()
            .flagItem(userId, section.toc.remoteid, null, "user").subscribeOn(Schedulers.io()))
    }
}
