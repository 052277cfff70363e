package unnamed

import android.view.View
import flipboard.activities.AccountLoginActivity
import flipboard.activities.TopicPickerActivity
import flipboard.model.FirstRunSection
import flipboard.model.TopicInfo

/**
 * Click handler of the topic picker; [kind] 0 toggles a tapped topic tag, 1 continues with the picked topics,
 * 2 opens the login screen for an existing user.
 */
class PickerAction(val activity: TopicPickerActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val topic = v.tag as TopicInfo
                val picked = activity.getViewModel().selectedTopics
                val selected = picked.remove(topic.remoteid) == null
                if (selected) picked[topic.remoteid] = topic
                v.isSelected = selected
                activity.updateContinueButton()
            }
            1 -> {
                activity.submitExitEvent(false)
                // The picks become the pending first-run sections that the account's first sections are built from.
                val pending = AppSessionManager.instance.pendingItemIds
                for (topic in activity.getViewModel().selectedTopics.values) {
                    pending.add(FirstRunSection().apply {
                        remoteid = topic.remoteid
                        feedType = topic.feedType
                        title = topic.title
                    })
                }
                FirstLaunchAction(activity, 5).invoke()
                DispatchFunction(activity, 22).invoke(CompletionState(true))
            }
            else -> {
                activity.submitExitEvent(true)
                AppEvent.startLogin(
                    AccountLoginActivity.Companion, activity, activity.navFrom, null, true, true, false, 123,
                    ClickHandler(activity.navFrom, activity, 5)
                )
            }
        }
    }
}
