package unnamed

import android.content.Intent
import flipboard.activities.FlipboardActivity
import flipboard.createMagazine.CreateCustomMagazineActivity
import flipboard.model.UserCommsItem

/**
 * Shows a fetched user-comm item on the activity; kind 1: a launch EDU on the home screen, which is then marked seen
 * (has_seen_user_comm_launch_group_magazines, StartupTaskFactory 4), so the launch shows it once. Its result callback
 * opens what the EDU is about, the group magazine's creation (magazine_type GroupMagazine), and closes the EDU screen.
 */
class ActivityCallback(private val activity: FlipboardActivity, private val kind: Byte) : (UserCommsItem) -> Any? {
    override fun invoke(item: UserCommsItem): Any? = UserCommsDisplay.display(
        item, activity, cb = { StartupTaskFactory(4.toByte()).invoke() },
        reason = { edu, screenName ->
            edu.startActivity(
                Intent(edu, CreateCustomMagazineActivity::class.java)
                    .putExtra("magazine_type", MagazineType.GroupMagazine.key)
                    .putExtra("extra_nav_from", screenName)
            )
            edu.finish()
        }
    )
}
