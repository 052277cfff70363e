/*
 * Told when a full-screen education screen is completed, with that activity and its screen name.
 */
package unnamed

import flipboard.activities.FlipboardActivity

fun interface EduResultCallback {
    fun invoke(activity: FlipboardActivity, screenName: String)
}
