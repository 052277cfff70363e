/*
 * Handles clicks on two settings entries, chosen by type. Type 0 opens the privacy policy URL from
 * the current config. Any other value logs a reset usage event and asks the user to confirm
 * erasing content and settings. Both branches return true, so the click counts as handled.
 */
package unnamed

import android.content.Context
import androidx.preference.Preference
import flipboard.app.R
import flipboard.toolbox.usage.UsageEvent

class MainSettingsClickListener(
    val context: Context,
    val fragment: MainSettingsFragment,
    val type: Byte
) : PreferenceClickHandler {
    override fun onPreferenceClick(preference: Preference) = when (type.toInt()) {
        0 -> {
            LinkHelper.openUrlInSection(
                context,
                fragment.getString(R.string.about_screen_privacy_policy),
                AdConfig.current().getPrivacyPolicyURLString(),
                "settings"
            )
            true
        }

        else -> {
            // The event is submitted before the dialog appears. It records that the prompt was
            // shown, not that the user accepted.
            val event = UsageEvent.create(
                UsageEvent.EventAction.enter,
                UsageEvent.EventCategory.alert,
            )
            event.set(
                UsageEvent.CommonEventData.type,
                UsageEvent.EventDataType.reset_data_and_settings
            )
            event.submit(true)
            // The same BottomSheetState instance goes to both the accept handler and the dismiss
            // listener.
            val sheetState = BottomSheetState()
            val builder = AlertBuilder(context, 0)
            AlertBuilderFactory.withTitle(builder, R.string.erase_content_and_settings_prompt_title)
            builder.setMessage(R.string.erase_content_and_settings_prompt_message)
            val acceptListener = DialogClickHandler3(sheetState, fragment, 7)
            builder.setPositiveButton(R.string.erase_content_and_settings_prompt_accept, acceptListener)
            // Cancel has a null listener, so it only closes the dialog; closing still triggers the
            // dismiss listener set below.
            builder.setNegativeButton(R.string.cancel_button, null)
            val dismissListener = DismissActionListener(sheetState, 3)
            builder.setOnDismissListener(dismissListener)
            builder.show()

            true
        }
    }
}
