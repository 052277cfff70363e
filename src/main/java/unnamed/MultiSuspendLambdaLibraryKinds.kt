/*
 * Library code that the original build merged into MultiSuspendLambda, moved here verbatim (its app kinds taken out:
 * 5 and 6 are built in MultiSuspendLambda; 3, 7, 8, 9 and 29/else are in MultiSuspendLambdaUnreachableKinds):
 * kotlinx.coroutines channel/flow forwarding (0, 1, 10, 12, 13, 25, 26), androidx-datastore's edit guard (2) and
 * state sync (4), Compose scrolling, fling and animation frames (11, 14, 23, 28), media playback UI state (15, 16),
 * event and text-classifier frames (17, 18), firebase-sessions' remote settings parse (19), a stream view model
 * (20), Room's pooled connection and transaction blocks (21, 22), a cache-flow collector (24) and a captured block
 * (27). Left out of the build: it needs those libraries' internals. create and the constructors are kept whole;
 * invokeSuspend throws for the kinds taken out.
 *
 * Runs one of thirty small suspending tasks, chosen by a kind number: stream collection, a
 * preferences edit guard, JSON loading for a screen, envelope ID lookup, magazine filtering and
 * lookup, channel forwarding, scrolling, flinging, animation and settings parsing. Each task is a
 * state machine over invokeSuspend. On first entry it sets started and then makes at most one
 * suspending call, returning COROUTINE_SUSPENDED if that call suspends. When the call completes,
 * invokeSuspend runs again with the result and takes the started branch. invoke first calls create
 * to build a fresh instance that holds the same captured values, so one template can be run many
 * times.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.textclassifier.TextClassifier
import android.widget.TextView
import com.flipboard.data.models.Magazine
import com.flipboard.networking.flap.data.FlapListResponse
import flipboard.activities.JsonExplorerActivity
import flipboard.app.R
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

/**
 * Several small suspend lambdas sharing one class; [kind] selects which body runs.
 * [started] marks that the body has already suspended once and is being resumed.
 */
class MultiSuspendLambdaLibraryKinds : BaseSuspendLambda, BinaryFunction {
    /**
     * Always set just before the suspending call, not after, because a resumption can re-enter
     * invokeSuspend before that call returns, and that re-entry must take the started branch.
     */
    @JvmField var started: Boolean = false
    @JvmField val kind: Byte
    /**
     * The second captured value. Kind 5 also reuses it to carry the mutex across suspension.
     */
    @JvmField var param: Any? = null
    /**
     * The first captured value, or the receiver passed to create for kinds 0, 12, 14, 19, 20, 22
     * and 29. Several kinds overwrite it to keep a local across a suspension (kinds 5, 6, 12) or
     * clear it before suspending (kinds 0, 29).
     */
    @JvmField var capturedValue: Any? = null

    /**
     * Sets kind, param and capturedValue together; only kinds 3 and 26 are built through this
     * overload.
     */
    constructor(kind: Byte, continuation: ResumableContinuation?, param: Any?, capturedValue: Any?, flag: Boolean) : super(2, continuation) {
        this.kind = kind
        this.param = param
        this.capturedValue = capturedValue
    }

    constructor(kind: Byte, continuation: ResumableContinuation?, param: Any?) : super(2, continuation) {
        this.kind = kind
        this.param = param
    }

    /**
     * Always produces kind 5 whatever arity is passed; kinds 5 and 6 use it as
     * MultiSuspendLambdaLibraryKinds(2, continuation) to get a kind-5 task.
     */
    constructor(arity: Int, continuation: ResumableContinuation?) : super(arity, continuation) {
        this.kind = 5
    }

    constructor(capturedValue: Any?, param: Any?, continuation: ResumableContinuation?, kind: Byte) : super(2, continuation) {
        this.kind = kind
        this.capturedValue = capturedValue
        this.param = param
    }

    /**
     * Builds the instance that actually runs, copying the captured values with casts for the kind.
     * The value argument is kept only for kinds 0, 12, 14, 19, 20, 22 and the default branch,
     * where it becomes capturedValue; every other kind ignores it. A failed cast surfaces here,
     * before any body runs.
     */
    override fun create(value: Any?, continuation: ResumableContinuation?): ResumableContinuation {
        when (kind.toInt()) {
            0 -> {
                val lambda = MultiSuspendLambdaLibraryKinds(0.toByte(), continuation, param as FlowSource)
                lambda.capturedValue = value
                return lambda
            }
            1 -> return MultiSuspendLambdaLibraryKinds(capturedValue as StreamHolder, param as ItemReceiver, continuation, 1.toByte())
            2 -> return MultiSuspendLambdaLibraryKinds(capturedValue as JavaDataStorage, param as SuspendBlock, continuation, 2.toByte())
            3 -> return MultiSuspendLambdaLibraryKinds(3.toByte(), continuation, param as JsonExplorerActivity, capturedValue, false)
            4 -> return MultiSuspendLambdaLibraryKinds(capturedValue as SyncTarget, param as SyncSource, continuation, 4.toByte())
            // Kind 5 captures nothing, so a bare template is enough.
            5 -> return MultiSuspendLambdaLibraryKinds(2, continuation)
            6 -> return MultiSuspendLambdaLibraryKinds(6.toByte(), continuation, param as EnvelopeResult)
            7 -> return MultiSuspendLambdaLibraryKinds(capturedValue as MagazinePickerViewModel, param as String, continuation, 7.toByte())
            8 -> return MultiSuspendLambdaLibraryKinds(capturedValue as MagazineRepository, param as String, continuation, 8.toByte())
            9 -> return MultiSuspendLambdaLibraryKinds(capturedValue as LinkHandlerHost, param as Uri, continuation, 9.toByte())
            10 -> return MultiSuspendLambdaLibraryKinds(capturedValue as ObservableState, param as ValueSink, continuation, 10.toByte())
            11 -> return MultiSuspendLambdaLibraryKinds(capturedValue as ScrollableHolder, param as BinaryFunction, continuation, 11.toByte())
            12 -> {
                val lambda = MultiSuspendLambdaLibraryKinds(12.toByte(), continuation, param as ResultChannel)
                lambda.capturedValue = value
                return lambda
            }
            13 -> return MultiSuspendLambdaLibraryKinds(capturedValue as MutableObservableState, param as StateListener, continuation, 13.toByte())
            14 -> {
                val lambda = MultiSuspendLambdaLibraryKinds(14.toByte(), continuation, param as StateController)
                lambda.capturedValue = value
                return lambda
            }
            15 -> return MultiSuspendLambdaLibraryKinds(capturedValue as PlaybackModel, param as SendScope, continuation, 15.toByte())
            16 -> return MultiSuspendLambdaLibraryKinds(capturedValue as PlaybackModel, param as ResultChannel, continuation, 16.toByte())
            17 -> return MultiSuspendLambdaLibraryKinds(capturedValue as BinaryFunction, param as EventScope, continuation, 17.toByte())
            18 -> return MultiSuspendLambdaLibraryKinds(capturedValue as TextClassifier?, param as BinaryFunction, continuation, 18.toByte())
            19 -> {
                val lambda = MultiSuspendLambdaLibraryKinds(19.toByte(), continuation, param as RemoteSettings)
                lambda.capturedValue = value
                return lambda
            }
            20 -> {
                val lambda = MultiSuspendLambdaLibraryKinds(20.toByte(), continuation, param as StreamViewModel)
                lambda.capturedValue = value
                return lambda
            }
            21 -> return MultiSuspendLambdaLibraryKinds(capturedValue as AppDatabase, param as Array<String>, continuation, 21.toByte())
            22 -> {
                val lambda = MultiSuspendLambdaLibraryKinds(22.toByte(), continuation, param as SuspendBlock)
                lambda.capturedValue = value
                return lambda
            }
            23 -> return MultiSuspendLambdaLibraryKinds(capturedValue as FlingRequest, param as ScrollNode, continuation, 23.toByte())
            24 -> return MultiSuspendLambdaLibraryKinds(capturedValue as MagazineRepository, param as CacheRequest, continuation, 24.toByte())
            25 -> return MultiSuspendLambdaLibraryKinds(capturedValue as ResultChannel, param as BinaryFunction, continuation, 25.toByte())
            26 -> return MultiSuspendLambdaLibraryKinds(26.toByte(), continuation, param as FlowSource, capturedValue as OutputChannel, false)
            27 -> return MultiSuspendLambdaLibraryKinds(capturedValue as BinaryFunction, param as String, continuation, 27.toByte())
            28 -> return MultiSuspendLambdaLibraryKinds(capturedValue as AnimationHolder, param as SpecConfig, continuation, 28.toByte())
            else -> {
                // Reached for kind 29 and for any kind outside 0 to 28, so such a kind is treated
                // as 29 and param must then be an IntentHandler.
                val lambda = MultiSuspendLambdaLibraryKinds(29.toByte(), continuation, param as IntentHandler)
                lambda.capturedValue = value
                return lambda
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Unit is passed as the first result, so the initial throwOnFailure in each body sees a
        // success.
        return (create(p1, p2 as ResumableContinuation?) as MultiSuspendLambdaLibraryKinds).invokeSuspend(UnitValue.INSTANCE)
    }

    /**
     * Entered once per step. With started false, a body does its setup and makes its one
     * suspending call. With started true, a body treats result as that call's outcome and
     * throwOnFailure rethrows a failed outcome.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        when (kind.toInt()) {
            0 -> {
                val scope = capturedValue as ChannelScope?
                if (started) {
                    // Resumed: the collection has finished, so the only work left is to surface a
                    // failure.
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val flow = param as FlowSource
                    val forwarder = ChannelForwarder(scope, 2.toByte())
                    // Cleared before suspending because the scope is already held by the
                    // forwarder.
                    capturedValue = null
                    started = true
                    // A result other than the suspension marker means collect finished at once, so
                    // control falls through to the same Unit return that a resumption reaches.
                    if (flow.collect(forwarder, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            1 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val list = ArrayList<Any?>()
                    val stream = (capturedValue as StreamHolder).stream
                    // Items are gathered into the new list through the receiver; the list is not
                    // read again in this body.
                    val collector = MultiCollector(list, param as ItemReceiver, 3.toByte())
                    started = true
                    if (SharedStream.collectInto(stream, collector, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            // Wraps a data-store update with the inEdit flag so that a nested edit is rejected
            // instead of deadlocking. The flag is set to true before updateData and reset to false
            // on every exit: success, a failure before suspension, a failed resumption and a
            // failed cast of the result.
            2 -> {
                val storage = capturedValue as JavaDataStorage
                val inEdit = storage.inEdit
                var updated: Any? = null
                if (started) {
                    try {
                        ResultChecks.throwOnFailure(result)
                        updated = result
                    } catch (e: Throwable) {
                        inEdit.set(false)
                        throw e
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val current = inEdit.get()
                    val editing = true
                    // If an edit is already running, the nested call fails with the message below
                    // before the flag or the store is touched.
                    if (RuntimeChecks.areEqual(current, editing)) {
                        Errors.illegalState("Don't call JavaDataStorage.edit() from within an existing edit() callback.\nThis causes deadlocks, and is generally indicative of a code smell.\nInstead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. ")
                        return null
                    }
                    inEdit.set(editing)
                    try {
                        val dataStore = storage.dataStore
                        val transform = EditTransform(param as SuspendBlock, null)
                        // started is set inside the try so that a throw from updateData still
                        // resets the flag.
                        started = true
                        updated = dataStore.updateData(UpdateBlock(transform, null, 1.toByte()), this)
                        if (updated === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        inEdit.set(false)
                        throw e
                    }
                }
                var preferences: Any? = null
                try {
                    // The cast sits in its own try so that a wrong result type also clears inEdit
                    // before it propagates.
                    preferences = updated as PreferencesSnapshot?
                } catch (e: Throwable) {
                    inEdit.set(false)
                    throw e
                }
                inEdit.set(false)
                return preferences
            }
            // Hands the target and source to StateSync.run and waits for it to end.
            4 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val target = capturedValue as SyncTarget
                    val source = param as SyncSource
                    started = true
                    if (StateSync.run(target, source, this) === suspended) {
                        return suspended
                    }
                }
                Failures.nothingValue()
                return null
            }
            10 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val state: FlowSource = capturedValue as ObservableState
                    // Values from the observable state are passed to the sink through the
                    // collector.
                    val collector = ValueCollector(param as ValueSink, 5.toByte())
                    started = true
                    if (state.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                Failures.nothingValue()
                return null
            }
            11 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // Runs the block as a scroll with UserInput priority, through the holder's
                    // ScrollingLogic.
                    val logic = (capturedValue as ScrollableHolder).scrollState as ScrollingLogic
                    val priority = ScrollPriority.UserInput
                    val block = param as BinaryFunction
                    started = true
                    if (logic.scroll(priority, block, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            // Waits for one value from the channel while a helper job runs in the captured scope,
            // and cancels that job on every exit. The job is started before receiving and stored
            // in capturedValue across the suspension. It is cancelled after a value arrives and
            // when receive throws or resumes with a failure.
            12 -> {
                val job: JobHandle
                var received: Any? = null
                if (started) {
                    job = capturedValue as JobHandle
                    try {
                        ResultChecks.throwOnFailure(result)
                        received = result
                    } catch (e: Throwable) {
                        job.cancel(null)
                        throw e
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    // Launched in the receiver scope passed to create, before capturedValue is
                    // overwritten with the job.
                    job = CoroutineBuilders.launch(capturedValue as Scope, null, null, TaskBlock(2, null), 3)
                    try {
                        val channel = param as ResultChannel
                        capturedValue = job
                        started = true
                        received = channel.receive(this)
                    } catch (e: Throwable) {
                        job.cancel(null)
                        throw e
                    }
                    if (received === suspended) {
                        return suspended
                    }
                }
                // Reached after both an immediate and a resumed receive, so the helper job never
                // outlives the value.
                job.cancel(null)
                return received
            }
            13 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val state = capturedValue as MutableObservableState
                    // State changes go to the listener through the collector.
                    val collector = ValueCollector(param as StateListener, 6.toByte())
                    started = true
                    if (state.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                Failures.nothingValue()
                return null
            }
            14 -> {
                // Builds a flow pipeline and sends its values into the captured scope. The
                // pipeline filters the source updates, maps them with the controller, drops
                // consecutive duplicates, and then combines them through the zip block. Nothing
                // runs until collect is called at the end; the objects before that only describe
                // the pipeline.
                val controller = param as StateController
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = capturedValue as SendScope
                    val updates = controller.source.updates as FlowWrapper
                    val filter = FilterBlock(2, null)
                    val transformed = TransformedFlow(filter, updates)
                    val mapper = StateMapper(controller, null)
                    val operation = FlowOperation(transformed, mapper, null, 3.toByte())
                    val wrapped = FlowWrapper(operation, 6.toByte())
                    // distinct sits after the mapping, so repeated values are removed after
                    // mapping and before the combine.
                    val distinct: FlowSource = FlowAdapters.distinct(FlowWrapper(wrapped, 5.toByte()))
                    val zipper = ZipBlock(1.toByte(), null, controller)
                    val combined: FlowSource = FlowFactory.create(CombineOperation(distinct, zipper, null, 1.toByte()))
                    val collector = SendingCollector(scope, 0.toByte())
                    started = true
                    if (combined.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            15 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // The UI state is turned into a flow, and each value is forwarded to the send
                    // scope.
                    val states = FlowAdapters.fromState((capturedValue as PlaybackModel).uiState)
                    val collector = ValueCollector(param as SendScope, 7.toByte())
                    started = true
                    if (states.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            16 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // Each command is forwarded into the result channel.
                    val commands = (capturedValue as PlaybackModel).commands
                    val collector = ValueCollector(param as ResultChannel, 8.toByte())
                    started = true
                    if (commands.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            // Calls the captured block with the event scope and returns its result directly, which
            // may be the suspension marker. On resumption the block's final result is returned as
            // is.
            17 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    return result
                }
                ResultChecks.throwOnFailure(result)
                val block = capturedValue as BinaryFunction
                val scope = param as EventScope
                started = true
                return block.invoke(scope, this)
            }
            18 -> {
                var value: Any? = null
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    value = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    // A null classifier skips the block, and the result is null without
                    // suspending.
                    val classifier = capturedValue as TextClassifier?
                    if (classifier != null) {
                        val block = param as BinaryFunction
                        started = true
                        value = block.invoke(classifier, this)
                    }
                }
                return value
            }
            // Parses remotely fetched settings into SessionConfigs and stores them in the settings
            // cache. Only the app_quality object is read; fields that are missing stay null. A
            // JSONException is logged and leaves the fields already read in place. For example,
            // {"app_quality":{"sampling_rate":0.5}} gives samplingRate 0.5, the other values null,
            // and the default cache duration.
            19 -> {
                val remoteSettings = param as RemoteSettings
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val settings = capturedValue as JSONObject
                    Log.d("FirebaseSessions", "Fetched settings: " + settings)
                    var sessionsEnabled: Boolean? = null
                    var samplingRate: Double? = null
                    var sessionTimeout: Int? = null
                    var cacheDuration: Int? = null
                    if (settings.has("app_quality")) {
                        val appQuality = settings.get("app_quality") as JSONObject
                        try {
                            // Fields are read in order, so an exception partway through keeps the
                            // earlier values and leaves the later ones null.
                            sessionsEnabled = if (appQuality.has("sessions_enabled")) appQuality.get("sessions_enabled") as Boolean else null
                            samplingRate = if (appQuality.has("sampling_rate")) (appQuality.get("sampling_rate") as Number).toDouble() else null
                            sessionTimeout = if (appQuality.has("session_timeout_seconds")) appQuality.get("session_timeout_seconds") as Int else null
                            if (appQuality.has("cache_duration")) {
                                cacheDuration = appQuality.get("cache_duration") as Int
                            }
                        } catch (e: JSONException) {
                            Log.e("FirebaseSessions", "Error parsing the configs remotely fetched: ", e)
                        }
                    }
                    val cache = remoteSettings.settingsCache
                    // Falls back to RemoteSettings.DEFAULT_CACHE_DURATION when the settings have
                    // no cache_duration.
                    val duration = if (cacheDuration != null) cacheDuration else RemoteSettings.DEFAULT_CACHE_DURATION
                    // The fetch time is recorded with the configs, together with the cache
                    // duration.
                    val fetchedAt = SessionClock.currentTime().millis
                    val configs = SessionConfigs(sessionsEnabled, samplingRate, sessionTimeout, duration, fetchedAt)
                    started = true
                    if (cache.updateConfigs(configs, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            20 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = capturedValue as Scope
                    val viewModel = param as StreamViewModel
                    val stream = viewModel.stateHolder.stream
                    // Values from the view model's shared stream are collected into a collector
                    // built from the view model and the receiver scope.
                    val collector = MultiCollector(viewModel, scope, 8.toByte())
                    started = true
                    if (SharedStream.collectInto(stream, collector, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            21 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val database = capturedValue as AppDatabase
                    val manager = database.connectionManager
                    // The captured string array goes to QueryBlock, which runs on a pooled
                    // connection obtained with the flag false.
                    val block = QueryBlock(database, param as Array<String>, null, 11.toByte())
                    started = true
                    if ((manager.pool as ConnectionPool).useConnection(false, block, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            22 -> {
                var value: Any? = null
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    value = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    // The block runs only inside a transaction: the receiver scope's context must
                    // hold TransactionContextElement. Otherwise Errors.illegalState is called and
                    // the block never runs.
                    if ((capturedValue as Scope).context().element(TransactionContextElement.Key) != null) {
                        val block = param as SuspendBlock
                        started = true
                        value = block.invoke(this)
                    } else {
                        Errors.illegalState("Expected a TransactionElement in the CoroutineContext but none was found.")
                    }
                }
                return value
            }
            23 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val request = capturedValue as FlingRequest
                    // Reversed requests negate the velocity; for example, a velocity v with
                    // reversed set is flung as v * -1.
                    val direction = if (request.reversed) -1.0f else 1.0f
                    val logic = (param as ScrollNode).scrollingLogic
                    val velocity = VelocityMath.times(request.velocity, direction)
                    started = true
                    // The fling runs through the node's scrolling logic, with false passed as its
                    // second argument.
                    if (logic.fling(velocity, false, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            24 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val cache = (capturedValue as MagazineRepository).cache
                    val request = param as CacheRequest
                    // Reads the cache through CacheFlow for the request and hands each value to
                    // the TaskBlock built from the same request.
                    val source = CacheFlow(cache, request, 3.toByte())
                    val block = TaskBlock(17.toByte(), null, request)
                    started = true
                    if (FlowUtils.collectWith(source, block, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            // Runs the block inside coroutineScope and then closes the channel. Any failure is
            // reported with channel.fail instead of being rethrown: a failure while setting up, a
            // failed resumption or a failure in close. The body therefore always returns Unit.
            25 -> {
                val channel = capturedValue as ResultChannel
                if (started) {
                    try {
                        ResultChecks.throwOnFailure(result)
                    } catch (e: Throwable) {
                        channel.fail(false, e)
                        return UnitValue.INSTANCE
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    try {
                        val block = ScopedBlock(channel, param as BinaryFunction, null, 10.toByte())
                        started = true
                        if (Scopes.coroutineScope(block, this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        channel.fail(false, e)
                        return UnitValue.INSTANCE
                    }
                }
                // close runs only after the block has finished, whether it finished at once or
                // after a resumption.
                try {
                    channel.close(null)
                    return UnitValue.INSTANCE
                } catch (e: Throwable) {
                    channel.fail(false, e)
                }
                return UnitValue.INSTANCE
            }
            26 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val flow = param as FlowSource
                    // Every value from the flow is written to the captured output channel through
                    // the collector.
                    val collector = ChannelCollector(capturedValue as OutputChannel, 1.toByte())
                    started = true
                    if (flow.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            27 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    return result
                }
                ResultChecks.throwOnFailure(result)
                val block = capturedValue as BinaryFunction
                val text = param as String
                started = true
                // Same pattern as kind 17: the block's result, including the suspension marker,
                // goes straight back to the caller.
                return block.invoke(text, this)
            }
            28 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val animation = (capturedValue as AnimationHolder).animatable as FloatAnimation
                    val spec = param as SpecConfig
                    started = true
                    // Animates the holder's float value to 0 with the given spec and resumes when
                    // the animation ends.
                    if (FloatAnimation.animateTo(animation, 0.0f, spec, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
