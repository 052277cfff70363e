/*
 * Holds the UI state of one comment thread as state flows and mutable states, and drives posting,
 * reloading and overflow menus through the repository. commentItem must be assigned before
 * submitComment or refreshThread, which read its id and nesting. refreshThread replaces
 * threadState with a loaded ThreadStateValue or reports a filter state. submitComment posts
 * through the repository and, on success, splices the returned comment into the loaded thread
 * without a reload. Both end with updateCommentCount, which sums per-entry counts into
 * commentCount.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.flipboard.composeBridge.ComposeBridgeActivity
import com.flipboard.data.models.Commentary
import com.flipboard.data.models.Mention
import flipboard.toolbox.usage.UsageEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CommentThreadController(
    val repository: CommentRepository,
    val userSession: UserIdSource,
    private val analytics: ActivityRepository,
    private val commentApi: ComposableActions?,
    private val mentionResolver: Any?,
    private val dispatcher: ResultMapper?,
    /** Asks the user to log in to a service: (context, service, navFrom, callback). */
    val loginLauncher: MultiActionFunction?,
    private val resultMapper: DefaultValueProvider?,
    private val menuBuilder: Any?,
    private val mentionCache: Any?,
    /** Builds a usage event for an item of a section: (category, action, sectionId, itemId). */
    private val itemEventFactory: MultiActionFunction?,
    private val actionMapper: DefaultValueProvider?
) : ViewModel() {

    lateinit var commentItem: BrandState

    var commentState: CommentState? = null

    val commentCount = MutableStateFlow(0)
    val submitState = MutableStateFlow<PostResult>(PostIdle)
    /**
     * Holds the comment being replied to (a row's Reply sets it). submitComment reads it as a Comment
     * and clears it only after a successful post, so a failed post keeps it for a retry.
     */
    val editingState = mutableStateOf<CommentResult?>(null)

    var selectedComment: Commentary? = null
    var lastComment: Commentary? = null
    var hasPendingEdit: Boolean = false

    /**
     * Starts as the ThreadState placeholder and is reset to it on every refresh; only a
     * ThreadStateValue carries entries, which updateCommentCount counts and submitComment adds
     * to.
     */
    val threadState = MutableStateFlow<Any>(ThreadState)
    val hasText = mutableStateOf(false)
    val isSubmitting = mutableStateOf(false)
    /**
     * Starts true, so the loading indicator shows until a refresh with progress clears it.
     */
    val isLoadingMore = mutableStateOf(true)

    val isLiked = mutableStateOf(false)
    val isFlagged = mutableStateOf(false)
    val isMuted = mutableStateOf(false)
    val showToxicWarning = mutableStateOf(false)
    /**
     * Receives the repository's thread state kind when a load returns no comments or a kind other
     * than OK.
     */
    val filterState = MutableStateFlow<RequestStatus>(RequestSuccess)

    var draftComment: Commentary? = null

    fun startCompose(
        activity: ComposeBridgeActivity?,
        replyInput: ReplyInput,
        isEditMode: Boolean,
        callback: Action?
    ) {
        // The reply coroutine gets this controller and runs in the view model's scope.
        viewModelScope.launch { ComposeReplyCoroutine.run(this@CommentThreadController, activity, replyInput, isEditMode, callback) }
    }

    suspend fun submitComment(replyInput: ReplyInput, hasMention: Boolean): Any? {
        val editingState = editingState
        val isSubmitting = isSubmitting
        // The submitting flag is set before the repository call and cleared right after it, before
        // any result handling, so it is false again whatever result comes back.
        isSubmitting.value = true
        val comment = editingState.value
        val commentResult = comment?.commentary
        // When a comment is being replied to, its thread id is the target and its id goes as the new
        // comment's parent; otherwise the post goes to commentItem with no parent id.
        val replyId = commentResult?.threadId ?: commentItem.id
        val editId = commentResult?.id
        val orNull = replyInput.text.trim().toString()
        val mentions = replyInput.mentions()
        val createComment = commentItem
        val result = repository.addComment(orNull, mentions, replyId, editId, createComment, hasMention)
        val newItem = result.first as Commentary?
        val post = result.second as PostResult
        isSubmitting.value = false
        // A failed post returns early and leaves threadState and editingState unchanged. Only the
        // toxic-comment warning has a visible effect: it raises the warning flag and logs a usage
        // event for entering the dialog.
        if (post != PostSuccess) {
            if (post is PostError) {
                when (post.kind) {
                    PostErrorKind.UNVERIFIED_USER, PostErrorKind.OTHER -> {
                    }
                    PostErrorKind.TOXIC_COMMENT_WARNING -> {
                        showToxicWarning.value = true
                        val event = UsageEvent.create(UsageEvent.EventAction.enter, UsageEvent.EventCategory.user_comm)
                        event.set(UsageEvent.CommonEventData.item_type, UsageEvent.ItemType.toxic_warning_dialog)
                        event.set(UsageEvent.CommonEventData.type, UsageEvent.EventDataType.dialog)
                        event.submit()
                    }
                }
            }
            return post
        }
        if (newItem != null && threadState.value is ThreadStateValue) {
            // With the new comment returned, the entry list is rebuilt locally; entries for other
            // threads are kept unchanged.
            val currentValue = threadState.value as ThreadStateValue
            val previousValue = currentValue.entries
            val newItems = ArrayList<CommentaryThread>(previousValue.size)
            for (entry in previousValue) {
                val comment = entry.id
                val byMap = entry.replyCounts
                val hasNext = entry.comments
                if (comment != replyId) {
                    newItems.add(entry)
                    continue
                }
                // The insert point defaults to the end of the thread, which is where a comment
                // with no parent goes.
                var insertIndex = hasNext.size
                val replyToKey = newItem.parentId
                if (replyToKey != null) {
                    // Scan back for the parent comment, noting its other replies on the way
                    var index = hasNext.size - 1
                    if (index >= 0) {
                        var found: Boolean
                        // Each sibling reply found moves the insert point to just after itself,
                        // and finding the parent moves it to just after the parent and stops the
                        // scan. For [P, R1, R2], where R1 and R2 reply to P, the scan sets 3, then
                        // 2, then 1, so the new reply lands right after P and ahead of older
                        // replies. If P is absent, it lands after the earliest sibling.
                        do {
                            var current = index
                            index = current - 1
                            val item = hasNext[current]
                            if (item.id == replyToKey) {
                                current++
                                val ancestors = newItem.ancestors
                                ancestors.addAll(item.ancestors)
                                ancestors.add(item)
                                val mentionMap = newItem.mentions
                                mentionMap.putAll(item.mentions)
                                val key: Mention? = NodeUtil.mentionOf(newItem)
                                if (key != null) {
                                    mentionMap.putIfAbsent(key.id, key)
                                }
                                insertIndex = current
                                found = true
                            } else {
                                if (item.parentId == replyToKey) {
                                    current++
                                    insertIndex = current
                                }
                                found = false
                            }
                        } while (!found && index >= 0)
                    }
                    // The parent's reply count goes up by one, starting from 0, even when the
                    // parent is not in the loaded list.
                    val count = byMap[replyToKey] ?: 0
                    byMap[replyToKey] = count + 1
                }
                val computeIfAbsent = entry.id
                val threadEntry = entry.title
                // The comment list is copied before the insert, so the old list stays as it was,
                // and the rebuilt entry's count is one higher.
                val mutableComments = ArrayList(hasNext)
                mutableComments.add(insertIndex, newItem)
                newItems.add(CommentaryThread(computeIfAbsent, threadEntry, mutableComments, entry.count + 1, byMap))
            }
            threadState.value = ThreadStateValue(newItems)
        } else {
            // No comment came back, or no thread is loaded to add it to, so the whole thread is
            // reloaded without the progress indicator.
            refreshThread(false)
        }
        updateCommentCount()
        // The reply target is cleared and submitState is set only after the thread and the count are
        // updated.
        editingState.value = null
        submitState.value = post
        return post
    }

    /** The comments liked here (likeComment), by id: each row shows its like from them. */
    val likedComments = mutableStateListOf<String>()

    /** Likes or unlikes a comment on the server (a comment's id is its social id) and shows it at once. */
    fun likeComment(comment: Commentary, liked: Boolean) {
        if (liked) likedComments.add(comment.id) else likedComments.remove(comment.id)
        viewModelScope.launch { runCatching { analytics.updateLike(comment.id, liked) } }
    }

    /** Removes the selected comment (its Remove, confirmed) from its thread on the server, then from the list shown. */
    fun removeSelectedComment() {
        val comment = selectedComment ?: return
        hasPendingEdit = false
        viewModelScope.launch {
            val removed = withContext(Dispatchers.IO) {
                runCatching { DeviceUtils.getFlapService(AppSessionManager.instance).removeItem(comment.threadId, comment.id, null).blockingFirst().success }
            }.getOrDefault(false)
            val current = threadState.value as? ThreadStateValue
            if (!removed || current == null) return@launch
            threadState.value = ThreadStateValue(current.entries.map { entry ->
                val comments = entry.comments.filter { it.id != comment.id && it.parentId != comment.id } // its replies go with it
                CommentaryThread(entry.id, entry.title, comments, entry.count - (entry.comments.size - comments.size), entry.replyCounts)
            })
            updateCommentCount()
        }
    }

    fun createOptionsMenu(context: Context, isLoggedOut: Boolean, comment: Commentary?): List<OverflowMenuOption> {
        val optionsBuilder = ArrayList<OverflowMenuOption>()
        // Remove is offered only to a logged-in user, for a comment with canRemove true and a
        // non-null thread id. Copy is always offered. Block, mute and report are offered only for
        // another user's comment while logged in, in that order after copy.
        if (!isLoggedOut && comment != null && comment.canRemove == true && comment.threadId != null) {
            optionsBuilder.add(OverflowMenuOption(PostAction.REMOVE, ThrowingConsumerOption(this, 0)))
        }
        optionsBuilder.add(OverflowMenuOption(PostAction.COPY, ActionHandlerOption(this, context, 17)))
        if (!isLoggedOut && comment != null && comment.userId != userSession.currentUserId()) {
            optionsBuilder.add(OverflowMenuOption(PostAction.BLOCK, ThrowingConsumerOption(this, 1)))
            optionsBuilder.add(OverflowMenuOption(PostAction.MUTE, ThrowingConsumerOption(this, 2)))
            optionsBuilder.add(OverflowMenuOption(PostAction.REPORT, ThrowingConsumerOption(this, 3)))
        }
        return optionsBuilder
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun refreshThread(showProgress: Boolean) {
        val loadingMore = isLoadingMore
        // The thread resets to the placeholder before loading, so stale entries don't show during
        // the load.
        threadState.value = ThreadState
        // With progress shown, the indicator turns on after 250 ms and turns off 250 ms after
        // loading ends; without progress, isLoadingMore is left as it is.
        if (showProgress) {
            delay(250L)
            loadingMore.value = true
        }
        val isNested = commentItem.isNested
        // A nested item loads its thread by its own id, and a top-level item loads its comments.
        val result = if (!isNested) {
            repository.fetchTopics(commentItem.id)
        } else {
            repository.fetchSections(commentItem.id, null, commentItem.id)
        } as Pair<*, *>
        val comments = result.first as List<CommentaryThread>
        val location = result.second as RequestStatus
        // Only a non-empty list with an OK kind replaces the placeholder; otherwise the kind goes
        // to filterState and threadState stays the placeholder.
        if (!comments.isEmpty() && location == RequestSuccess) {
            threadState.value = ThreadStateValue(comments)
        } else {
            filterState.emit(location)
        }
        updateCommentCount()
        if (!showProgress) {
            return
        }
        delay(250L)
        loadingMore.value = false
    }

    /** Logs a comment usage event on the item the reply was posted to. */
    fun onReplyPosted(sectionId: String?, itemId: String?) {
        if (sectionId == null || itemId == null) return
        val event = itemEventFactory?.invoke(UsageEvent.EventCategory.item, UsageEvent.EventAction.comment, sectionId, itemId) as UsageEvent?
        event?.submit()
    }

    fun onTextChanged(text: String) {
        // hasText becomes true when the text has any non-whitespace character.
        val blank = !text.isBlank()
        hasText.value = blank
        val submitStateHolder = submitState
        // Typing after a successful post resets submitState to idle, so the success state lasts
        // only until the next text change.
        if (submitStateHolder.value == PostSuccess) {
            submitStateHolder.value = PostIdle
        }
    }

    fun updateCommentCount() {
        var count = 0
        // The counts are summed per entry, so counts 3 and 2 give 5. The placeholder, left by a
        // load that failed or found no threads, counts 0.
        val items = (threadState.value as? ThreadStateValue)?.entries ?: emptyList()
        for (entry in items) {
            count += entry.count
        }
        commentCount.value = count
    }

    // The social card's view of this controller: its item, whether it opens the composer, which
    // list it shows, and its loading, count and action states.
    fun getItem(): BrandState = commentItem
    @JvmField var editMode = false
    @JvmField var displayType: SocialDisplayType? = null
    @JvmField val usageTracker = itemEventFactory
    @JvmField val isLoading = isLoadingMore
    @JvmField val totalCommentsCount = commentCount
    /** A failed load or action; the card shows it once, then sets it back to IdleEvent. */
    @JvmField val actionState = MutableStateFlow<SocialCardState>(IdleEvent)
    @JvmField val mentionSelection = mutableStateOf<MentionSelection?>(null)
    @JvmField val showSubtitle = mutableStateOf(false)
    @JvmField val showTitle = mutableStateOf(false)
    @JvmField val showFooter = mutableStateOf(false)
    @JvmField val showCounts = mutableStateOf(true)
}
