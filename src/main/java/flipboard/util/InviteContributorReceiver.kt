/*
 * Reports an invite-contributor email share: when the broadcast arrives, four string extras are
 * read from the intent and handed to MagazineActions.submitEmailShareEvent with the
 * invite_contributor action.
 */
package flipboard.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import flipboard.toolbox.usage.UsageEvent
import unnamed.MagazineSectionActions

class InviteContributorReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // An intent with no extras reports nothing, and any missing key is passed on as a null
        // string.
        val bundle = intent.extras ?: return
        MagazineSectionActions.submitEmailShareEvent(
            UsageEvent.EventAction.invite_contributor,
            bundle.getString("extra_magazine_remote_id"),
            bundle.getString("extra_magazine_partner_id"),
            bundle.getString("extra_magazine_invite_link"),
            bundle.getString("extra_nav_from")
        )
    }

    companion object {
        const val NO_OP_CODE: Int = 0
    }
}
