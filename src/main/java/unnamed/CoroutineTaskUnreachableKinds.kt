/*
 * Kind 2 of CoroutineTask (share creation) with its constructor, left out of the build (kinds 0 and 1 are back in the
 * class). Kind 2: it posts the share through AppSessionManager's shareService.createShare(context, ShareRequest) and hands
 * each result to ShareResultAction kind 28 for the ShareView: no share service or share-posting call exists anywhere
 * (its endpoint, fields and answer are named nowhere), and ShareResultAction 28's body is not in the first commit.
 * Moved here verbatim.
 */
package unnamed

import flipboard.service.Account
import kotlinx.coroutines.flow.collectLatest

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

    suspend fun invoke(receiver: Any?): Any? {
        return when (kind) {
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
