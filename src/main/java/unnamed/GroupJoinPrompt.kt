/*
 * Shows a dialog asking the user to join the group for a section, then logs that the prompt was
 * displayed. Both buttons receive the section and navFrom, and the usage event records the
 * section's remote id and navFrom.
 */
package unnamed

import flipboard.activities.FlipboardActivity
import flipboard.app.R
import flipboard.toolbox.usage.UsageEvent

object GroupJoinPrompt {
    /**
     * Lets Java callers invoke it directly on GroupJoinPrompt.
     */
    @JvmStatic
    fun showJoinGroupPrompt(section: Section, activity: FlipboardActivity, navFrom: String) {
        AlertBuilder(activity, 0).apply {
            setMessage(activity.getString(R.string.community_group_join_prompt_message, section.titleForDisplay))
            setPositiveButton(R.string.community_group_join_button_text, SwitchClickListener(activity, section, navFrom, 1))
            setNegativeButton(R.string.maybe_later, DialogClickHandler3(section, navFrom, 1))
            show()
        }

        UsageEvent.create(UsageEvent.EventAction.display, UsageEvent.EventCategory.general).also {
            it.set(UsageEvent.CommonEventData.type, "join_group_prompt")
            it.set(UsageEvent.CommonEventData.section_id, section.toc.remoteid)
            it.set(UsageEvent.CommonEventData.nav_from, navFrom)
            it.submit()
        }
    }
}
