/*
 * App kinds 0 (section items) and 2 (share creation) of CoroutineTask, with their constructors, left out of the build
 * (kind 1, the comment-thread merge, is back in the class). Not reworked yet: 0 needs a section repository with an
 * items API, an activity store and ResponseMapper 19; 2 needs ShareView, ShareRequest, a share service and
 * ShareResultAction 28. Moved here verbatim.
 */
package unnamed

import flipboard.service.Account
import kotlinx.coroutines.flow.collectLatest
import java.util.LinkedList

class CoroutineTaskUnreachableKinds private constructor(private val kind: Byte,
                                        private val first: Any?,
                                        private val second: Any?,
                                        private val third: Any?,
                                        private val fourth: Any?,
                                        private val extra: Any?) {

    /**
     * Kind 2 is the only constructor that uses every slot.
     */
    constructor(view: ShareView, holder: FeedItemHolder, text: String, account: Account, user: User) :
            this(2, view, holder, text, account, user)

    constructor(repository: SectionRepository, sectionId: String, cursor: String, activityKey: String) :
            this(0, null, repository, sectionId, cursor, activityKey)

    suspend fun invoke(receiver: Any?): Any? {
        return when (kind) {
            // Loads the activity items of a section and subscribes to their activity keys.
            0.toByte() -> {
                val sectionId = third as String
                val repository = second as SectionRepository
                // Requests only this section, passing the cursor given to the constructor.
                val response = repository.api.fetchItems(listOf(sectionId), 25, fourth as String)
                // Both outcomes yield a pair: items with a null message on success, or null items
                // with the failure message.
                when (val result = toApiResult(response, ResponseMapper(19))) {
                    is ApiSuccess -> {
                        // Items of the requested section go first, in their original order.
                        val items = LinkedList<ActivityItem>()
                        // Counts matching items already placed, so each new match goes right after
                        // the earlier ones; for ids x, S, y, S with section S the list grows [x],
                        // [S,x], [S,x,y], [S,S,x,y].
                        var front = 0
                        for (item in result.data as Iterable<ActivityItem>) {
                            if (item.id == sectionId) {
                                items.add(front, item)
                                front++
                            } else {
                                items.add(items.size, item)
                            }
                        }
                        val activityStore = repository.activityStore
                        // The constructor's activity key comes first, and the linked set keeps
                        // insertion order while dropping repeated keys.
                        val activityKeys = linkedSetOf(extra as String)
                        for (item in items) {
                            // Only keys starting with the "activity" prefix are collected, in item
                            // order.
                            item.activityKeys.value.filter { it.startsWith("activity") }.toCollection(activityKeys)
                        }
                        // Subscription happens before the items are returned, so the caller gets
                        // them only after their keys are registered.
                        activityStore.subscribe(activityKeys)
                        Pair(items, null)
                    }
                    is ApiFailure -> Pair(null, result.message)
                }
            }
            // Creates a share for the item and hands its results to the view.
            2.toByte() -> {
                val holder = second as FeedItemHolder
                val view = first as ShareView
                val account = fourth as Account
                val manager = AppSessionManager.instance
                val context = view.context
                val sectionId: String = toSectionId(holder.section.getRemoteid())
                val text = third as String
                val service = account.service
                // Prefer the profile section's id, then the service id.
                val remoteId: String = service?.profileSection?.remoteid ?: service!!.service
                val userId: String = (extra as User).uid
                val name: String = service!!.name
                val request = ShareRequest(
                    sectionId,
                    text,
                    remoteId,
                    userId,
                    name,
                    service.profileImageUrl,
                    holder.currentItem().sourceURL
                )
                // If no share flow is created, the view is left untouched.
                val shares = manager.shareService.createShare(context, request) ?: return Unit
                // Suspends until the share flow completes, and a newer result cancels the handling
                // of the previous one.
                shares.collectLatest(ShareResultAction(28, null, view))
                Unit
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
