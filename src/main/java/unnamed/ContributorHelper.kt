/*
 * Magazine contributor actions: accepting an invitation to contribute sends the invite's token to
 * the service; on success the follow-up action runs (InviteActionLambda kind 5: refresh, drop the
 * invite, success dialog), otherwise an error toast shows.
 */
package unnamed

import flipboard.activities.FlipboardActivity
import flipboard.app.R
import flipboard.model.FlapObjectResult
import flipboard.model.Invite
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

object ContributorHelper {
    /** Remote ids of group magazines whose "view" prompt is still due, stored comma-separated. */
    @JvmStatic
    fun groupMagazinePromptIds(): MutableList<String> =
        AppPreferences.get().getString("group_magazine_prompt_list", null)?.split(",")?.filter { it.isNotEmpty() }?.toMutableList() ?: mutableListOf()

    /**
     * Verifies the reader as a contributor of a community: the section's cached invite (by its remote id, else its
     * "auth/" id) is accepted; onAccepted runs once the service agrees. Without a cached invite nothing happens.
     */
    @JvmStatic
    fun verify(activity: FlipboardActivity, section: Section, authRemoteId: String, onAccepted: Action) {
        val invite = InviteCache.instance.invites[section.tocSection.remoteid] ?: InviteCache.instance.invites[authRemoteId] ?: return
        handleInvite(activity, section, invite, onAccepted)
    }

    /**
     * After a board is created (TaggedHolder kind 24): sends the contributor invite for the section `target` with the
     * text, naming the new section; the reply's result is the invite's token (acceptInvite takes it).
     */
    @JvmStatic
    fun inviteContributor(section: Section, target: Section, text: String): Observable<FlapObjectResult<String>> =
        DeviceUtils.api(AppSessionManager.instance).inviteContributor(section.tocSection.remoteid, target.tocSection.remoteid, text)
            .subscribeOn(Schedulers.io())

    /**
     * Invites contributors to the magazine [section]: the service makes its invite (inviteContributor, the reply's
     * result), which goes out through the share chooser as an e-mail from the reader (SocialHelper.inviteContributor,
     * whose callback reaches InviteContributorReceiver).
     */
    @JvmStatic
    fun invite(activity: FlipboardActivity, section: Section, navFrom: String?) {
        val reader = StringUtils2.findAccount(AppSessionManager.instance, "flipboard")?.userService
        val title = section.getTitleForDisplay()
        if (reader == null || title == null) {
            ToastUtils.showToast(R.string.share_error_generic, activity)
            return
        }
        DeviceUtils.track(inviteContributor(section, section, title)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { reply ->
                val link = reply.result
                if (reply.success && link != null) {
                    SocialHelper.inviteContributor(activity, reader.name, title, link, reader.screenname.orEmpty(), section.tocSection.remoteid, section.getPartnerId(), navFrom)
                } else {
                    ToastUtils.showError(R.string.something_wrong_error_message, activity)
                }
            }
            .doOnError { ToastUtils.showError(R.string.something_wrong_error_message, activity) })
    }

    @JvmStatic
    fun handleInvite(activity: FlipboardActivity, section: Section, invite: Invite, onAccepted: Action) {
        DeviceUtils.track(DeviceUtils.api(AppSessionManager.instance).acceptInvite(invite.magazineTarget, invite.inviteToken)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { response ->
                if (response.success) onAccepted.invoke() else ToastUtils.showError(R.string.something_wrong_error_message, activity)
            }
            .doOnError { ToastUtils.showError(R.string.something_wrong_error_message, activity) })
    }
}
