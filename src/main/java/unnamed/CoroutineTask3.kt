/*
 * Packs many small coroutine bodies into one class, and the `kind` byte fixed at construction
 * picks which branch of `create`, `invoke` and `invokeSuspend` runs. A caller's `invoke` goes
 * through `create`, which builds a new instance carrying `target` (and, for kinds 14 and 17, the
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
import flipboard.activities.AppActivity
import flipboard.app.R
import flipboard.history.ViewHistoryDatabase
import flipboard.model.ConfigService
import flipboard.model.FeedItem
import flipboard.model.toValidItem
import java.util.ArrayList

/**
 * Suspend block holding several coroutine bodies; [kind] selects the body that runs,
 * [target] is the object it works on and [flag] is either the resume state or a boolean argument.
 */
class MultiTaskSuspendBlock : SuspendBlock, BinaryFunction {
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
    constructor(activity: AppActivity, flag: Boolean, completion: ContinuationHandle) : super(2, completion) {
        kind = 19
        target = activity
        this.flag = flag
    }

    /**
     * Only path that yields kind 14; `target` stays null until `create` assigns the value passed
     * to `invoke`.
     */
    constructor(arity: Int, completion: ContinuationHandle) : super(arity, completion) {
        kind = 14
    }

    /**
     * Generic constructor for every other kind; arity is always 2 and `flag` starts false, so the
     * body begins on its first-entry path.
     */
    constructor(kind: Byte, completion: ContinuationHandle, target: Any?) : super(2, completion) {
        this.kind = kind
        this.target = target
    }

    /**
     * Makes a new block for each run, so resume state in `flag` is never shared between two runs
     * of the same body. `value` is ignored except for kind 14, where it becomes the new target,
     * and kind 17, where it becomes the flag. Kind 19 copies this block's flag, while every other
     * kind starts with `flag` false.
     */
    override fun create(value: Any?, completion: ContinuationHandle): ContinuationHandle {
        when (kind.toInt()) {
            0 -> return MultiTaskSuspendBlock(0, completion, target as PagingState)
            1 -> return MultiTaskSuspendBlock(1, completion, target as ShareModel)
            2 -> return MultiTaskSuspendBlock(2, completion, target as SyncTaskOwner)
            3 -> return MultiTaskSuspendBlock(3, completion, target as ScreenModel)
            4 -> return MultiTaskSuspendBlock(4, completion, target as CommentsModel)
            5 -> return MultiTaskSuspendBlock(5, completion, target as LoadableModel)
            6 -> return MultiTaskSuspendBlock(6, completion, target as BackgroundJob)
            7 -> return MultiTaskSuspendBlock(7, completion, target as PendingWork)
            8 -> return MultiTaskSuspendBlock(8, completion, target as PreferenceStoreOwner)
            9 -> return MultiTaskSuspendBlock(9, completion, target as AnimatedHolder)
            10 -> return MultiTaskSuspendBlock(10, completion, target as RepliesModel)
            11 -> return MultiTaskSuspendBlock(11, completion, target as MagazineListModel)
            12 -> return MultiTaskSuspendBlock(12, completion, target as PagerOwner)
            13 -> return MultiTaskSuspendBlock(13, completion, target as ChannelOwner)
            14 -> {
                // Calls the arity constructor with 2, which sets `kind` back to 14, so the new
                // block runs the frame loop with the caller's receiver as its scope.
                val block = MultiTaskSuspendBlock(2, completion)
                block.target = value
                return block
            }
            15 -> return MultiTaskSuspendBlock(15, completion, target as LifecycleScreen)
            16 -> return MultiTaskSuspendBlock(16, completion, target as SourceImpl)
            17 -> {
                val block = MultiTaskSuspendBlock(17, completion, target as ToggleModel)
                // The value must be a Boolean, or this cast throws before the toggle is applied.
                block.flag = value as Boolean
                return block
            }
            18 -> return MultiTaskSuspendBlock(18, completion, target as ScrollModel)
            // Copies `flag` because for kind 19 it is the liked argument that the message choice
            // depends on.
            19 -> return MultiTaskSuspendBlock(target as AppActivity, flag, completion)
            20 -> return MultiTaskSuspendBlock(20, completion, target as CleanupOwner)
            21 -> return MultiTaskSuspendBlock(21, completion, target as TextSelectionManager)
            22 -> return MultiTaskSuspendBlock(22, completion, target as SyncJob)
            23 -> return MultiTaskSuspendBlock(23, completion, target as FlowConsumer)
            24 -> return MultiTaskSuspendBlock(24, completion, target as FeedItem)
            else -> return MultiTaskSuspendBlock(25, completion, target as ContentViewModel)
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
        val unit = UnitValue.instance
        when (selector.toInt()) {
            0 -> return (create(p1 as CoroutineScopeRef, p2 as ContinuationHandle) as MultiTaskSuspendBlock).invokeSuspend(unit)
            1 -> return (create(p1 as CoroutineScopeRef, p2 as ContinuationHandle) as MultiTaskSuspendBlock).invokeSuspend(unit)
            // Kind 2 expects a flow collector as receiver, although `create` does not keep it.
            2 -> return (create(p1 as FlowCollectorRef, p2 as ContinuationHandle) as MultiTaskSuspendBlock).invokeSuspend(unit)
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
        var outcome: Any? = UnitValue.instance
        // `sectionLinked`, `selectedText` and `value` are scratch locals used only by kinds 8, 21
        // and 24.
        var sectionLinked: SectionLinked? = null
        var selectedText: RichText? = null
        var value: Any? = null
        when (selector.toInt()) {
            // Scrolls a paging state from its current position to its target in one relative step,
            // then finishes with unit on resume.
            0 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val started = flag
                if (started) {
                    if (started) {
                        ResultChecks.checkResult(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.checkResult(result)
                    val state = target as PagingState
                    // Example: a target of 7 and a current position of 3 give a relative scroll of
                    // 4; a target equal to the current position gives 0.
                    val targetIndex = state.target.readInt()
                    // Set before the call, so that a resume after suspension does not issue the
                    // scroll a second time.
                    flag = true
                    if (ScrollOps.scrollBy(state, targetIndex - state.current.readInt(), this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Submits a share for rows the user selected, moving `uiState` through loading to done
            // or error.
            1 -> {
                val model = target as ShareModel
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val started = flag
                val done = DoneState.instance
                val response: Any?
                if (started) {
                    if (!started) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.checkResult(result)
                    response = result
                } else {
                    ResultChecks.checkResult(result)
                    val uiState = model.uiState
                    val submitted = model.submitted
                    // The UI is put into the loading state before any rows are inspected, even
                    // when nothing ends up being sent.
                    uiState.updateState(null, LoadingState.instance)
                    val items = model.items.value as Iterable<*>
                    val selected = ArrayList<Any?>()
                    // Keeps rows marked selected that are not already in `submitted`. Example: A
                    // selected, B not selected, C selected and already submitted gives `selected`
                    // = [A]; after combining with `submitted` = [C], `combined` holds A and C.
                    for (element in items) {
                        val entry: SelectableItem = element as SelectableRow
                        if (entry.selected && !submitted.contains(entry)) {
                            selected.add(element)
                        }
                    }
                    val combined = CollectionUtils.concat(selected, submitted)
                    // With nothing to send, the state goes straight to done and no request is
                    // made.
                    if (combined.isEmpty()) {
                        model.uiState.updateState(null, done)
                        return outcome
                    }
                    // A missing session returns unit without another state update, so `uiState`
                    // keeps the loading state set above.
                    val session = model.session ?: return outcome
                    val repository = model.repository
                    val descriptor = (session.source as ShareSource).descriptor
                    val primaryText = descriptor.primaryText
                    val secondaryText = descriptor.secondaryText
                    val targets = session.targets as ArrayList<*>
                    flag = true
                    val defaultDispatcher = DispatcherRegistry.defaultDispatcher
                    // Runs the share request on the IO dispatcher. Its result comes back either
                    // directly here or later as `result` on the resume path.
                    response = CoroutineHelpers.runWithContext(
                        IoDispatcherHolder.io,
                        ShareRequestTask(session, repository, primaryText, secondaryText, null, targets, combined, null, 0),
                        this
                    )
                    if (response == suspended) {
                        return suspended
                    }
                }
                // Both the direct and the resumed path end here: a failure sets the error state, a
                // success sets done, and any other result type reaches the no-branch error.
                val operationResult = response as OperationResult
                if (operationResult is OperationFailure) {
                    model.uiState.updateState(null, ErrorState.instance)
                    return outcome
                }
                if (operationResult is OperationSuccess) {
                    model.uiState.updateState(null, done)
                    return outcome
                }
                WhenErrors.noBranchMatched()
                return null
            }
            // Runs the owner's task once and finishes with unit when it completes.
            2 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val started = flag
                if (started) {
                    if (started) {
                        ResultChecks.checkResult(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.checkResult(result)
                    val owner = target as SyncTaskOwner
                    flag = true
                    if (owner.run(this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Collects the model's store flow until it ends, with a collector built around the
            // model.
            3 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val started = flag
                if (started) {
                    if (started) {
                        ResultChecks.checkResult(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.checkResult(result)
                    val firstRef = ValueRef()
                    val secondRef = ValueRef()
                    val thirdRef = ValueRef()
                    val model = target as ScreenModel
                    val flow = model.store.flow
                    // Three new `ValueRef` holders go to the collector together with the model, so
                    // each run of this body starts with empty holders.
                    val collector = RefCollector(firstRef, secondRef, thirdRef, model, 2)
                    flag = true
                    if (FlowSource.collect(flow, collector, this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Loads the comment thread for the model's comment item and publishes the comments and
            // the page info to the model.
            4 -> {
                val model = target as CommentsModel
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val started = flag
                val response: Any?
                if (started) {
                    if (!started) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.checkResult(result)
                    response = result
                } else {
                    ResultChecks.checkResult(result)
                    val repository = model.repository
                    val commentItem = model.commentItem
                    // A missing comment item is reported through `throwUninitialized`, with a
                    // NullPointerException as the fallback if that call returns.
                    if (commentItem == null) {
                        StaticUtils.throwUninitialized("commentItem")
                        throw NullPointerException()
                    }
                    flag = true
                    response = repository.loadThread(commentItem, this)
                    if (response == suspended) {
                        return suspended
                    }
                }
                // The pair's first element is the comment list and its second is the page info,
                // and both paths push them to the model in that order.
                val pair = response as PairValue
                val comments = pair.first as List<*>
                val pageInfo = pair.second as CommentPage
                model.comments.update(comments)
                model.pageInfo.update(pageInfo)
                return outcome
            }
            // Reloads the model through `LoadHelpers` with a null second argument and finishes
            // with unit.
            5 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val started = flag
                if (started) {
                    if (started) {
                        ResultChecks.checkResult(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.checkResult(result)
                    val model = target as LoadableModel
                    flag = true
                    if (LoadHelpers.reload(model, null, this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Runs the job's `execute` once and finishes with unit.
            6 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val started = flag
                if (started) {
                    if (started) {
                        ResultChecks.checkResult(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.checkResult(result)
                    val job = target as BackgroundJob
                    flag = true
                    if (job.execute(this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Runs the pending work's `perform` once and finishes with unit.
            7 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val started = flag
                if (started) {
                    if (started) {
                        ResultChecks.checkResult(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.checkResult(result)
                    val work = target as PendingWork
                    flag = true
                    if (work.perform(this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Unlike most kinds, returns a value: the map of the first preferences emitted by the
            // data store.
            8 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val started = flag
                val response: Any?
                if (started) {
                    if (!started) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return value
                    }
                    ResultChecks.checkResult(result)
                    response = result
                } else {
                    ResultChecks.checkResult(result)
                    val data: DataFlow = (target as PreferenceStoreOwner).dataStore.getData()
                    flag = true
                    // `firstOrNull` gives null when the flow completes without emitting, and that
                    // case falls through to the empty map below.
                    response = FlowFirst.firstOrNull(data, this)
                    if (response == suspended) {
                        return suspended
                    }
                }
                // Example: an empty store flow returns `EmptyMapValue.instance`, while stored
                // preferences return their `asMap()` view.
                val preferences = response as StoredPreferences?
                if (preferences != null) {
                    value = preferences.asMap()
                } else {
                    value = EmptyMapValue.instance
                }
                return value
            }
            // Animates the holder's animatable to 0 with a spec from `AnimationSpecs` and an
            // `EndListener`, then finishes with unit.
            9 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val started = flag
                if (started) {
                    if (started) {
                        ResultChecks.checkResult(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.checkResult(result)
                    val animatable = (target as AnimatedHolder).animatable as AnimatableValue
                    val start: Float = 0.0f
                    val spec = AnimationSpecs.create(1, 0.5f)
                    flag = true
                    if (AnimationRunner.animateTo(animatable, start, spec, EndListener(14), this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Same flow as kind 4 but calls `loadMore`, so the delivered comments and page info
            // replace the model's current values through `update`.
            10 -> {
                val model = target as RepliesModel
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val started = flag
                val response: Any?
                if (started) {
                    if (!started) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.checkResult(result)
                    response = result
                } else {
                    ResultChecks.checkResult(result)
                    val repository = model.repository
                    val commentItem = model.commentItem
                    // A missing comment item fails the same way as in kind 4, before `flag` is
                    // set.
                    if (commentItem == null) {
                        StaticUtils.throwUninitialized("commentItem")
                        throw NullPointerException()
                    }
                    flag = true
                    response = repository.loadMore(commentItem, this)
                    if (response == suspended) {
                        return suspended
                    }
                }
                val pair = response as PairValue
                val comments = pair.first as List<*>
                val pageInfo = pair.second as CommentPage
                model.comments.update(comments)
                model.pageInfo.update(pageInfo)
                return outcome
            }
            // Runs a `MagazineTask` on the IO dispatcher for the model's magazines.
            11 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val started = flag
                if (started) {
                    if (started) {
                        ResultChecks.checkResult(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.checkResult(result)
                    val model = target as MagazineListModel
                    val magazineRepository = model.magazineRepository
                    // A missing magazine repository throws before any work starts.
                    if (magazineRepository == null) {
                        StaticUtils.throwUninitialized("magazineRepository")
                        throw NullPointerException()
                    }
                    val magazines = model.magazines
                    flag = true
                    val defaultDispatcher = DispatcherRegistry.defaultDispatcher
                    if (CoroutineHelpers.runWithContext(
                            IoDispatcherHolder.io,
                            MagazineTask(0, null, magazines, magazineRepository, false),
                            this
                        ) == suspended
                    ) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Returns the result of `source.load` itself, passed straight through on both the
            // direct and the resumed path.
            12 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val started = flag
                var response: Any?
                if (started) {
                    if (started) {
                        ResultChecks.checkResult(result)
                        response = result
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        response = null
                    }
                } else {
                    ResultChecks.checkResult(result)
                    val source = (target as PagerOwner).source
                    flag = true
                    response = source.load(this)
                    if (response == suspended) {
                        response = suspended
                    }
                }
                return response
            }
            // Runs a `ChannelTask` for the owner's channel inside `runScoped` and returns its
            // result as this body's result.
            13 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val started = flag
                var response: Any?
                if (started) {
                    if (started) {
                        ResultChecks.checkResult(result)
                        response = result
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        response = null
                    }
                } else {
                    ResultChecks.checkResult(result)
                    val channel = (target as ChannelOwner).channel
                    flag = true
                    response = ScopeHelpers.runScoped(ChannelTask(12, null, channel), this)
                    if (response == suspended) {
                        response = suspended
                    }
                }
                return response
            }
            14 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val started = flag
                val scope: CoroutineScopeRef
                if (started) {
                    if (!started) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resume the scope is read back from `target`, where the loop saved it
                    // before suspending.
                    scope = target as CoroutineScopeRef
                    ResultChecks.checkResult(result)
                } else {
                    ResultChecks.checkResult(result)
                    scope = target as CoroutineScopeRef
                }
                // Keeps waiting for frames while the scope is active
                while (JobState.isActive(scope.scopeContext())) {
                    // A new callback is created for every frame awaited.
                    val callback = FrameCallback(19)
                    // Saved before suspending, because the resume step reads the scope from
                    // `target` rather than from a local.
                    target = scope
                    flag = true
                    // A suspension returns the marker at once. On resume, the loop checks whether
                    // the scope is still active before waiting for the next frame, and an inactive
                    // scope ends the loop with unit.
                    if (FrameClocks.clockOf(context).awaitFrame(this, callback) == suspended) {
                        outcome = suspended
                        break
                    }
                }
                return outcome
            }
            // Hands the owner's lifecycle, the minimum state STARTED and a `ScreenTask` for the
            // owner to a `LifecycleTask` run on the immediate main dispatcher.
            15 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val started = flag
                if (started) {
                    if (started) {
                        ResultChecks.checkResult(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.checkResult(result)
                    val owner: LifecycleOwnerRef = target as LifecycleScreen
                    val task = ScreenTask(2, null, owner)
                    flag = true
                    val lifecycle: LifecycleRef = owner.getLifecycle()
                    val minState = LifecycleStateRef.STARTED
                    val defaultDispatcher = DispatcherRegistry.defaultDispatcher
                    // Uses the immediate main dispatcher, so lifecycle work stays on the main
                    // thread.
                    if (CoroutineHelpers.runWithContext(
                            MainDispatcherHolder.main.immediate,
                            LifecycleTask(lifecycle, minState, task, null, 13),
                            this
                        ) == suspended
                    ) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Returns whatever `refresh` produces, or the suspended marker while it is pending.
            16 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val started = flag
                var response: Any?
                if (started) {
                    if (started) {
                        ResultChecks.checkResult(result)
                        response = result
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        response = null
                    }
                } else {
                    ResultChecks.checkResult(result)
                    val source: SuspendingSource = target as SourceImpl
                    flag = true
                    response = source.refresh(this)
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
                ResultChecks.checkResult(result)
                val model = target as ToggleModel
                val properties: Array<PropertyRef> = ToggleModel.properties
                // Applies the toggle synchronously and returns unit; nothing in this branch
                // suspends.
                model.applyToggle(enabled)
                return outcome
            }
            // Scrolls the model to position 0 through `ScrollModel.scrollTo` and finishes with
            // unit.
            18 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val started = flag
                if (started) {
                    if (started) {
                        ResultChecks.checkResult(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.checkResult(result)
                    val model = target as ScrollModel
                    flag = true
                    if (ScrollModel.scrollTo(model, 0, this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Shows an error message for a failed like-style action, worded to match the
            // configured action type and direction.
            19 -> {
                ResultChecks.checkResult(result)
                val context: Context = target as AppActivity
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
                UiHelpers.showMessage(context, message)
                return outcome
            }
            // Runs a `ScopedTask` for the owner inside `runScoped` and finishes with unit.
            20 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val started = flag
                if (started) {
                    if (started) {
                        ResultChecks.checkResult(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.checkResult(result)
                    val owner = target as CleanupOwner
                    flag = true
                    val response = ScopeHelpers.runScoped(ScopedTask(2, null, owner), this)
                    // If the response is not the marker, the compared value is `outcome` (unit),
                    // so `outcome` stays unit; only a suspended `runScoped` turns it into the
                    // marker.
                    if ((if (response != suspended) outcome else response) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Cuts the selected text: the field keeps the text around the selection and the
            // removed text goes to the clipboard.
            21 -> {
                val manager = target as TextSelectionManager
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val started = flag
                if (started) {
                    if (started) {
                        ResultChecks.checkResult(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.checkResult(result)
                    // Cuts the selected text: keeps the text around the selection and collapses the cursor
                    if (!RangeOps.isCollapsed(manager.currentValue().selection) && manager.isEditable()) {
                        selectedText = TextOps.selectedText(manager.currentValue())
                        value = selectedText
                        // Passing the full plain-text length as the limit keeps all text before
                        // and all text after the selection.
                        val before = TextOps.textBefore(manager.currentValue(), manager.currentValue().text.plain.length)
                        val after = TextOps.textAfter(manager.currentValue(), manager.currentValue().text.plain.length)
                        val builder = RichTextBuilder(before)
                        builder.append(after)
                        val remaining = builder.build()
                        // Example: selecting 5 to 9 in "hello world" leaves "hellold" with the
                        // cursor collapsed at 5.
                        val cursor = RangeOps.min(manager.currentValue().selection)
                        val newValue = TextSelectionManager.createValue(remaining, ScopeHelpers.range(cursor, cursor))
                        // The new value goes out through `onValueChange`; the handles are hidden
                        // and the state is marked as changed afterwards.
                        manager.onValueChange.dispatch(newValue)
                        manager.setHandleState(HandleState.None)
                        manager.state.hasChanges = true
                    }
                    // Without a clipboard the selection is still removed from the text, but it is
                    // not copied anywhere.
                    if (value != null) {
                        val clipboard = manager.clipboard
                        if (clipboard != null) {
                            // Safe to unwrap here, because `value` is only set together with
                            // `selectedText`.
                            val clip = CoroutineHelpers.toClip(selectedText!!)
                            flag = true
                            (clipboard as ClipboardImpl).setClip(clip)
                            if (outcome == suspended) {
                                outcome = suspended
                            }
                        }
                    }
                }
                return outcome
            }
            // Runs the job's `sync` once and finishes with unit.
            22 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val started = flag
                if (started) {
                    if (started) {
                        ResultChecks.checkResult(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.checkResult(result)
                    val job = target as SyncJob
                    flag = true
                    if (job.sync(this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Collects the consumer's store flow with a `StateCollector` built on a new
            // `CollectorState`, then finishes with unit.
            23 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val started = flag
                if (started) {
                    if (started) {
                        ResultChecks.checkResult(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.checkResult(result)
                    val consumer = target as FlowConsumer
                    flag = true
                    val state = CollectorState()
                    val response = FlowSource.collect(consumer.store.flow, StateCollector(state, consumer, 4), this)
                    // Same reduction as kind 20: `outcome` becomes the marker only when `collect`
                    // suspended.
                    if ((if (response != suspended) outcome else response) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Records a feed item in view history and then sets the preference saying that history
            // has items.
            24 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val started = flag
                if (started) {
                    if (!started) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.checkResult(result)
                } else {
                    ResultChecks.checkResult(result)
                    val item = target as FeedItem
                    // An item that cannot be turned into a valid item is not recorded, and the
                    // preference is left untouched.
                    var validItem: ValidItemBase? = item.toValidItem(false)
                    if (validItem != null) {
                        // Only these item kinds are recorded in the view history
                        if (validItem !is MediaValidItem && validItem !is TextValidItem && validItem !is TitledValidItem) {
                            validItem = null
                        }
                        if (validItem != null) {
                            val info = validItem.info
                            val id = info.id
                            // Stored in whole seconds. Example: 5,250 ms becomes 5 through integer
                            // division.
                            val timestamp = System.currentTimeMillis() / 1000L
                            // Media items take their primary text, while text and titled items
                            // take their own text.
                            val text = if (validItem is MediaValidItem) validItem.primary.text
                            else if (validItem is TextValidItem) validItem.text
                            else if (validItem is TitledValidItem) validItem.text else null
                            // For items that carry a section link, the link's remote id is
                            // preferred as the section id.
                            if (validItem is SectionLinked) {
                                sectionLinked = validItem
                                value = sectionLinked
                            }
                            var sectionId: String? = null
                            if (value != null) {
                                val link: ValidSectionLink? = sectionLinked!!.sectionLink()
                                if (link != null) {
                                    sectionId = link.remoteId
                                }
                            }
                            // Falls back to the item's own section id when there is no link or the
                            // link has no remote id.
                            if (sectionId == null) {
                                sectionId = info.sectionId
                            }
                            // The item's own section id is also stored separately, whichever id
                            // was chosen above.
                            val fallbackSectionId = info.sectionId
                            val key = validItem.key
                            // `value` is reused to hold the history entry, replacing the
                            // section-linked reference it held a moment ago.
                            value = ViewHistoryEntry(id, timestamp, validItem, text, sectionId, fallbackSectionId, key)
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
                    if (StaticUtils.performSuspending(dao.db, false, true, DaoTask(dao, value, 17), this) == suspended) {
                        return suspended
                    }
                }
                // Reached after the write, on both the direct and the resumed path. `apply` stores
                // the flag asynchronously, so a later read through the same preferences object
                // already sees true.
                val editor: SharedPreferences.Editor = AppPreferences.shared().edit()
                editor.putBoolean("view_history_has_items", true)
                editor.apply()
                return outcome
            }
            else -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val started = flag
                if (started) {
                    if (started) {
                        ResultChecks.checkResult(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.checkResult(result)
                    val model = target as ContentViewModel
                    // Collects the model's event flow with `collectLatest`, which cancels an
                    // `EventTask` still handling one event when the next event arrives.
                    val events = model.events
                    val task = EventTask(3, null, model)
                    flag = true
                    if (TextOps.collectLatest(events, task, this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }
}
