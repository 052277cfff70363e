/*
 * Acts as a one-argument callback that copies link to the clipboard or finishes a sign-in by
 * restarting the launch activity, depending on variant. invoke casts its argument to the type each
 * branch expects. The caller must pass an ActionItem for variants 0, 2 and 3, and a SignInResult for
 * every other; nothing builds variant 1 (local topics, in ClickHandlerLeftOutKinds).
 */
package unnamed

import android.content.Context
import android.content.Intent

import flipboard.activities.FlipboardActivity
import flipboard.activities.LaunchActivity
import flipboard.app.R
import flipboard.toolbox.usage.UsageEvent

/**
 * Runs one of several activity actions on a link; [variant] selects which one.
 */
class ClickHandler(
    val activity: FlipboardActivity,
    val link: String,
    val variant: Byte,
) : (Any?) -> Unit {

    /**
     * Same fields in a different parameter order, so callers may pass the link first.
     */
    constructor(link: String, activity: FlipboardActivity, variant: Byte) : this(activity, link, variant)

    /** The first-launch picker's sign-in result handler; its nav source is "firstlaunch". */
    constructor(activity: FlipboardActivity, variant: Byte) : this(activity, "firstlaunch", variant)

    override fun invoke(value: Any?) {
        when (variant.toInt()) {
            0 -> {
                // Only asserts that the argument is an ActionItem; a wrong type makes the cast
                // throw ClassCastException.
                value as ActionItem
                // Variant 0 passes a confirmation message; variants 2 and 3 pass null instead.
                ShareHelper.copyLink(
                    activity,
                    link,
                    activity.getString(R.string.copied_link_to_clipboard),
                )
            }

            2 -> {
                value as ActionItem
                ShareHelper.copyLink(activity, link, null)
            }

            3 -> {
                value as ActionItem
                ShareHelper.copyLink(activity, link, null)
            }

            4 -> {
                val result = value as SignInResult
                // A failed sign-in does nothing.
                if (result.success) {
                    SignInTracker.onSignedIn(link, result.payload)
                    val intent = LaunchActivity.newIntent(activity, link)
                    // Starts the launch activity in a fresh task and clears the existing task, so
                    // back cannot return to the earlier screens.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    intent.putExtra("from_first_launch", true)
                    activity.startActivity(intent)
                }
            }

            else -> {
                // Any variant above 4 behaves exactly like variant 4.
                val result = value as SignInResult
                if (result.success) {
                    SignInTracker.onSignedIn(link, result.payload)
                    val intent = LaunchActivity.newIntent(activity, link)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    intent.putExtra("from_first_launch", true)
                    activity.startActivity(intent)
                }
            }
        }
    }
}
