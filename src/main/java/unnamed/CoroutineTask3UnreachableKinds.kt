/*
 * Kinds of MultiTaskSuspendBlock (CoroutineTask3.kt) left out of the build, verbatim (the other app kinds are back
 * in the class; the library kinds 14 and 21 stand in CoroutineTask3LibraryKinds.kt). Each but 8 runs a block whose
 * body the first commit doesn't hold (a separately compiled lambda named only here), so what it runs is known nowhere:
 * Kind 1: the share request ShareRequestTask kind 0 (its repository call and answer are named nowhere), over ShareModel.
 * Kind 3: the collector RefCollector kind 2 (three ValueRefs and the model) of ScreenModel's store flow.
 * Kind 8: reads a preferences DataStore whole (Preferences.asMap()); androidx datastore-preferences-core, which holds
 *   Preferences, is only a runtime dependency of the build (pom.xml), so it can't compile as the build stands.
 * Kind 9: AnimationSpecs.create(1, 0.5f), an obfuscated animation-spec call with no public form to name, and the frame
 *   block EndListener kind 14.
 * Kind 13: ChannelTask kind 12 over ChannelOwner's channel, run in a coroutine scope.
 * Kind 15: ScreenTask kind 2, the body run while LifecycleScreen is STARTED (LifecycleTask 13 is lifecycle's
 *   repeatOnLifecycle).
 * Kind 20: ScopedTask kind 2 for CleanupOwner, run in a coroutine scope.
 * Kind 23: the collector StateCollector kind 4 (over a CollectorState) of FlowConsumer's store flow.
 * Default (25): EventTask kind 3, each event of a ContentViewModel's events (the tree's ContentViewModel, the flips
 *   list, has no events stream).
 */
package unnamed

class CoroutineTask3UnreachableKinds(val kind: Byte, var target: Any?, var flag: Boolean) {
    fun create(value: Any?, completion: ContinuationHandle): ContinuationHandle {
        when (kind.toInt()) {
            1 -> return MultiTaskSuspendBlock(1, completion, target as ShareModel)
            3 -> return MultiTaskSuspendBlock(3, completion, target as ScreenModel)
            8 -> return MultiTaskSuspendBlock(8, completion, target as PreferenceStoreOwner)
            9 -> return MultiTaskSuspendBlock(9, completion, target as AnimatedHolder)
            13 -> return MultiTaskSuspendBlock(13, completion, target as ChannelOwner)
            15 -> return MultiTaskSuspendBlock(15, completion, target as LifecycleScreen)
            20 -> return MultiTaskSuspendBlock(20, completion, target as CleanupOwner)
            23 -> return MultiTaskSuspendBlock(23, completion, target as FlowConsumer)
            else -> return MultiTaskSuspendBlock(25, completion, target as ContentViewModel)
        }
    }

    fun invokeSuspend(result: Any?): Any? {
        val selector = kind
        var index = 2
        var outcome: Any? = UnitValue.instance
        var sectionLinked: SectionLinked? = null
        var selectedText: RichText? = null
        var value: Any? = null
        when (selector.toInt()) {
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
                    // A missing session moves `uiState` from loading to the error state and
                    // returns unit.
                    val session = model.session ?: run {
                        model.uiState.updateState(null, ErrorState.instance)
                        return outcome
                    }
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
