/*
 * Accept button of a magazine cover that holds an invitation to contribute: the invite actions send
 * the invite's token to the service (InviteActionLambda kind 6); on success kind 5 refreshes the
 * reader and the section, drops the invite and tells the new contributor so, then the button hides
 * and the reader's magazines, now with this one, are fetched again; otherwise an error toast shows.
 */
package unnamed

import android.view.View

class InviteAcceptListener(val cover: SectionCoverView, val section: Section, val sectionId: String, val kind: Byte) : View.OnClickListener {
    override fun onClick(v: View?) {
        val invite = InviteCache.instance.invites[sectionId] ?: return
        val activity = ToastUtils.findActivity(cover)
        val accepted = object : Action {
            override fun invoke(): Any? {
                SectionCoverView.hideAcceptInviteButton(cover)
                AppSessionManager.instance.currentAccount.fetchMagazines()
                return Unit
            }
        }
        InviteActionLambda(activity, section, invite, InviteActionLambda(activity, sectionId, section, accepted, 5), 6).invoke()
    }
}
