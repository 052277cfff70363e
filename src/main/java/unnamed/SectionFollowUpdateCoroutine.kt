/*
 * Changes whether sections are followed on the server, mirrors a successful change in the
 * launcher's followed-id list, and then reports the outcome to a cover view. The request and list
 * update run on the IO dispatcher, and only the view callback switches to Main.
 */
package unnamed

import com.flipboard.networking.flap.data.FlapResult
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends all ids in one comma-joined request. The local list changes only when the result is an
 * ApiSuccess whose FlapResult reports success, and that same condition is returned.
 */
private suspend fun updateSectionFollowState(
    launcher: SessionLauncher,
    itemsToUpdate: List<String>,
    shouldAddToFollowedList: Boolean,
): Boolean = withContext(Dispatchers.IO) {
    val ids = itemsToUpdate.joinToString(",")
    val api = launcher.flapApi
    val result = if (shouldAddToFollowedList) {
        api.addFollowed(ids)
    } else {
        api.removeFollowed(ids)
    }
    if (result is ApiSuccess<*> && (result.value as FlapResult).success) {
        val followedIds = launcher.followedIds
        if (shouldAddToFollowedList) {
            // Adding merges through an insertion-ordered set, so already followed ids are not
            // duplicated: followed [a,b] plus [b,c] becomes [a,b,c].
            val updated = followedIds.value.toMutableSet()
            itemsToUpdate.toCollection(updated)
            followedIds.value = updated.toList()
        } else {
            followedIds.value = followedIds.value.filterNot { itemsToUpdate.contains(it) }
        }
        true
    } else {
        false
    }
}

/** Kind 0: follows ([add]) or unfollows [ids] through [launcher]; the magazine notification settings' change. */
class MagazineTask(val kind: Int, completion: Any?, val ids: List<String>, val launcher: SessionLauncher, val add: Boolean) :
    suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope) = updateSectionFollowState(launcher, ids, add)
}

internal suspend fun updateCoverSectionFollow(context: SectionCoverView, section: Section, shouldAddToFollowedList: Boolean) {
    val applicationContext = context.context.applicationContext
    val launcher = EntryPointAccessors.fromApplication(applicationContext, FlapServiceComponent::class.java)
        .sessionLauncherProvider.get() as SessionLauncher
    val followUpdateSuccessful =
        updateSectionFollowState(launcher, listOf(section.tocSection.remoteid), !shouldAddToFollowedList)
    withContext(Dispatchers.Main) {
        context.onFollowStateUpdated(followUpdateSuccessful, shouldAddToFollowedList)
    }
}
