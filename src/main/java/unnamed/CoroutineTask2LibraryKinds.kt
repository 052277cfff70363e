/*
 * Library code that the original build merged into CoroutineTask2, moved here verbatim (its app kinds taken out:
 * kind 0 is built in CoroutineTask2, kinds 4 and 7 are in CoroutineTask2UnreachableKinds): Compose foundation's
 * text-input session runner (1), text-field state collector (2) and bring-into-view request (3), a navigation
 * transition's LaunchOperation (5), the Compose Recomposer's runner loop (6, with finishRunner), a pointer gesture
 * wait (8) and the scroll-delta dispatch loop (9/else). Left out of the build: it needs those libraries' internals.
 *
 * Runs one of ten suspend blocks chosen by a state byte: an ad query gated on flags and brand
 * safety, an input-session runner, a text-field state collector, a bring-cursor-into-view request,
 * a mention search that merges local and remote matches, a launch operation, a recomposer runner
 * loop, a credential save, a gesture wait and a scroll-delta dispatch loop. invoke builds a fresh
 * copy through create, then starts it with invokeSuspend. Each branch uses the generic fields
 * scope, first, second, third and fourth as its captured inputs. A branch sets resumed before its
 * suspending call so the next entry only checks the result. Values needed after resuming are
 * stored back into first, second or scope, because locals do not survive a suspension.
 */
package unnamed

import android.util.Log

import com.flipboard.data.models.Mention
import com.google.android.gms.ads.AdSize

import flipboard.activities.CredentialHostActivity
import flipboard.model.FeedItem

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.job

/**
 * Several suspend blocks that share one class; [stateId] selects the block that runs.
 */
class CoroutineTask2LibraryKinds : SuspendLambda, Function2<Any, Continuation<Any?>, Any?> {
    /**
     * False on the first entry to invokeSuspend. Each branch sets it to true just before its
     * suspending call, so a re-entry skips setup and takes the result passed in instead.
     */
    var resumed: Boolean = false
    /**
     * Fixed at construction and copied by create, so a copy always runs the same branch as the
     * instance it came from.
     */
    val stateId: Byte
    /**
     * Set only by constructors and never changed. Its meaning depends on the branch, for example
     * an ad size array in branch 0 or a ScrollAxis in the scroll branch.
     */
    val third: Any?
    val fourth: Any?
    var first: Any? = null
    /**
     * Mutable like first and scope: some branches overwrite it before suspending to keep a value
     * needed after resuming, as branch 4 does with its results cell.
     */
    var second: Any? = null
    /**
     * Holds a captured input before the first entry. Branches 4, 6 and the scroll branch overwrite
     * it with resume state, and create fills it from the invocation value for branches 1 and 8.
     */
    var scope: Any? = null

    /**
     * Full form used by create for branches 0, 2, 3, 5 and 7, which carry all five captures
     * unchanged.
     */
    constructor(
        scope: Any?,
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        completion: Continuation<Any?>?,
        stateId: Byte
    ) : super(2, completion) {
        this.stateId = stateId
        this.scope = scope
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Used for branches 1 and 8. It leaves scope unset because create assigns the invocation value
     * to scope right after construction.
     */
    constructor(
        first: Any?,
        second: CallbackFunction?,
        third: Any?,
        fourth: Any?,
        completion: Continuation<Any?>?,
        stateId: Byte
    ) : super(2, completion) {
        this.stateId = stateId
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Used for branch 6 and the scroll branch. It leaves first and scope unset; create assigns the
     * invocation value to first.
     */
    constructor(
        second: Any?,
        third: Any?,
        fourth: Any?,
        completion: Continuation<Any?>?,
        stateId: Byte
    ) : super(2, completion) {
        this.stateId = stateId
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Mention-search form: it always sets stateId to 4 and stores only the holder and the
     * candidate collection. The first, second and scope fields stay null until invokeSuspend fills
     * them with resume state.
     */
    constructor(
        controllerHolder: ControllerHolder?,
        collection: Collection<*>?,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        this.stateId = 4
        this.third = controllerHolder
        this.fourth = collection
    }

    /**
     * Every state takes the same path: create builds a fresh instance bound to the continuation p2
     * and holding p1, and that instance is started with Unit as its first result. The result is
     * either COROUTINE_SUSPENDED or the block's final value.
     */
    override fun invoke(p1: Any, p2: Continuation<Any?>): Any? {
        return when (stateId.toInt()) {
            0 -> create(p1, p2) as CoroutineTask2LibraryKinds

            1 -> create(p1, p2) as CoroutineTask2LibraryKinds

            2 -> create(p1, p2) as CoroutineTask2LibraryKinds

            3 -> create(p1, p2) as CoroutineTask2LibraryKinds

            4 -> create(p1, p2) as CoroutineTask2LibraryKinds

            5 -> create(p1, p2) as CoroutineTask2LibraryKinds

            6 -> create(p1, p2) as CoroutineTask2LibraryKinds

            7 -> create(p1, p2) as CoroutineTask2LibraryKinds

            else -> create(p1, p2) as CoroutineTask2LibraryKinds

        }.invokeSuspend(kotlin.Unit)
    }

    /**
     * Copies the captures into a new instance for the given completion. For branches 1 and 8 the
     * incoming value becomes scope, the coroutine or pointer receiver. For branch 6 and the scroll
     * branch it becomes first. The other states ignore value.
     */
    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        return when (stateId.toInt()) {
            0 -> CoroutineTask2LibraryKinds(scope, first, second, third, fourth, completion, 0)

            1 -> {
                val task = CoroutineTask2LibraryKinds(first, second as CallbackFunction?, third, fourth, completion, 1)
                task.scope = value
                task
            }

            2 -> CoroutineTask2LibraryKinds(scope, first, second, third, fourth, completion, 2)

            3 -> CoroutineTask2LibraryKinds(scope, first, second, third, fourth, completion, 3)

            // Branch 4 only carries the holder and collection forward, because its other fields
            // are built during the run.
            4 -> CoroutineTask2LibraryKinds(third as ControllerHolder?, fourth as Collection<*>?, completion)

            5 -> CoroutineTask2LibraryKinds(scope, first, second, third, fourth, completion, 5)

            6 -> {
                val task = CoroutineTask2LibraryKinds(second, third, fourth, completion, 6)
                task.first = value
                task
            }

            7 -> CoroutineTask2LibraryKinds(scope, first, second, third, fourth, completion, 7)

            8 -> {
                val task = CoroutineTask2LibraryKinds(first, second as CallbackFunction?, third, fourth, completion, 8)
                task.scope = value
                task
            }

            else -> {
                // Any stateId from 9 upward lands here, and the copy is always built with stateId
                // 9, so it runs the scroll branch.
                val task = CoroutineTask2LibraryKinds(second, third, fourth, completion, 9)
                task.first = value
                task
            }

        }
    }

    /**
     * Called once to start and again on each resume with the suspended call's outcome. In every
     * branch, throwOnFailure rethrows a failed outcome before the value is used. Returning
     * COROUTINE_SUSPENDED hands control back until the callee resumes this continuation.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (stateId.toInt()) {

            1 -> {
                // holder.current points at the live session only while the await is in progress.
                // Every exit path below sets it back to null.
                val holder = third as SessionHolder
                val host = first as InputHost
                if (resumed) {
                    try {
                        // A failed resume clears the session from the holder before rethrowing, so
                        // the holder never keeps a session whose await ended.
                        ResultUtils.throwOnFailure(result)
                    } catch (e: Throwable) {
                        holder.current = null
                        throw e
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    val coroutineScope = scope as CoroutineScope?
                    val bridge = ViewInputBridge(host.view)
                    val session = InputSession(host.view, InputHandlerAdapter(fourth as InputHandler?), bridge)
                    if (InputFlags.enabled) {
                        // The side job is launched into the receiver scope only when
                        // InputFlags.enabled. It runs alongside the await, not before it.
                        CoroutineBuilders.launch(coroutineScope, null, null, SessionLaunchBlock(holder, bridge, null, 0), 3)
                    }
                    (second as SessionListener?)?.onSession(session)
                    // The listener is notified before the holder is set, and both happen before
                    // suspension, so code woken by the await already sees the session in the
                    // holder.
                    holder.current = session
                    try {
                        resumed = true
                        if (host.awaitSession(session, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    } catch (e: Throwable) {
                        holder.current = null
                        throw e
                    }
                }
                // the session never completes normally
                holder.current = null
                // Normal completion still clears the holder, then always ends by throwing, so this
                // branch never returns a value.
                throw NothingValueException(8)
            }

            2 -> {
                // The session is disposed on both success and failure, so collection ending for
                // any reason releases it.
                val session = scope as FieldSessionState?
                if (!resumed) ResultUtils.throwOnFailure(result)
                try {
                    if (resumed) {
                        ResultUtils.throwOnFailure(result)
                    } else {
                        // The snapshot flow re-emits whenever state read inside StateReadBlock
                        // changes. The collector pushes each emission to the session with the
                        // service, options and callbacks.
                        val flow = FlowFactory.snapshotFlowOf(StateReadBlock(first as ObservedState?, 6))
                        val collector = FieldStateCollector(
                            session,
                            second as InputServiceHolder?,
                            third as InputOptions?,
                            fourth as EditCallbacks?,
                            1
                        )
                        resumed = true
                        if (flow.collect(collector, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                } catch (e: Throwable) {
                    FieldSessions.dispose(session)
                    throw e
                }
                FieldSessions.dispose(session)
                return kotlin.Unit
            }

            3 -> {
                if (resumed) {
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val requester = scope as BringIntoViewHandler
                    val fieldValue = first as FieldValue
                    val textDelegate = (second as FieldSessionState).textDelegate
                    val layout = (third as LayoutResultProxy).value
                    val offsetMap = fourth as OffsetMap
                    resumed = true
                    // The selection end is mapped through offsetMap into transformed-text
                    // coordinates before it is measured against the laid-out text.
                    var offset = offsetMap.toTransformed(TextRanges.endOf(fieldValue.selection))
                    val bounds: BoundsRect
                    // An offset inside the text measures that character. An offset at or past the
                    // end measures the previous one, so the caret at the end of "abc" (offset 3,
                    // length 3) uses the box of index 2.
                    if (offset < layout.input.text.content.length) {
                        bounds = layout.boundingBox(offset)
                    } else if (offset != 0) {
                        offset--
                        bounds = layout.boundingBox(offset)
                    } else {
                        // empty text: use the default line height
                        val size = TextSizing.defaultSize(
                            textDelegate.style as TextStyleSpec?,
                            textDelegate.density as DensitySpec?,
                            textDelegate.fontResolver as FontResolver?
                        )
                        // The rectangle's height is the low 32 bits of the packed default size,
                        // read as an integer and converted to float. Its width is fixed at 1.
                        bounds = BoundsRect(0f, 0f, 1.0f, (size and 0xFFFFFFFFL).toInt().toFloat())
                    }
                    // bringIntoView suspends until the requester has handled the rectangle. Its
                    // result is ignored and the branch always returns Unit.
                    if (requester.bringIntoView(bounds, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return kotlin.Unit
            }


            5 -> {
                if (resumed) {
                    ResultUtils.throwOnFailure(result)
                    // On resume, whatever the launch operation produced is returned unchanged.
                    return result
                }
                ResultUtils.throwOnFailure(result)
                val hostContext = scope as HostContext?
                val operation = LaunchOperation(
                    hostContext,
                    (first as RouteState).current.value,
                    0,
                    hostContext,
                    second as TransitionSpec?,
                    third as TransitionListener?,
                    fourth != null
                )
                resumed = true
                // The operation's return value is passed straight back, whether it is a final
                // value or COROUTINE_SUSPENDED.
                return operation.run(this)
            }

            6 -> {
                val recomposer = second as Recomposer
                val job: Job
                val handle: ObserverHandle
                if (!resumed) {
                    ResultUtils.throwOnFailure(result)
                    // The job of the receiving scope becomes the recomposer's runner job, which
                    // finishRunner later compares against to release it.
                    job = (first as CoroutineScope).coroutineContext.job
                    // These checks run under the state lock in this order: an existing close cause
                    // is rethrown first, then any state at or below ShuttingDown fails, then a
                    // second runner fails. Only after all three pass is runnerJob claimed.
                    synchronized(recomposer.stateLock) {
                        val closeCause = recomposer.closeCause
                        if (closeCause != null) {
                            throw closeCause
                        }
                        if ((recomposer.stateFlow.value as RecomposerState).compareTo(RecomposerState.ShuttingDown) <= 0) {
                            throw IllegalStateException("Recomposer shut down")
                        }
                        if (recomposer.runnerJob != null) {
                            throw IllegalStateException("Recomposer already running")
                        }
                        recomposer.runnerJob = job
                        if (recomposer.deriveState() != null) {
                            RuntimeChecks.fail("called outside of runRecomposeAndApplyChanges")
                        }
                    }
                    val observer = ApplyObserverBlock(recomposer, 20)
                    // The global snapshot is advanced before the apply observer is added to the
                    // shared list under SnapshotGlobals.lock.
                    SnapshotGlobals.advanceGlobal(SnapshotGlobals.emptyAction)
                    synchronized(SnapshotGlobals.lock) {
                        SnapshotGlobals.applyObservers = CollectionUtils.plus(SnapshotGlobals.applyObservers, observer)
                    }
                    handle = ObserverHandle(observer, 20)

                    // append this recomposer's info to the shared running set
                    val info = recomposer.info
                    var current: OrderedSet
                    var updated: OrderedSet
                    // Lock-free append to a persistent ordered set: each link entry holds a
                    // previous and next key, and EndMarker closes both ends. For an empty set,
                    // info becomes both first and last, linked to the end marker on both sides.
                    // Otherwise the old last gets info as its next and info gets the old last as
                    // its previous. If info is already present, updated is current and the loop
                    // stops without a compareAndSet. A failed compareAndSet rereads and retries.
                    do {
                        val running = Recomposer.runningRecomposers
                        current = running.value as OrderedSet
                        val end = EndMarker.INSTANCE
                        val links = current.links
                        updated = if (links.containsKey(info)) {
                            current
                        } else if (current.isEmpty()) {
                            OrderedSet(info, info, links.put(info, Links(end, end)))
                        } else {
                            val last = current.last
                            val lastLinks = links.get(last)!! as Links
                            OrderedSet(
                                current.first,
                                info,
                                links.put(last, Links(lastLinks.previous, info)).put(info, Links(last, end))
                            )
                        }
                    } while (current !== updated && !running.compareAndSet(current, updated))

                    // Everything from here to the runner call is wrapped so that any throw still
                    // disposes the observer and releases the runner job.
                    val outcome: Any? = try {
                        val compositions = synchronized(recomposer.stateLock) {
                            recomposer.knownCompositions()
                        }
                        val size = compositions.size
                        for (i in 0 until size) {
                            // Every scope observed by each known composition, read under the state
                            // lock, is invalidated so the runner starts by recomposing it.
                            for (entry in (compositions[i] as KnownComposition).observations.scopes) {
                                val scopeEntry = entry as? ScopeEntry
                                if (scopeEntry != null) {
                                    val owner = scopeEntry.owner
                                    owner?.invalidate(scopeEntry, null)
                                }
                            }
                        }
                        val block = RunnerBlock(third as ParentFrameClock?, fourth as RunnerAction?, null, 4)
                        // The job and observer handle are saved into fields before suspending,
                        // because the resume path reads them back from first and scope.
                        first = job
                        scope = handle
                        resumed = true
                        ScopeBuilders.coroutineScope(block, this)
                    } catch (e: Throwable) {
                        finishRunner(handle, job)
                        throw e
                    }
                    if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                } else {
                    handle = scope as ObserverHandle
                    job = first as Job
                    try {
                        ResultUtils.throwOnFailure(result)
                    } catch (e: Throwable) {
                        finishRunner(handle, job)
                        throw e
                    }
                }
                // Reached on both the direct and the resumed success path, so cleanup runs exactly
                // once there.
                finishRunner(handle, job)
                return kotlin.Unit
            }


            8 -> {
                if (resumed) {
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val coroutineScope = scope as CoroutineScope?
                    val pointerScope = first as PointerScope?
                    val block = GestureBlock(
                        coroutineScope,
                        second as GestureCallback?,
                        third as DragState?,
                        fourth as GestureTracker?,
                        null
                    )
                    resumed = true
                    // awaitGestures runs GestureBlock with the receiver scope, the callback, the
                    // drag state and the tracker. This branch returns Unit once it ends.
                    if (Extensions.awaitGestures(pointerScope, block, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return kotlin.Unit
            }

            else -> {
                // Scroll loop: it dispatches the current delta, stops when that delta is marked
                // final, and otherwise suspends to receive the next delta from the dispatcher's
                // channel and repeats.
                val axis = third as ScrollAxis
                val deltaRef = fourth as ValueRef
                val dispatcher = second as ScrollDispatcher
                var next: Any?
                var ref: ValueRef
                val scrollScope: ScrollingScope
                if (resumed) {
                    // On resume, scope and first hold the delta reference and the scrolling scope
                    // stored before suspending. The received value becomes next.
                    ref = scope as ValueRef
                    scrollScope = first as ScrollingScope
                    ResultUtils.throwOnFailure(result)
                    next = result
                } else {
                    ResultUtils.throwOnFailure(result)
                    scrollScope = first as ScrollingScope
                    // The delta's packed offset is reversed and reduced to a single axis value,
                    // then turned back into an offset by the dispatcher's own axis. That offset is
                    // scrolled and the consumed amount is dispatched reversed.
                    val value = axis.toAxisValue(axis.reverseOffset((deltaRef.value as ScrollDelta).offset))
                    val dispatchAxis = dispatcher.axis as ScrollAxis
                    dispatchAxis.dispatchOffset(
                        dispatchAxis.reverseOffset(scrollScope.scrollBy(1, dispatchAxis.toOffset(dispatchAxis.reverseValue(value))))
                    )
                    // A final delta ends the branch right after it is dispatched, without waiting
                    // for another.
                    if ((deltaRef.value as ScrollDelta).isFinal) {
                        return kotlin.Unit
                    }
                    val deltas = dispatcher.deltas
                    first = scrollScope
                    scope = deltaRef
                    resumed = true
                    // ReceiveBlock waits on the dispatcher's delta channel inside a child scope,
                    // and its result is the next delta.
                    next = ScopeBuilders.coroutineScope(ReceiveBlock(12, null, deltas), this)
                    if (next === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    ref = deltaRef
                }
                while (true) {
                    // The received delta replaces the current one. ref and deltaRef are the same
                    // reference once the branch has run.
                    ref.value = next
                    val delta = deltaRef.value as ScrollDelta
                    // The high 32 bits of the packed offset are read as the x float and the low 32
                    // bits as the y float. Each is added to its axis tracker with the delta's
                    // uptime.
                    val tracker = dispatcher.velocityTracker as VelocityPair
                    (tracker.x as AxisVelocity).addPoint(delta.uptime, Float.fromBits((delta.offset shr 32).toInt()))
                    (tracker.y as AxisVelocity).addPoint(delta.uptime, Float.fromBits((delta.offset and 0xFFFFFFFFL).toInt()))
                    // fold in a delta that is already waiting in the channel
                    val pending = ScrollDispatcher.pollNext(dispatcher.deltas)
                    if (pending != null) {
                        val pendingTracker = dispatcher.velocityTracker as VelocityPair
                        (pendingTracker.x as AxisVelocity).addPoint(pending.uptime, Float.fromBits((pending.offset shr 32).toInt()))
                        (pendingTracker.y as AxisVelocity).addPoint(pending.uptime, Float.fromBits((pending.offset and 0xFFFFFFFFL).toInt()))
                        // A delta already waiting in the channel is added to the velocity trackers
                        // and merged into the current one. Two quick moves are then scrolled in
                        // one call instead of two.
                        deltaRef.value = (deltaRef.value as ScrollDelta).merge(pending)
                    }
                    val value = axis.toAxisValue(axis.reverseOffset((deltaRef.value as ScrollDelta).offset))
                    val dispatchAxis = dispatcher.axis as ScrollAxis
                    dispatchAxis.dispatchOffset(
                        dispatchAxis.reverseOffset(scrollScope.scrollBy(1, dispatchAxis.toOffset(dispatchAxis.reverseValue(value))))
                    )
                    // The merged delta is checked for finality only after it has been scrolled.
                    if ((deltaRef.value as ScrollDelta).isFinal) {
                        return kotlin.Unit
                    }
                    val deltas = dispatcher.deltas
                    first = scrollScope
                    scope = deltaRef
                    resumed = true
                    // Before each receive, the same fields are refreshed so the resume path can
                    // restore them.
                    next = ScopeBuilders.coroutineScope(ReceiveBlock(12, null, deltas), this)
                    if (next === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    ref = deltaRef
                }
            }

        }
    }

    /**
     * Cleanup shared by every exit of branch 6 once the observer is registered: dispose the apply
     * observer, release the runner job and drop the recomposer's info from the running registry.
     */
    private fun finishRunner(handle: ObserverHandle, job: Job) {
        handle.dispose()
        val recomposer = second as Recomposer
        synchronized(recomposer.stateLock) {
            // runnerJob is cleared only when it still holds this job, so another runner's job is
            // never cleared here.
            if (recomposer.runnerJob === job) {
                recomposer.runnerJob = null
            }
            if (recomposer.deriveState() != null) {
                // The same consistency check as at startup, repeated under the lock after
                // releasing the job.
                RuntimeChecks.fail("called outside of runRecomposeAndApplyChanges")
            }
        }
        // The registry entry is removed after the state lock is released.
        RunningRegistry.remove(recomposer.info)
    }
}
