/*
 * Custom-feed work started from an activity's lifecycle scope. Kind 4 (openCustomTab, once a web item opened in a
 * Custom Tab with the custom-feeds features on): records the item's web domain in the domain history, whose visited
 * domains the custom-feed filter search suggests (FollowTopicsViewModel through MultiRoleHolder 25).
 */
package unnamed

import flipboard.activities.FlipboardActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class CustomFeedTask(
    val activity: FlipboardActivity,
    val customFeedId: String,
    val completion: Continuation<*>?,
    val kind: Byte
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            4.toByte() -> MultiRoleHolder(25.toByte()).recordDomain(customFeedId)
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
