/*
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
class MultiSuspendLambda : BaseSuspendLambda, BinaryFunction {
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
     * MultiSuspendLambda(2, continuation) to get a kind-5 task.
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
                val lambda = MultiSuspendLambda(0.toByte(), continuation, param as FlowSource)
                lambda.capturedValue = value
                return lambda
            }
            1 -> return MultiSuspendLambda(capturedValue as StreamHolder, param as ItemReceiver, continuation, 1.toByte())
            2 -> return MultiSuspendLambda(capturedValue as JavaDataStorage, param as SuspendBlock, continuation, 2.toByte())
            3 -> return MultiSuspendLambda(3.toByte(), continuation, param as JsonExplorerActivity, capturedValue, false)
            4 -> return MultiSuspendLambda(capturedValue as SyncTarget, param as SyncSource, continuation, 4.toByte())
            // Kind 5 captures nothing, so a bare template is enough.
            5 -> return MultiSuspendLambda(2, continuation)
            6 -> return MultiSuspendLambda(6.toByte(), continuation, param as EnvelopeResult)
            7 -> return MultiSuspendLambda(capturedValue as MagazinePickerViewModel, param as String, continuation, 7.toByte())
            8 -> return MultiSuspendLambda(capturedValue as MagazineRepository, param as String, continuation, 8.toByte())
            9 -> return MultiSuspendLambda(capturedValue as LinkHandlerHost, param as Uri, continuation, 9.toByte())
            10 -> return MultiSuspendLambda(capturedValue as ObservableState, param as ValueSink, continuation, 10.toByte())
            11 -> return MultiSuspendLambda(capturedValue as ScrollableHolder, param as BinaryFunction, continuation, 11.toByte())
            12 -> {
                val lambda = MultiSuspendLambda(12.toByte(), continuation, param as ResultChannel)
                lambda.capturedValue = value
                return lambda
            }
            13 -> return MultiSuspendLambda(capturedValue as MutableObservableState, param as StateListener, continuation, 13.toByte())
            14 -> {
                val lambda = MultiSuspendLambda(14.toByte(), continuation, param as StateController)
                lambda.capturedValue = value
                return lambda
            }
            15 -> return MultiSuspendLambda(capturedValue as PlaybackModel, param as SendScope, continuation, 15.toByte())
            16 -> return MultiSuspendLambda(capturedValue as PlaybackModel, param as ResultChannel, continuation, 16.toByte())
            17 -> return MultiSuspendLambda(capturedValue as BinaryFunction, param as EventScope, continuation, 17.toByte())
            18 -> return MultiSuspendLambda(capturedValue as TextClassifier?, param as BinaryFunction, continuation, 18.toByte())
            19 -> {
                val lambda = MultiSuspendLambda(19.toByte(), continuation, param as RemoteSettings)
                lambda.capturedValue = value
                return lambda
            }
            20 -> {
                val lambda = MultiSuspendLambda(20.toByte(), continuation, param as StreamViewModel)
                lambda.capturedValue = value
                return lambda
            }
            21 -> return MultiSuspendLambda(capturedValue as AppDatabase, param as Array<String>, continuation, 21.toByte())
            22 -> {
                val lambda = MultiSuspendLambda(22.toByte(), continuation, param as SuspendBlock)
                lambda.capturedValue = value
                return lambda
            }
            23 -> return MultiSuspendLambda(capturedValue as FlingRequest, param as ScrollNode, continuation, 23.toByte())
            24 -> return MultiSuspendLambda(capturedValue as MagazineRepository, param as CacheRequest, continuation, 24.toByte())
            25 -> return MultiSuspendLambda(capturedValue as ResultChannel, param as BinaryFunction, continuation, 25.toByte())
            26 -> return MultiSuspendLambda(26.toByte(), continuation, param as FlowSource, capturedValue as OutputChannel, false)
            27 -> return MultiSuspendLambda(capturedValue as BinaryFunction, param as String, continuation, 27.toByte())
            28 -> return MultiSuspendLambda(capturedValue as AnimationHolder, param as SpecConfig, continuation, 28.toByte())
            else -> {
                // Reached for kind 29 and for any kind outside 0 to 28, so such a kind is treated
                // as 29 and param must then be an IntentHandler.
                val lambda = MultiSuspendLambda(29.toByte(), continuation, param as IntentHandler)
                lambda.capturedValue = value
                return lambda
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Unit is passed as the first result, so the initial throwOnFailure in each body sees a
        // success.
        return (create(p1, p2 as ResumableContinuation?) as MultiSuspendLambda).invokeSuspend(UnitValue.INSTANCE)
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
            // Loads JSON text off the main thread and shows it. The values 8 and 0 are View.GONE
            // and View.VISIBLE, so the content is hidden and the spinner shown while LoadJsonTask
            // runs on the IO dispatcher with the captured value.
            3 -> {
                val activity = param as JsonExplorerActivity
                val loaded: Any?
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    loaded = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    // contentReady is set false before loading and loadCompleted is set true
                    // after; a caller can compare the two flags.
                    activity.contentReady = false
                    activity.contentContainer().setVisibility(8)
                    activity.loadingIndicator().setVisibility(0)
                    val task = LoadJsonTask(null, capturedValue)
                    started = true
                    loaded = CoroutineBuilders.withContext(IoDispatcher.INSTANCE, task, this)
                    if (loaded === suspended) {
                        return suspended
                    }
                }
                var text = loaded as String?
                val view: TextView = activity.jsonTextView()
                // A null load result falls back to the localized failure message, so the view
                // always gets text and the spinner is always hidden.
                if (text == null) {
                    text = activity.getString(R.string.json_explorer_json_loading_failed)
                }
                view.setText(text)
                activity.loadingIndicator().setVisibility(8)
                activity.loadCompleted = true
                return UnitValue.INSTANCE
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
            // Produces an envelope ID string, or null when any privacy or eligibility gate fails.
            // The gates are checked in order: a config switch, the running package name, GDPR,
            // then US sale opt-out. The account email is then normalized and the envelope fetch
            // runs under EnvelopeManager.lock. The email and the lock are stored in capturedValue
            // and param so that they survive the suspension in lock().
            5 -> {
                val email: String?
                val lock: AsyncMutex
                if (started) {
                    // Resumed after lock() suspended: the lock is held, and the locals come back
                    // from the fields they were stored in before suspending.
                    lock = param as AsyncMutex
                    email = capturedValue as String?
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    if (AppConfig.get().getDisableLiveRampUnifiedId()) {
                        val log = EnvelopeManager.log
                        if (DebugLog.enabled) {
                            Log.d(log.tag, "[getEnvelopeId] DisableLiveRampUnifiedId = true, returning empty envelope ID")
                        }
                        return null
                    }
                    val app = AppSessionManager.instance
                    // Compares the application's package name with a fixed string; any other
                    // package gets a null envelope ID.
                    if (!RuntimeChecks.areEqual(app.appContext.getPackageName(), "flipboard.app")) {
                        val log = EnvelopeManager.log
                        if (DebugLog.enabled) {
                            Log.d(log.tag, "[getEnvelopeId] not running as flipboard.app, returning empty envelope ID")
                        }
                        return null
                    }
                    if (PrivacyConsent.gdprApplies()) {
                        val log = EnvelopeManager.log
                        if (DebugLog.enabled) {
                            Log.d(log.tag, "[getEnvelopeId] GDPR applies, returning empty envelope ID")
                        }
                        return null
                    }
                    if (PrivacyConsent.usSaleOptOut()) {
                        val log = EnvelopeManager.log
                        if (DebugLog.enabled) {
                            Log.d(log.tag, "[getEnvelopeId] US sale opt-out, returning empty envelope ID")
                        }
                        return null
                    }
                    val account = Accounts.find(AppSessionManager.instance, "flipboard")
                    // No stored account, or an account without an email, leaves accountEmail null
                    // and ends in the early return below.
                    val accountEmail: String? = if (account != null) account.profile.getEmail() else null
                    var normalized: String? = null
                    if (accountEmail != null) {
                        normalized = StringOps.trim(accountEmail).toString().lowercase(Locale.ROOT)
                        val pattern = EmailPatterns.PATTERN
                        val match = pattern.matchEntire(normalized)
                        if (match != null) {
                            // Strip dots from the local part when both local part and domain are present
                            var holder: MatchHolder? = MatchHolder(match, 13.toByte())
                            val localPart = (match.groupValues() as GroupList).get(1) as String
                            val domain = (match.groupValues() as GroupList).get(2) as String
                            // When either captured group is blank, holder is cleared and the
                            // trimmed, lowercased email is used unchanged. The same happens when
                            // the pattern does not match at all.
                            if (StringOps.isBlank(localPart) || StringOps.isBlank(domain)) {
                                holder = null
                            }
                            if (holder != null) {
                                val heldMatch = holder.value as TextMatch
                                val heldLocalPart = (heldMatch.groupValues() as GroupList).get(1) as String
                                val heldDomain = (heldMatch.groupValues() as GroupList).get(2) as String
                                // The result is group 1 with every "." removed, followed directly
                                // by group 2; for example, group 1 "a.b" gives "ab" followed by
                                // group 2.
                                normalized = StringConcat.concat(StringReplace.replace(heldLocalPart, ".", ""), heldDomain)
                            }
                        }
                    }
                    // normalized is null only when there was no account email; a nonmatching email
                    // still goes on to the fetch.
                    if (normalized == null) {
                        val log = EnvelopeManager.log
                        if (DebugLog.enabled) {
                            Log.d(log.tag, "[getEnvelopeId] no email or anonymous user, returning empty envelope ID")
                        }
                        return null
                    }
                    // The fields are written before started and before lock(), because a
                    // resumption reads them back in the started branch.
                    lock = EnvelopeManager.lock
                    capturedValue = normalized
                    param = lock
                    started = true
                    if (lock.lock(this) === suspended) {
                        return suspended
                    }
                    email = normalized
                }
                val envelope: Any?
                try {
                    // Opt-out is checked again after the lock is acquired, because consent may
                    // change while waiting. It is checked once more before the fetch, and each
                    // positive check clears any cached envelope.
                    if (PrivacyConsent.usSaleOptOut()) {
                        val log = EnvelopeManager.log
                        if (DebugLog.enabled) {
                            Log.d(log.tag, "[getEnvelopeId] US sale opt-out while awaiting the lock, discarding")
                        }
                        EnvelopeManager.INSTANCE.clearEnvelope()
                        envelope = null
                    } else {
                        val manager = EnvelopeManager.INSTANCE
                        // If the email stored for the cached envelope differs from the current
                        // one, the cache is cleared before the new email is recorded, so an
                        // envelope is not reused across accounts.
                        if (!RuntimeChecks.areEqual(EnvelopeManager.storedEmail.read(manager, EnvelopeManager.properties[0]) as String?, email)) {
                            val log = EnvelopeManager.log
                            if (DebugLog.enabled) {
                                Log.d(log.tag, "[getEnvelopeId] account changed, discarding cached envelope")
                            }
                            manager.clearEnvelope()
                        }
                        manager.setEmail(email)
                        if (!PrivacyConsent.usSaleOptOut()) {
                            envelope = manager.fetchEnvelope()
                        } else {
                            val log = EnvelopeManager.log
                            if (DebugLog.enabled) {
                                Log.d(log.tag, "[getEnvelopeId] US sale opt-out during the fetch, discarding")
                            }
                            manager.clearEnvelope()
                            envelope = null
                        }
                    }
                } finally {
                    // Unlocks on every path, including a throw from the fetch or the clears.
                    lock.unlock(null)
                }
                return envelope
            }
            // Runs the kind-5 task on the IO dispatcher and passes its answer to the callback,
            // with "" standing for null. The callback is kept in capturedValue while suspended
            // because the param local is rebuilt on resumption.
            6 -> {
                val callback = param as EnvelopeResult
                val target: EnvelopeResult
                val envelope: Any?
                if (started) {
                    target = capturedValue as EnvelopeResult
                    ResultChecks.throwOnFailure(result)
                    envelope = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    capturedValue = callback
                    started = true
                    envelope = CoroutineBuilders.withContext(IoDispatcher.INSTANCE, MultiSuspendLambda(2, null), this)
                    if (envelope === suspended) {
                        return suspended
                    }
                    target = callback
                }
                val envelopeId = envelope as String?
                target.complete(if (envelopeId != null) envelopeId else "")
                // finish is called after complete on both the immediate and the resumed path.
                callback.finish()
                return UnitValue.INSTANCE
            }
            // Rebuilds the magazine list shown in the picker and emits it. Other magazines come
            // first and own magazines follow. The current magazine is dropped unless
            // includeCurrent is set, the list is narrowed by title against the query, and it is
            // sorted by the chosen order. For example, the query "tech" with A_TO_Z keeps only the
            // titles that StringOps.contains matches and sorts them with comparator variant 26.
            7 -> {
                val query = param as String
                val model = capturedValue as MagazinePickerViewModel
                if (!started) {
                    ResultChecks.throwOnFailure(result)
                    val ownMagazines = model.ownMagazines.invoke() as Collection<*>
                    val all = CollectionOps.plus(model.otherMagazines.invoke() as Iterable<*>, ownMagazines)
                    val visible: List<*>
                    if (!model.includeCurrent) {
                        val filtered = ArrayList<Any?>()
                        visible = filtered
                        for (item in all) {
                            // Entries are compared by remoteId, so every entry whose remoteId
                            // equals currentMagazineId is removed.
                            if (!RuntimeChecks.areEqual((item as Magazine).remoteId, model.currentMagazineId)) {
                                filtered.add(item)
                            }
                        }
                    } else {
                        visible = CollectionOps.toList(all)
                    }
                    var matching: List<*>
                    // An empty query keeps every visible magazine.
                    if (query.length > 0) {
                        val filtered = ArrayList<Any?>()
                        matching = filtered
                        val iterator = visible.iterator()
                        while (iterator.hasNext()) {
                            val item = iterator.next()
                            if (StringOps.contains((item as Magazine).title, query, true)) {
                                filtered.add(item)
                            }
                        }
                    } else {
                        matching = CollectionOps.toList(visible)
                    }
                    when (model.sortOrder.getValue() as MagazineSortOrder) {
                        MagazineSortOrder.MOST_RECENT -> matching = CollectionOps.sortWith(MagazineComparator(27.toByte()), matching)
                        MagazineSortOrder.A_TO_Z -> matching = CollectionOps.sortWith(MagazineComparator(26.toByte()), matching)
                        MagazineSortOrder.Z_TO_A -> matching = CollectionOps.sortWith(MagazineComparator(28.toByte()), matching)
                        // MY_ORDER applies no sort, so the list keeps the combined order: other
                        // magazines first, then own magazines.
                        MagazineSortOrder.MY_ORDER -> {
                        }
                        else -> {
                            WhenErrors.noBranchMatched()
                            return null
                        }
                    }
                    val filteredMagazines = model.filteredMagazines
                    started = true
                    // The result of emit is not compared with the suspension marker; this body
                    // returns Unit right away, and a later resumption only checks for failure.
                    filteredMagazines.emit(matching, this)
                    return UnitValue.INSTANCE
                }
                ResultChecks.throwOnFailure(result)
                return UnitValue.INSTANCE
            }
            // Answers whether the fetched magazine list contains the id in param. A failed fetch
            // makes valueOrNull return null, so the answer is false rather than an exception.
            8 -> {
                val response: Any?
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    response = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val api = (capturedValue as MagazineRepository).api
                    started = true
                    response = api.fetchMagazines(this)
                    if (response === suspended) {
                        return suspended
                    }
                }
                var contains = false
                val listResponse = ApiResults.valueOrNull(response as ApiResult?) as FlapListResponse?
                if (listResponse != null) {
                    val magazineId = param as String
                    val magazines = listResponse.data.items
                    // The capacity is the collection size when StringOps can tell it, otherwise
                    // 10; it only presizes the list.
                    val ids = ArrayList<Any?>(CollectionSizes.sizeOrDefault(magazines, 10))
                    for (magazine in magazines as Iterable<Magazine>) {
                        ids.add(magazine.remoteId)
                    }
                    // Matches by remoteId with equals, so one match is enough; an empty list gives
                    // false.
                    contains = ids.contains(magazineId)
                }
                return contains
            }
            9 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // Opens the captured Uri through the host's opener and waits for it to finish.
                    val opener = (capturedValue as LinkHandlerHost).opener
                    val uri = param as Uri
                    started = true
                    if (opener.open(uri, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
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
                            samplingRate = if (appQuality.has("sampling_rate")) appQuality.get("sampling_rate") as Double else null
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
            else -> {
                // Runs the intent handler with the captured intent on the main dispatcher. The
                // intent is read into a local and capturedValue is cleared before suspending, so
                // the instance stops holding it once the block owns it.
                val intent = capturedValue as Intent?
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val dispatcher = MainDispatchers.main
                    val block = IntentBlock(param as IntentHandler, intent, null, 12.toByte())
                    capturedValue = null
                    started = true
                    if (CoroutineBuilders.withContext(dispatcher, block, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
        }
    }
}
