/*
 * Kinds of MultiTaskSuspendBlock (CoroutineTask3.kt) that nothing in the first commit constructs, on
 * target classes that exist nowhere (share, comments, paging, selection, lifecycle models...), and
 * kind 14, a Compose frame loop (library code); moved here verbatim, left out of the build. They stay out: each
 * is a hand-written suspend state machine over a target model that exists nowhere (of the named targets only
 * PagingState and ContentViewModel exist, and neither has the members read here: target/current, events), through
 * helpers that exist nowhere (ScrollOps, TextOps, EventTask, SuspendMarker); what each model holds can't be told.
 */
package unnamed

class CoroutineTask3UnreachableKinds(val kind: Byte, var target: Any?, var flag: Boolean) {
    fun create(value: Any?, completion: ContinuationHandle): ContinuationHandle {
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
            20 -> return MultiTaskSuspendBlock(20, completion, target as CleanupOwner)
            21 -> return MultiTaskSuspendBlock(21, completion, target as TextSelectionManager)
            22 -> return MultiTaskSuspendBlock(22, completion, target as SyncJob)
            23 -> return MultiTaskSuspendBlock(23, completion, target as FlowConsumer)
            else -> return MultiTaskSuspendBlock(25, completion, target as ContentViewModel)
        }
    }

    fun invoke(p1: Any?, p2: Any?, unit: Any?): Any? = when (kind.toInt()) {
            // Kind 2 expects a flow collector as receiver, although `create` does not keep it.
            2 -> return (create(p1 as FlowCollectorRef, p2 as ContinuationHandle) as MultiTaskSuspendBlock).invokeSuspend(unit)
        else -> null
    }

    fun invokeSuspend(result: Any?): Any? {
        val selector = kind
        var index = 2
        var outcome: Any? = UnitValue.instance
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
