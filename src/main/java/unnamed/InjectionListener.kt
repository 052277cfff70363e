/*
 * Runs once the activity has a context, before onCreate. Kind 1: the account login screen, which
 * takes everything it needs from the application's session, so only the injected flag is set.
 */
package unnamed

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import flipboard.activities.FlipboardActivity

class InjectionListener(val activity: FlipboardActivity, val kind: Byte) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        if (!activity.injected) activity.injected = true
    }
}
