/*
 * Runs one of five suspendable jobs chosen by a kind byte, packed into a single function object so
 * it can be passed wherever a suspend lambda is expected. Each constructor stores its arguments in
 * fixed slots and sets the kind, and invoke casts those slots back to the types its branch needs.
 * Kind 0 loads section items, kind 1 merges thread comments, and kind 2 creates a share. Through
 * the generic constructor, kind 3 fills an invite view model and any other kind streams distinct
 * values into the receiver, which only that branch uses.
 */
package unnamed

import flipboard.app.R
import flipboard.service.Account
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.LinkProperties
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import java.util.LinkedList

/**
 * The slots are untyped, so a kind paired with the wrong slot contents only fails with a
 * ClassCastException once invoke runs.
 */
class CoroutineTask private constructor(private val kind: Byte,
                                        private val first: Any?,
                                        private val second: Any?,
                                        private val third: Any?,
                                        private val fourth: Any?,
                                        private val extra: Any?) : suspend (Any?) -> Any? {

    /** Kind 5: invites a friend to follow the bar's topic; [completion] is unused. */
    constructor(bar: PackageActionBar, section: Section, title: String, account: Account, session: UserSession, completion: Any?) :
            this(5, bar, section, title, account, session)

    constructor(repository: SectionRepository, sectionId: String, cursor: String, activityKey: String) :
            this(0, null, repository, sectionId, cursor, activityKey)

    constructor(controller: CommentThreadController, threadId: String) :
            this(1, null, controller, null, null, threadId)

    /**
     * Puts the value in the extra slot, which kind 3 reads as an InviteViewModel and the fallback
     * branch reads as a ValueReader.
     */
    constructor(kind: Byte, value: Any?) : this(kind, null, null, null, null, value)

    override suspend fun invoke(receiver: Any?): Any? {
        return when (kind) {
            // Loads the activity items of a section and subscribes to their activity keys.
            0.toByte() -> {
                val sectionId = third as String
                val repository = second as SectionRepository
                // Requests only this section, passing the cursor given to the constructor.
                val response = repository.api.fetchItems(listOf(sectionId), 25, fourth as String)
                // Both outcomes yield a pair: items with a null message on success, or null items
                // with the failure message.
                when (val result = toApiResult(response, ResultMapper(19))) {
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
            // Loads the comments of a thread and merges them into the thread list.
            1.toByte() -> {
                val threadId = extra as String
                val controller = second as CommentThreadController
                // An unknown thread id or a thread without a target ends the job silently, with no
                // status emitted.
                val thread = (controller.threadState.value as ThreadStateValue).entries.firstOrNull { it.id == threadId } ?: return Unit
                val target = thread.title ?: return Unit
                val id = thread.id
                val (fetchedThreads, status) = controller.repository.fetchComments(
                    id,
                    target,
                    controller.userSession.currentUserId() ?: ""
                )
                val fetched = fetchedThreads.firstOrNull { it.id == id }
                // A missing thread in the response or any status other than RequestSuccess skips
                // the merge and falls through to emitting that status.
                if (fetched != null && status == RequestSuccess) {
                    val threadState = controller.threadState
                    var state = threadState.value as ThreadStateValue
                    val newComments = fetched.comments
                    // With no fetched comments the state is written back unchanged, but the change
                    // callback still fires.
                    if (newComments.isNotEmpty()) {
                        state = ThreadStateValue(state.entries.map { section ->
                            if (section.id == threadId) {
                                // Fetched comments the thread doesn't hold yet go before the existing ones.
                                val merged = newComments.filter { c -> section.comments.none { it.id == c.id } } + section.comments
                                // The comment count is kept from the existing section rather than
                                // taken from the fetch, and the reply counts are rebuilt for the merged
                                // list; existing comments a, b plus fetched b, c give c, a, b.
                                CommentaryThread(section.id, fetched.title, merged, section.count,
                                    merged.associateTo(LinkedHashMap()) { it.id to (fetched.replyCounts[it.id] ?: section.replyCounts[it.id] ?: 0) })
                            } else {
                                section
                            }
                        })
                    }
                    // The new state is stored before the count is updated, so the count sees
                    // the merged threads.
                    threadState.value = state
                    controller.updateCommentCount()
                    return Unit
                }
                controller.filterState.emit(status)
                Unit
            }
            // Loads the selected magazine and its contributors into the view model.
            3.toByte() -> {
                val viewModel = extra as InviteViewModel
                val target = viewModel.selectedItem.value ?: return Unit
                val uid = AppSessionManager.instance.currentUser().uid
                // Searches the user's own magazines for the selected target and consults
                // contributor magazines only when that lookup gives null.
                val magazine = DeviceUtils.api(AppSessionManager.instance).getMagazines(uid).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).blockingFirst().magazines
                    .firstOrNull { it?.magazineTarget == target }
                    ?: DeviceUtils.api(AppSessionManager.instance).getContributorMagazines(uid).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).blockingFirst().magazines
                        .firstOrNull { it?.magazineTarget == target }
                    ?: return Unit
                viewModel.title.value = magazine.title ?: ""
                magazine.image?.largestAvailableUrl?.let { viewModel.imageUrl.emit(it) }
                magazine.description?.let { viewModel.description.emit(it) }
                val user = AppSessionManager.instance.currentUser()
                val response = DeviceUtils.api(AppSessionManager.instance).getContributors(target).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).blockingFirst()
                // A failed response and a missing contributor list both become an empty list.
                val contributors = if (response.success) response.contributors?.toList() ?: emptyList() else emptyList()
                viewModel.updateCommentaries(user.uid, contributors)
                val inviteEnabled = viewModel.inviteEnabled.value
                // The UI state is built after the fields above are updated, so it reflects the
                // current invite URL and enabled flags.
                viewModel.uiState.emit(
                    InviteViewModel.createUiState(viewModel.inviteUrl.value, inviteEnabled, viewModel.shareEnabled.value)
                )
                Unit
            }
            // Shares a Branch link that opens the topic, with the invite subject and text.
            5.toByte() -> {
                val bar = first as PackageActionBar
                val topicId = (second as Section).toc.remoteid
                val title = third as String
                val context = bar.context
                val link = BranchUniversalObject().setCanonicalIdentifier(topicId).setTitle(title)
                    .getShortUrl(context, LinkProperties().setFeature("invite").addControlParameter("section_id", topicId))
                val firstName = ((fourth as Account).userService?.name ?: "").split(" ").first()
                val body = String.format(context.getString(R.string.invite_friend_to_topic_body), title, title, title, link)
                val subject = String.format(context.getString(R.string.invite_friend_to_topic_subject), firstName, title)
                withContext(Dispatchers.Main) { SocialHelper.startShareIntent(context, subject, body, null) }
                Unit
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }

}
