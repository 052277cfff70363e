/*
 * Options of a magazine's menus, by kind: 0 and 4 open the magazine editor, 1 resets the cover to
 * the automatic one, 2 lets the owner make the magazine private or public; the form without a kind
 * asks to delete the magazine.
 */
package unnamed

import androidx.appcompat.app.AlertDialog
import com.flipboard.composeBridge.ComposeBridgeActivity
import flipboard.activities.FlipboardActivity
import flipboard.app.R
import flipboard.model.Magazine
import flipboard.toolbox.usage.UsageEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class SectionActionCallback(
    val activity: FlipboardActivity,
    val section: Section,
    val magazine: Magazine,
    val method: UsageEvent.MethodEventData,
    val navFrom: String?,
    val kind: Byte,
) : (Any?) -> Any? {
    /** The delete option. */
    constructor(section: Section, activity: FlipboardActivity, magazine: Magazine, method: UsageEvent.MethodEventData, navFrom: String?) :
        this(activity, section, magazine, method, navFrom, 3)

    override fun invoke(option: Any?): Any? {
        when (kind.toInt()) {
            0, 4 -> activity.startActivity(ComposeBridgeActivity.createIntent(activity, ComposeMode.MagazineCreateOrEdit)
                .putExtra("extra_nav_from", navFrom)
                .putExtra("add_to_home", false)
                .putExtra("section_id", section.tocSection.remoteid))
            1 -> DeviceUtils.track(DeviceUtils.api(AppSessionManager.instance).resetMagazineCover(magazine.magazineTarget)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { if (it.success) MagazineSectionActions.updateSectionFromServer(activity, section) else showError() }
                .doOnError { showError() })
            2 -> choosePrivacy()
            else -> MagazineSectionActions.showDeleteSectionDialog(section, activity, method, navFrom, magazine.magazineTarget)
        }
        return Unit
    }

    private fun choosePrivacy() {
        val wasPrivate = magazine.magazineVisibility == MagazineVisibility.privateMagazine
        val checked = booleanArrayOf(wasPrivate)
        AlertDialog.Builder(activity)
            .setTitle(R.string.magazine_menu_privacy)
            .setMultiChoiceItems(arrayOf(activity.getString(R.string.make_magazine_private_label)), checked) { _, _, isChecked -> checked[0] = isChecked }
            .setNegativeButton(R.string.cancel_button, null)
            .setPositiveButton(R.string.ok_button) { _, _ -> if (checked[0] != wasPrivate) updateVisibility(checked[0]) }
            .show()
    }

    private fun updateVisibility(makePrivate: Boolean) {
        val visibility = if (makePrivate) MagazineVisibility.privateMagazine else MagazineVisibility.publicMagazine
        DeviceUtils.track(DeviceUtils.api(AppSessionManager.instance)
            .updateMagazine(magazine.magazineTarget, visibility.key, magazine.title, magazine.description, section.getMeta().magazineContributorsCanInviteOthers)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                if (it.success) magazine.magazineVisibility = visibility else showError()
                MagazineSectionActions.submitMagazineVisibilityEvent(visibility, if (it.success) 1 else 0, navFrom,
                    magazine.description?.length, magazine.remoteid, magazine.title)
            }
            .doOnError { showError() })
    }

    private fun showError() = ToastUtils.showError(R.string.edit_magazine_error_message, activity)
}
