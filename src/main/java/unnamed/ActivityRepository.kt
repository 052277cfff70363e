/*
 * Keeps social activity for items in a CacheMap keyed by social ID. fetchActivity pulls activity
 * for a batch of IDs on the IO dispatcher and writes each result into the cache. updateLike sends
 * a like or unlike to the server and then edits the cached entry so its likes list and like count
 * include or exclude the current user. Items that were never fetched are not added to the cache by
 * updateLike.
 */
package unnamed

import android.util.Log
import com.flipboard.data.models.ValidImage
import com.flipboard.data.models.ValidSectionLink
import flipboard.model.UserService
import flipboard.service.Account
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches like/comment/flip activity for items and keeps it in an in-memory cache keyed by
 * social ID.
 */
class ActivityRepository(
    private val api: SharePrefs,
    private val database: AppSessionManager,
) {

    companion object {
        private val logTag = DebugLogger("activity-repo")
    }

    // In-memory cache: social ID → activity.
    private val cache = CacheMap<String, SocialActivity>(500)

    /** The comment threads built last, by thread id (paged threads keep the count of their first page). */
    val threadCache = HashMap<String, CommentaryThread>()

    // ── Public API ─────────────────────────────────────────────────────────────

    /**
     * Fetches activity for the given social IDs on the IO dispatcher and stores the results
     * in the cache.
     */
    suspend fun fetchActivity(socialIds: Collection<String?>) {
        // An empty collection returns before any network call. Null IDs inside a non-empty
        // collection are passed to api.fetch as they are.
        if (socialIds.isEmpty()) {
            if (DebugLogger.isEnabled) Log.d(logTag.tag, "[fetchActivity] no social IDs")
            return
        }
        if (DebugLogger.isEnabled) Log.d(logTag.tag, "[fetchActivity] fetching activity for ${socialIds.size} social IDs:")
        // A null result from api.fetch leaves the cache unchanged.
        val activities: LinkedList<SocialActivity>? = withContext(Dispatchers.IO) { api.fetch(socialIds) }
        activities?.forEach { activity ->
            if (DebugLogger.isEnabled) {
                val tag = logTag.tag
                // The summary is built only from non-empty lists. For example, 2 likes with no
                // comments or flips logs " -> (2 likes)", and all three empty gives an empty
                // suffix.
                val nonEmpty = mapOf(
                    activity.likes to "likes",
                    activity.comments to "comments",
                    activity.flips to "flips",
                ).filter { it.key.size != 0 }.takeIf { it.isNotEmpty() }
                val summary = nonEmpty?.entries?.joinToString(prefix = " -> (", postfix = ")") {
                    "${it.key.size} ${it.value}"
                } ?: ""
                Log.d(tag, "[fetchActivity]  - " + activity.socialId + summary)
            }
            // Every returned activity replaces whatever the cache held for its social ID, whether
            // or not logging is on.
            cache[activity.socialId] = activity
        }
    }

    /**
     * Likes or unlikes the item on the server, then adds or removes the current user in the
     * cached likes and adjusts the cached like count.
     */
    suspend fun updateLike(socialId: String, isLiked: Boolean) {
        // With no account for that service, nothing is sent to the server and the cache is not
        // touched.
        val account: Account = database.user().findAccountByService("flipboard") ?: return
        // The server call comes before the cache edit, so if it throws, the cached entry is left
        // as it was.
        if (isLiked) api.like(socialId) else api.unlike(socialId)

        // An item missing from the cache gets only the server call.
        val activity = cache[socialId] ?: return

        val service = ServiceType.flipboard
        val user: UserService = account.userService
        val userId = user.userid
        val screenName = user.screenname
        val displayName = user.name
        val avatarImage = user.profileImageUrl
        val isVerified = database.user().isVerified

        // The current user's like is found by matching both service and user ID, so a like with
        // the same user ID from another service doesn't count.
        val existingLike = activity.likes.find { it.user.service == service && it.user.userid == userId }

        // Adding only when absent and removing only when present keeps likeCount in step with the
        // list, so liking twice raises the count once. The new entry's timestamp is in whole
        // seconds.
        if (isLiked && existingLike == null) {
            // Add the current user to the cached likes
            activity.likes.add(
                ActivityUserItem(
                    ActivityUser(
                        ActivityType.like,
                        service,
                        userId,
                        screenName,
                        displayName,
                        null,
                        ValidImage.create(originalUrl = avatarImage),
                        isVerified,
                        listOf(ValidSectionLink(
                            "flipboard/user%2F$userId",
                            "author",
                            "profile",
                            displayName,
                            pageImage = ValidImage.create(originalUrl = avatarImage),
                            linkUserId = userId,
                            linkScreenName = screenName,
                            linkService = service.name,
                        )),
                        System.currentTimeMillis() / 1000L,
                    )
                )
            )
            activity.likeCount++
        } else if (!isLiked && existingLike != null) {
            // Remove the current user from the cached likes
            activity.likes.remove(existingLike)
            activity.likeCount--
        }
    }
}
