/*
 * Variant 1 of ClickHandler, moved here verbatim: it follows a set of local topics and offers them in an
 * add-to-home topic picker. Nothing in the app constructs a ClickHandler with variant 1, and the picker and task
 * classes it needs (LocalTopicsFollowTask, TopicPickerDialogBuilder with its callbacks, FavoritesStore) are
 * missing, so it is left out of the build.
 */
package unnamed

import android.content.Context
import flipboard.activities.FlipboardActivity
import flipboard.app.R
import flipboard.toolbox.usage.UsageEvent

object ClickHandlerLeftOutKinds {
    fun variant1(activity: FlipboardActivity, link: String, value: Any?) {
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
}
