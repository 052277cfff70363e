package unnamed

import io.reactivex.rxjava3.core.Observable

/** Unfollowing of topics removed in the topic customizer. */
object FollowManager {
    /** Whether the current account holds a section with this id, so that it can be unfollowed. */
    @JvmStatic
    fun isFollowableId(remoteId: String?): Boolean =
        remoteId != null && AppSessionManager.instance.currentAccount.findSection(remoteId) != null

    /** Unfollows [sections] when subscribed, tagging the change with [navFrom]; emits once when done. */
    @JvmStatic
    fun unfollow(navFrom: String, sections: List<Section>): Observable<Any> = Observable.fromCallable {
        val account = AppSessionManager.instance.currentAccount
        sections.forEach { account.unfollowSection(it, navFrom, null, null, null) }
        Unit
    }
}
