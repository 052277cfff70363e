/*
 * Callbacks and lazy values of AccountLoginActivity, chosen by kind: 0 and 1 re-check the details
 * screen after the username state or the avatar changes, 3 is the usage category, and 2, 4, 5 and 6
 * build the username, required full name, email and full name validators.
 */
package unnamed

import android.util.Patterns
import flipboard.activities.AccountLoginActivity
import flipboard.gui.UsernameTextInput
import flipboard.toolbox.usage.UsageEvent

class AccountLoginCallbacks<T>(val activity: AccountLoginActivity, val kind: Byte) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind.toInt()) {
        3 -> if (activity.inFirstLaunch) UsageEvent.EventCategory.firstlaunch else UsageEvent.EventCategory.general
        2 -> InputValidator(activity.invalidReasonText) { UsernameTextInput.usernamePattern.matcher(it).matches() }
        4 -> InputValidator(activity.requiredReasonText) { it.isNotBlank() }
        5 -> InputValidator(activity.invalidEmailReasonText) { Patterns.EMAIL_ADDRESS.matcher(it).matches() }
        6 -> InputValidator(activity.invalidReasonText) { it.isEmpty() || it.any(Char::isLetterOrDigit) }
        else -> AccountLoginActivity.updateDetailsNextButton(activity)
    } as T
}
