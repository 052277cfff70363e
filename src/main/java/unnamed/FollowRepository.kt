/*
 * Taps on the header of the user's own profile page: the avatar or name (kind 4) and the username
 * (kind 5) open the profile editor, the follower count (kind 6) the people to follow.
 */
package unnamed

import android.content.Context
import android.content.Intent
import flipboard.activities.EditProfileActivity

class FollowRepository(val context: Context, val kind: Byte) : Action {
    override fun invoke(): Any? {
        when (kind.toInt()) {
            4, 5 -> context.startActivity(Intent(context, EditProfileActivity::class.java))
            else -> LinkHelper.openFindPeople(context, AppSessionManager.instance.currentUser().uid, "profile")
        }
        return kotlin.Unit
    }
}
