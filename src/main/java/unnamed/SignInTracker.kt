/*
 * Records a completed sign-in as a login usage event from the screen that asked for it.
 */
package unnamed

import flipboard.toolbox.usage.UsageEvent

object SignInTracker {
    @JvmStatic
    fun onSignedIn(navFrom: String, result: Any?) {
        UsageEvent.create(UsageEvent.EventAction.login, UsageEvent.EventCategory.general)
            .set(UsageEvent.CommonEventData.nav_from, navFrom)
            .set(UsageEvent.CommonEventData.success, 1)
            .submit()
    }
}
