/*
 * Accept button of a magazine cover that holds an invitation to contribute: sends the invite's
 * token to the service; on success the invite is dropped, the button hidden and the new
 * contributor told so, otherwise an error toast shows.
 */
package unnamed

import android.view.View
import flipboard.app.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class InviteAcceptListener(val cover: SectionCoverView, val section: Section, val sectionId: String, val kind: Byte) : View.OnClickListener {
    override fun onClick(v: View?) {
        val invite = InviteCache.instance.invites[sectionId] ?: return
        val activity = ToastUtils.findActivity(cover)
        DeviceUtils.track(DeviceUtils.api(AppSessionManager.instance).acceptInvite(invite.magazineTarget, invite.inviteToken)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { response ->
                if (response.success) {
                    InviteCache.instance.invites.remove(sectionId)
                    SectionCoverView.hideAcceptInviteButton(cover)
                    AlertDialogBuilder().apply {
                        setTitleRes(R.string.accept_invite_success_title)
                        setMessageRes(R.string.accept_invite_success_subtitle)
                        setPositiveButtonRes(R.string.accept_invite_success_positive_button)
                    }.show(activity, "accept_invite_success")
                } else {
                    ToastUtils.showError(R.string.something_wrong_error_message, activity)
                }
            }
            .doOnError { ToastUtils.showError(R.string.something_wrong_error_message, activity) })
    }
}
