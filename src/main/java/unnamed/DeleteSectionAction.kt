/*
 * Confirms deleting a magazine: the positive button asks the service to delete it by its magazine
 * target; on success the magazine leaves the user's magazines and sections (the profile reloads
 * them), the magazine's own page closes and a successful delete is logged, while a failure goes to
 * DeleteUsageConsumer.
 */
package unnamed

import flipboard.activities.FlipboardActivity
import flipboard.activities.SectionActivity
import flipboard.toolbox.usage.UsageEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class DeleteSectionAction(
    val section: Section,
    val activity: FlipboardActivity,
    val method: UsageEvent.MethodEventData,
    val magazineTarget: String?,
    val navFrom: String?,
) : ComposeSupport() {
    override fun onFragmentResumed(fragment: BaseDialogFragment) {
        val onFailure = DeleteUsageConsumer(section, activity, method, navFrom)
        DeviceUtils.track(DeviceUtils.api(AppSessionManager.instance).deleteMagazine(magazineTarget)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                if (it.success) {
                    val user = AppSessionManager.instance.currentUser()
                    user.magazines?.removeAll { magazine -> magazine.magazineTarget == magazineTarget }
                    user.removeSection(section, true, true, "magazine", navFrom)
                    UserSession.eventBus.post(MagazineChangedAction(user))
                    if (activity is SectionActivity) activity.finish()
                    MagazineSectionActions.submitMagazineEditEvent(section, UsageEvent.EventDataType.delete, method, navFrom.orEmpty(), 1)
                } else {
                    onFailure.accept(it)
                }
            }
            .doOnError { onFailure.accept(it) })
    }
}
