/*
 * Acts as a one-argument callback that copies link to the clipboard, offers local topics for
 * following, or finishes a sign-in by restarting the launch activity, depending on variant. invoke
 * casts its argument to the type each branch expects. The caller must pass an ActionItem for
 * variants 0, 2 and 3, a Set for variant 1, and a SignInResult for every other variant.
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

            1 -> {
                val topics = value as Set<*>
                val user = AppSessionManager.instance.currentUser()
                // Index of the last topic: 3 topics give 2, and an empty set gives -1.
                val lastIndex = topics.size - 1
                FlipboardManager.runTask(LocalTopicsFollowTask(topics, user, lastIndex))
                // Free favorite slots. For example, a limit of 10 with 7 used gives 3, which
                // becomes the picker's selection cap.
                val remainingFavorites =
                    AdConfig.current().maxFavoritesCount - FavoritesStore.favoritesCount()
                val context: Context = activity
                // With no free slots (zero or negative), the picker is skipped and the topics are
                // followed directly.
                if (remainingFavorites > 0) {
                    val currentUser = AppSessionManager.instance.currentUser()
                    // Built now but not submitted here; it is shared with the add callback and the
                    // completion callback.
                    val exitEvent = UsageEvent.create(
                        UsageEvent.EventAction.exit,
                        UsageEvent.EventCategory.general,
                        link,
                    )
                    exitEvent.set(
                        UsageEvent.CommonEventData.type,
                        UsageEvent.EventDataType.local_add_to_home_selector,
                    )
                    val onAdd = LocalAddToHomeCallback(exitEvent, context)
                    val builder = TopicPickerDialogBuilder(
                        context,
                        false,
                        context.getString(R.string.follow_local_prompt_add_to_home_title),
                        context.getString(R.string.follow_local_prompt_add_to_home_description),
                        context.getString(R.string.add_button),
                        context.getString(R.string.not_now_button),
                        DialogButtonAction(1),
                        DialogButtonAction(1),
                        onAdd,
                    )
                    builder.maxSelections = remainingFavorites
                    builder.topics = topics.toList()
                    builder.onComplete = UsageEventCallback(context, exitEvent, 16)
                    builder.multiSelect = true
                    builder.onSelectionChanged = UserCallback(currentUser, 2)
                    builder.build().show()
                    // Submitted right after the dialog is shown, marking entry into the selector.
                    val enterEvent = UsageEvent.create(
                        UsageEvent.EventAction.enter,
                        UsageEvent.EventCategory.general,
                        link,
                    )
                    enterEvent.set(
                        UsageEvent.CommonEventData.type,
                        UsageEvent.EventDataType.local_add_to_home_selector,
                    )
                    enterEvent.submit()
                } else {
                    LocationPermissionHelper.showFollowLocalDialog(context, topics, false)
                }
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
