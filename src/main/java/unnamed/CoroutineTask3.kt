/*
 * Packs many small coroutine bodies into one class, and the `kind` byte fixed at construction
 * picks which branch of `create`, `invoke` and `invokeSuspend` runs. A caller's `invoke` goes
 * through `create`, which builds a new instance carrying `target` (and, for kind 17, the
 * passed value), and then runs that instance's first `invokeSuspend` step with the unit value.
 * Most bodies are two-step state machines. On first entry `flag` is false, so they set it to true
 * and call one suspending function with `this` as continuation, returning the suspended marker if
 * it suspends. On resume they check the delivered result and finish. Kinds 17 and 19 never suspend
 * and instead read `flag` as a boolean argument. The branches share a post, load comment threads,
 * read a preference store, cut selected text to the clipboard, record an item in view history and
 * show like-action error messages.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.flipboard.data.models.ValidSectionLink
import flipboard.activities.FlipboardActivity
import flipboard.app.R
import flipboard.history.ViewHistoryDatabase
import flipboard.history.ViewHistoryEntity
import flipboard.model.ConfigService
import flipboard.model.FeedItem
import flipboard.model.toValidItem
import java.util.ArrayList
import androidx.compose.foundation.lazy.LazyListState
import androidx.room.util.performSuspending
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspend block holding several coroutine bodies; [kind] selects the body that runs,
 * [target] is the object it works on and [flag] is either the resume state or a boolean argument.
 */
class MultiTaskSuspendBlock : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Never changes after construction. Values 0 to 24 select a named branch in each `when`, and
     * any other value falls into the `else` branch that collects `ContentViewModel` events. The
     * arity constructor always sets 14, and the activity constructor always sets 19.
     */
    val kind: Byte
    /**
     * Each branch casts this to the one type it expects, so a mismatched object throws
     * ClassCastException in `create` or `invokeSuspend`. Kind 14 stores its scope here again
     * before every suspension so that the resume step can read it back.
     */
    var target: Any? = null
    /**
     * For suspending kinds, false means the body has not started yet and true means a suspending
     * call is in flight, so the next `invokeSuspend` takes the resume path. Kind 17 reads it as
     * the toggle value and kind 19 as the liked/unliked argument.
     */
    var flag: Boolean = false

    /**
     * Builds a kind 19 block with arity 2; `flag` here carries whether the failed action was a
     * like or an unlike, not resume state.
     */
    constructor(activity: FlipboardActivity, flag: Boolean, completion: ContinuationHandle?) : super(2, completion) {
        kind = 19
        target = activity
        this.flag = flag
    }

    /**
     * Only path that yields kind 14, Compose's frame loop, which nothing in the app builds; its
     * `create` and body stand in CoroutineTask3LibraryKinds, so `create` here throws for it.
     */
    constructor(arity: Int, completion: ContinuationHandle?) : super(arity, completion) {
        kind = 14
    }

    /**
     * Generic constructor for every other kind; arity is always 2 and `flag` starts false, so the
     * body begins on its first-entry path.
     */
    constructor(kind: Byte, completion: ContinuationHandle?, target: Any?) : super(2, completion) {
        this.kind = kind
        this.target = target
    }

    /**
     * Makes a new block for each run, so resume state in `flag` is never shared between two runs
     * of the same body. `value` is ignored except for kind 17, where it becomes the flag.
     * Kind 19 copies this block's flag, while every other
     * kind starts with `flag` false.
     */
    override fun create(value: Any?, completion: ContinuationHandle): kotlin.coroutines.Continuation<Unit> {
        when (kind.toInt()) {
            11 -> return MultiTaskSuspendBlock(11, completion, target as MagazineSubscriptionsFragment)
            // Copies `flag` because for kind 19 it is the liked argument that the message choice
            // depends on.
            19 -> return MultiTaskSuspendBlock(target as FlipboardActivity, flag, completion)
            0 -> return MultiTaskSuspendBlock(0, completion, target as ScrollTargetState)
            2 -> return MultiTaskSuspendBlock(2, completion, target as SyncTaskOwner)
            4 -> return MultiTaskSuspendBlock(4, completion, target as CommentsModel)
            5 -> return MultiTaskSuspendBlock(5, completion, target as LoadableModel)
            6 -> return MultiTaskSuspendBlock(6, completion, target as BackgroundJob)
            7 -> return MultiTaskSuspendBlock(7, completion, target as PendingWork)
            10 -> return MultiTaskSuspendBlock(10, completion, target as RepliesModel)
            12 -> return MultiTaskSuspendBlock(12, completion, target as PagerOwner)
            16 -> return MultiTaskSuspendBlock(16, completion, target as SourceImpl)
            17 -> {
                val block = MultiTaskSuspendBlock(17, completion, target as ToggleModel)
                // The value must be a Boolean, or this cast throws before the toggle is applied.
                block.flag = value as Boolean
                return block
            }
            18 -> return MultiTaskSuspendBlock(18, completion, target as LazyListState)
            22 -> return MultiTaskSuspendBlock(22, completion, target as SyncJob)
            24 -> return MultiTaskSuspendBlock(24, completion, target as FeedItem)
            else -> throw IllegalArgumentException("kind $kind")
        }
    }

    /**
     * Casts `p1` to the receiver type and `p2` to the continuation, builds a block through
     * `create` and runs its first step. The return is whatever that step returns: the suspended
     * marker, unit, or a body's own value. Kinds 17 and 19 are the exception and always return
     * unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val selector = kind
        val unit = Unit
        when (selector.toInt()) {
            0 -> return (create(p1 as CoroutineScopeRef, p2 as ContinuationHandle) as MultiTaskSuspendBlock).invokeSuspend(unit)
            1 -> return (create(p1 as CoroutineScopeRef, p2 as ContinuationHandle) as MultiTaskSuspendBlock).invokeSuspend(unit)
            // Kind 2 expects a flow collector as receiver, although `create` does not keep it.
            2 -> return (create(p1 as kotlinx.coroutines.flow.FlowCollector<*>, p2 as ContinuationHandle) as MultiTaskSuspendBlock).invokeSuspend(unit)
            3 -> return (create(p1 as CoroutineScopeRef, p2 as ContinuationHandle) as MultiTaskSuspendBlock).invokeSuspend(unit)
            4 -> return (create(p1 as CoroutineScopeRef, p2 as ContinuationHandle) as MultiTaskSuspendBlock).invokeSuspend(unit)
            5 -> return (create(p1 as CoroutineScopeRef, p2 as ContinuationHandle) as MultiTaskSuspendBlock).invokeSuspend(unit)
            6 -> return (create(p1 as CoroutineScopeRef, p2 as ContinuationHandle) as MultiTaskSuspendBlock).invokeSuspend(unit)
            7 -> return (create(p1 as CoroutineScopeRef, p2 as ContinuationHandle) as MultiTaskSuspendBlock).invokeSuspend(unit)
            8 -> return (create(p1 as CoroutineScopeRef, p2 as ContinuationHandle) as MultiTaskSuspendBlock).invokeSuspend(unit)
            9 -> return (create(p1 as CoroutineScopeRef, p2 as ContinuationHandle) as MultiTaskSuspendBlock).invokeSuspend(unit)
            10 -> return (create(p1 as CoroutineScopeRef, p2 as ContinuationHandle) as MultiTaskSuspendBlock).invokeSuspend(unit)
            11 -> return (create(p1 as CoroutineScopeRef, p2 as ContinuationHandle) as MultiTaskSuspendBlock).invokeSuspend(unit)
            12 -> return (create(p1 as CoroutineScopeRef, p2 as ContinuationHandle) as MultiTaskSuspendBlock).invokeSuspend(unit)
            13 -> return (create(p1 as CoroutineScopeRef, p2 as ContinuationHandle) as MultiTaskSuspendBlock).invokeSuspend(unit)
            14 -> return (create(p1 as CoroutineScopeRef, p2 as ContinuationHandle) as MultiTaskSuspendBlock).invokeSuspend(unit)
            15 -> return (create(p1 as CoroutineScopeRef, p2 as ContinuationHandle) as MultiTaskSuspendBlock).invokeSuspend(unit)
            16 -> return (create(p1 as CoroutineScopeRef, p2 as ContinuationHandle) as MultiTaskSuspendBlock).invokeSuspend(unit)
            17 -> {
                // For kind 17 the first argument is the toggle value itself, handed on to
                // `create`.
                val value = p1 as Boolean
                (create(value, p2 as ContinuationHandle) as MultiTaskSuspendBlock).invokeSuspend(unit)
                return unit
            }
            18 -> return (create(p1 as CoroutineScopeRef, p2 as ContinuationHandle) as MultiTaskSuspendBlock).invokeSuspend(unit)
            // The body's return value is discarded, so callers always get unit for kind 19.
            19 -> {
                (create(p1 as CoroutineScopeRef, p2 as ContinuationHandle) as MultiTaskSuspendBlock).invokeSuspend(unit)
                return unit
            }
            20 -> return (create(p1 as CoroutineScopeRef, p2 as ContinuationHandle) as MultiTaskSuspendBlock).invokeSuspend(unit)
            21 -> return (create(p1 as CoroutineScopeRef, p2 as ContinuationHandle) as MultiTaskSuspendBlock).invokeSuspend(unit)
            22 -> return (create(p1 as CoroutineScopeRef, p2 as ContinuationHandle) as MultiTaskSuspendBlock).invokeSuspend(unit)
            23 -> return (create(p1 as CoroutineScopeRef, p2 as ContinuationHandle) as MultiTaskSuspendBlock).invokeSuspend(unit)
            24 -> return (create(p1 as CoroutineScopeRef, p2 as ContinuationHandle) as MultiTaskSuspendBlock).invokeSuspend(unit)
            else -> return (create(p1 as CoroutineScopeRef, p2 as ContinuationHandle) as MultiTaskSuspendBlock).invokeSuspend(unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val selector = kind
        // Starts at 2 so that the "favorite" action type, which leaves it untouched in kind 19,
        // selects the favorite strings.
        var index = 2
        // Stays the unit value unless an awaited call returns the suspended marker, and most
        // branches return it as their result.
        var outcome: Any? = Unit
        // `sectionLinked`, `selectedText` and `value` are scratch locals used only by kinds 8, 21
        // and 24.
        var sectionLinked: PostSource? = null
        var value: Any? = null
        when (selector.toInt()) {
            // Runs a `MagazineTask` on the IO dispatcher for the model's magazines.
            11 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = flag
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val model = target as MagazineSubscriptionsFragment
                    val magazineRepository = model.listener
                    // A missing magazine repository throws before any work starts.
                    if (magazineRepository == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("magazineRepository")
                        throw NullPointerException()
                    }
                    val magazines = model.subscribedMagazines
                    flag = true
                    val defaultDispatcher = Dispatchers.Default
                    if (suspend { withContext(
                            Dispatchers.IO,
                            MagazineTask(0, null, magazines, magazineRepository, false)
                            ) }.startCoroutineUninterceptedOrReturn(this
                        ) == suspended
                    ) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Shows an error message for a failed like-style action, worded to match the
            // configured action type and direction.
            19 -> {
                ResultChecks.throwOnFailure(result)
                val context: Context = target as FlipboardActivity
                val manager = AppSessionManager.instance
                // Reads the like action type from the config service that `AppSessionManager` returns for
                // the "flipboard" key.
                val service: ConfigService = manager.getConfigService("flipboard")
                val liked = flag
                val likeActionType = service.likeActionType
                val message: String
                if (likeActionType != null) {
                    // "plusOne" maps to 0, "star" to 1, "favorite" keeps the initial 2 and any
                    // other string to -1. A -1, like a null type, uses the generic like strings.
                    when (likeActionType) {
                        "plusOne" -> index = 0
                        "star" -> index = 1
                        "favorite" -> {
                        }
                        else -> index = -1
                    }
                    message = when (index) {
                        // Example: type "star" with `flag` false gives index 1 and the unstar
                        // error title; an unknown type with `flag` true gives the like error
                        // title.
                        0 -> context.getString(if (liked) R.string.plusone_error_title else R.string.unplusone_error_title)
                        1 -> context.getString(if (liked) R.string.star_error_title else R.string.unstar_error_title)
                        2 -> context.getString(if (liked) R.string.favorite_error_title else R.string.unfavorite_error_title)
                        else -> context.getString(if (liked) R.string.like_error_title else R.string.unlike_error_title)
                    }
                } else {
                    message = context.getString(if (liked) R.string.like_error_title else R.string.unlike_error_title)
                }
                // The activity serves both as the string resource source and as the context for
                // showing the message.
                ToastUtils.showMessage(context, message)
                return outcome
            }
            // Records a feed item in view history and then sets the preference saying that history
            // has items.
            24 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = flag
                if (started) {
                    if (!started) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val item = target as FeedItem
                    // An item that cannot be turned into a valid item is not recorded, and the
                    // preference is left untouched.
                    var validItem: ValidItem? = item.toValidItem(false)
                    if (validItem != null) {
                        // Only these item kinds are recorded in the view history
                        if (validItem !is ImageItem && validItem !is PostRequest && validItem !is VideoItem) {
                            validItem = null
                        }
                        if (validItem != null) {
                            val info = validItem.meta
                            val id = info.id
                            // Stored in whole seconds. Example: 5,250 ms becomes 5 through integer
                            // division.
                            val timestamp = System.currentTimeMillis() / 1000L
                            // Media items take their primary text, while text and titled items
                            // take their own text.
                            val text = if (validItem is ImageItem) validItem.caption
                            else if (validItem is PostRequest) validItem.listener.title
                            else if (validItem is VideoItem) validItem.title else null
                            // For items that carry a section link, the link's remote id is
                            // preferred as the section id.
                            if (validItem is PostSource) {
                                sectionLinked = validItem
                                value = sectionLinked
                            }
                            var sectionId: String? = null
                            if (value != null) {
                                val link: ValidSectionLink? = sectionLinked!!.sectionLink
                                if (link != null) {
                                    sectionId = link.title
                                }
                            }
                            // Falls back to the item's own section id when there is no link or the
                            // link has no remote id.
                            if (sectionId == null) {
                                sectionId = info.sourceDomain
                            }
                            // The item's own section id is also stored separately, whichever id
                            // was chosen above.
                            val fallbackSectionId = info.sourceDomain
                            val key = validItem.typeName
                            // `value` is reused to hold the history entry, replacing the
                            // section-linked reference it held a moment ago.
                            value = ViewHistoryEntity(id, timestamp, validItem, text, sectionId, fallbackSectionId, key)
                        }
                    }
                    // No entry means nothing is written and the preference below is not set.
                    if (value == null) {
                        return outcome
                    }
                    val dao = (ViewHistoryDatabase.instanceHolder.value as ViewHistoryDatabase).viewHistoryDao()
                    flag = true
                    // Hands the entry to a `DaoTask` run against the DAO's database through
                    // `performSuspending`. A suspension returns the marker, and the resume path
                    // continues at the preference write.
                    if (suspend { performSuspending(dao.db, false, true, DaoTask(dao, value, 17)) }.startCoroutineUninterceptedOrReturn(this) == suspended) {
                        return suspended
                    }
                }
                // Reached after the write, on both the direct and the resumed path. `apply` stores
                // the flag asynchronously, so a later read through the same preferences object
                // already sees true.
                val editor: SharedPreferences.Editor = AppPreferences.get().edit()
                editor.putBoolean("view_history_has_items", true)
                editor.apply()
                return outcome
            }
            // Scrolls a paging state from its current position to its target in one relative step,
            // then finishes with unit on resume.
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = flag
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val state = target as ScrollTargetState
                    // Example: a target of 7 and a current position of 3 give a relative scroll of
                    // 4; a target equal to the current position gives 0.
                    val targetIndex = state.target.intValue
                    // Set before the call, so that a resume after suspension does not issue the
                    // scroll a second time.
                    flag = true
                    if (suspend { state.scrollBy(targetIndex - state.current.intValue) }.startCoroutineUninterceptedOrReturn(this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Runs the owner's task once and finishes with unit when it completes.
            2 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = flag
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val owner = target as SyncTaskOwner
                    flag = true
                    if (suspend { owner.run() }.startCoroutineUninterceptedOrReturn(this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Loads the comment thread for the model's comment item and publishes the comments and
            // the page info to the model.
            4 -> {
                val model = target as CommentsModel
                val suspended = COROUTINE_SUSPENDED
                val started = flag
                val response: Any?
                if (started) {
                    if (!started) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                    response = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val repository = model.repository
                    val commentItem = model.commentItem
                    // A missing comment item is reported through `throwUninitialized`, with a
                    // NullPointerException as the fallback if that call returns.
                    if (commentItem == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("commentItem")
                        throw NullPointerException()
                    }
                    flag = true
                    response = suspend { repository.loadThread(commentItem) }.startCoroutineUninterceptedOrReturn(this)
                    if (response == suspended) {
                        return suspended
                    }
                }
                // The pair's first element is the comment list and its second is the page info,
                // and both paths push them to the model in that order.
                val pair = response as Pair<*, *>
                val comments = pair.first as List<*>
                val pageInfo = pair.second as CommentPage
                model.comments.value = comments
                model.pageInfo.value = pageInfo
                return outcome
            }
            // Reloads the model through `LoadHelpers` with a null second argument and finishes
            // with unit.
            5 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = flag
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val model = target as LoadableModel
                    flag = true
                    if (suspend { model.reload(null) }.startCoroutineUninterceptedOrReturn(this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Runs the job's `execute` once and finishes with unit.
            6 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = flag
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val job = target as BackgroundJob
                    flag = true
                    if (suspend { job.execute() }.startCoroutineUninterceptedOrReturn(this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Runs the pending work's `perform` once and finishes with unit.
            7 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = flag
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val work = target as PendingWork
                    flag = true
                    if (suspend { work.perform() }.startCoroutineUninterceptedOrReturn(this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Same flow as kind 4 but calls `loadMore`, so the delivered comments and page info
            // replace the model's current values through `update`.
            10 -> {
                val model = target as RepliesModel
                val suspended = COROUTINE_SUSPENDED
                val started = flag
                val response: Any?
                if (started) {
                    if (!started) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                    response = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val repository = model.repository
                    val commentItem = model.commentItem
                    // A missing comment item fails the same way as in kind 4, before `flag` is
                    // set.
                    if (commentItem == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("commentItem")
                        throw NullPointerException()
                    }
                    flag = true
                    response = suspend { repository.loadMore(commentItem) }.startCoroutineUninterceptedOrReturn(this)
                    if (response == suspended) {
                        return suspended
                    }
                }
                val pair = response as Pair<*, *>
                val comments = pair.first as List<*>
                val pageInfo = pair.second as CommentPage
                model.comments.value = comments
                model.pageInfo.value = pageInfo
                return outcome
            }
            // Returns the result of `source.load` itself, passed straight through on both the
            // direct and the resumed path.
            12 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = flag
                var response: Any?
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                        response = result
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        response = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val source = (target as PagerOwner).source
                    flag = true
                    response = suspend { source.load() }.startCoroutineUninterceptedOrReturn(this)
                    if (response == suspended) {
                        response = suspended
                    }
                }
                return response
            }
            // Returns whatever `refresh` produces, or the suspended marker while it is pending.
            16 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = flag
                var response: Any?
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                        response = result
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        response = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val source: SourceImpl = target as SourceImpl
                    flag = true
                    response = suspend { source.refresh() }.startCoroutineUninterceptedOrReturn(this)
                    if (response == suspended) {
                        response = suspended
                    }
                }
                return response
            }
            17 -> {
                // Here `flag` is the toggle value passed to `invoke`, not resume state, so the
                // body always runs straight through once.
                val enabled = flag
                ResultChecks.throwOnFailure(result)
                val model = target as ToggleModel
                // Applies the toggle synchronously and returns unit; nothing in this branch
                // suspends.
                model.applyToggle(enabled)
                return outcome
            }
            // Scrolls the model to position 0 through `ScrollModel.scrollTo` and finishes with
            // unit.
            18 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = flag
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val model = target as LazyListState
                    flag = true
                    if (suspend { model.scrollToItem(0) }.startCoroutineUninterceptedOrReturn(this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Runs the job's `sync` once and finishes with unit.
            22 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = flag
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val job = target as SyncJob
                    flag = true
                    if (suspend { job.sync() }.startCoroutineUninterceptedOrReturn(this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
