package unnamed

import flipboard.activities.FlipboardActivity
import flipboard.createMagazine.CreateCustomMagazineActivity
import flipboard.model.UserCommsItem

/**
 * Shows a fetched user-comm item on the activity; kind 1: a launch EDU on the home screen, which is then marked seen
 * (has_seen_user_comm_launch_group_magazines, StartupTaskFactory 4), so the launch shows it once. Its result callback
 * opens what the EDU is about, the group magazine's creation (for home's result, which opens the new magazine), and
 * closes the EDU screen.
 */
class ActivityCallback(private val activity: FlipboardActivity, private val kind: Byte) : (UserCommsItem) -> Any? {
    override fun invoke(item: UserCommsItem): Any? = UserCommsDisplay.display(
        item, activity, cb = { StartupTaskFactory(4.toByte()).invoke() },
        reason = { edu, screenName ->
            CreateCustomMagazineActivity.startGroupMagazine(activity, screenName)
            edu.finish()
        }
    )
}
