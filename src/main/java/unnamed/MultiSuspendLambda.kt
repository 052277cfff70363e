/*
 * The LiveRamp envelope ID as suspend lambdas sharing one class; kind selects the body. Kind 5 produces the ID, or
 * null when a privacy or eligibility gate fails (the DisableLiveRampUnifiedId switch, the package name, GDPR, US
 * sale opt-out) or no account email is known; the email is normalized and the envelope is fetched under
 * EnvelopeRepository.lock. Kind 6 runs kind 5 on the IO dispatcher and hands the answer ("" for none) to an
 * EnvelopeResult. Each body sets started just before its suspending call and, on re-entry, takes the result passed
 * in. invoke first calls create to build a fresh instance holding the same captured values. Kind 7 filters and sorts
 * the magazine picker's magazines and emits them (MagazinePickerViewModel.reset launches it). (The other kinds that
 * shared this class are in MultiSuspendLambdaLibraryKinds and MultiSuspendLambdaUnreachableKinds.)
 */
package unnamed

import android.util.Log
import com.flipboard.data.models.Magazine
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

/**
 * Suspend lambdas sharing one class; [kind] selects which body runs.
 * [started] marks that the body has already suspended once and is being resumed.
 */
class MultiSuspendLambda : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Always set just before the suspending call, not after, because a resumption can re-enter
     * invokeSuspend before that call returns, and that re-entry must take the started branch.
     */
    @JvmField var started: Boolean = false
    @JvmField val kind: Byte
    /**
     * The captured value (kind 6: the callback; kind 7: the query). Kind 5 also reuses it to carry the mutex across suspension.
     */
    @JvmField var param: Any? = null
    /** Kind 7's picker model; kinds 5 and 6 use it to keep a local across a suspension. */
    @JvmField var capturedValue: Any? = null

    constructor(kind: Byte, continuation: Continuation<Any?>?, param: Any?) : super(2, continuation) {
        this.kind = kind
        this.param = param
    }

    /**
     * Always produces kind 5 whatever arity is passed; kind 6 uses it as MultiSuspendLambda(2, continuation) to get
     * a kind-5 task.
     */
    constructor(arity: Int, continuation: Continuation<Any?>?) : super(arity, continuation) {
        this.kind = 5
    }

    constructor(capturedValue: Any?, param: Any?, continuation: Continuation<Any?>?, kind: Byte) : super(2, continuation) {
        this.kind = kind
        this.capturedValue = capturedValue
        this.param = param
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (kind.toInt()) {
            // Kind 5 captures nothing, so a bare template is enough.
            5 -> MultiSuspendLambda(2, continuation)
            6 -> MultiSuspendLambda(6.toByte(), continuation, param as EnvelopeResult)
            7 -> MultiSuspendLambda(capturedValue as MagazinePickerViewModel, param as String, continuation, 7.toByte())
            else -> throw IllegalArgumentException("kind $kind")
        } as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Unit is passed as the first result, so the initial throwOnFailure in each body sees a
        // success.
        return (create(p1, p2 as Continuation<*>) as MultiSuspendLambda).invokeSuspend(Unit)
    }

    /**
     * Entered once per step. With started false, a body does its setup and makes its one
     * suspending call. With started true, a body treats result as that call's outcome and
     * throwOnFailure rethrows a failed outcome.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        when (kind.toInt()) {
            // Produces an envelope ID string, or null when any privacy or eligibility gate fails.
            // The gates are checked in order: a config switch, the running package name, GDPR,
            // then US sale opt-out. The account email is then normalized and the envelope fetch
            // runs under EnvelopeRepository.lock. The email and the lock are stored in capturedValue
            // and param so that they survive the suspension in lock().
            5 -> {
                val email: String?
                val lock: Mutex
                if (started) {
                    // Resumed after lock() suspended: the lock is held, and the locals come back
                    // from the fields they were stored in before suspending.
                    lock = param as Mutex
                    email = capturedValue as String?
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    if (AdConfig.get().getDisableLiveRampUnifiedId()) {
                        val log = EnvelopeRepository.logger
                        if (DebugLogger.enabled) {
                            Log.d(log.tag, "[getEnvelopeId] DisableLiveRampUnifiedId = true, returning empty envelope ID")
                        }
                        return null
                    }
                    val app = AppSessionManager.instance
                    // Compares the application's package name with a fixed string; any other
                    // package gets a null envelope ID.
                    if (app.appContext.getPackageName() != "flipboard.app") {
                        val log = EnvelopeRepository.logger
                        if (DebugLogger.enabled) {
                            Log.d(log.tag, "[getEnvelopeId] not running as flipboard.app, returning empty envelope ID")
                        }
                        return null
                    }
                    if (ConsentManager.gdprApplies()) {
                        val log = EnvelopeRepository.logger
                        if (DebugLogger.enabled) {
                            Log.d(log.tag, "[getEnvelopeId] GDPR applies, returning empty envelope ID")
                        }
                        return null
                    }
                    if (ConsentManager.isUsSaleOptOut()) {
                        val log = EnvelopeRepository.logger
                        if (DebugLogger.enabled) {
                            Log.d(log.tag, "[getEnvelopeId] US sale opt-out, returning empty envelope ID")
                        }
                        return null
                    }
                    val account = StringUtils2.findAccount(AppSessionManager.instance, "flipboard")
                    // No stored account, or an account without an email, leaves accountEmail null
                    // and ends in the early return below.
                    val accountEmail: String? = if (account != null) account.profile.email else null
                    var normalized: String? = null
                    if (accountEmail != null) {
                        normalized = accountEmail.trim().lowercase(Locale.ROOT)
                        val match = EmailPatterns.PATTERN.matchEntire(normalized)
                        if (match != null) {
                            // Strip dots from the local part when both local part and domain are present
                            val localPart = match.groupValues[1]
                            val domain = match.groupValues[2]
                            // When either captured group is blank, the trimmed, lowercased email
                            // is used unchanged. The same happens when the pattern does not match
                            // at all.
                            if (!localPart.isBlank() && !domain.isBlank()) {
                                // The result is group 1 with every "." removed, followed directly
                                // by group 2; for example, group 1 "a.b" gives "ab" followed by
                                // group 2.
                                normalized = localPart.replace(".", "") + domain
                            }
                        }
                    }
                    // normalized is null only when there was no account email; a nonmatching email
                    // still goes on to the fetch.
                    if (normalized == null) {
                        val log = EnvelopeRepository.logger
                        if (DebugLogger.enabled) {
                            Log.d(log.tag, "[getEnvelopeId] no email or anonymous user, returning empty envelope ID")
                        }
                        return null
                    }
                    // The fields are written before started and before lock(), because a
                    // resumption reads them back in the started branch.
                    lock = EnvelopeRepository.lock
                    capturedValue = normalized
                    param = lock
                    started = true
                    val lockCall: suspend () -> Unit = { lock.lock(null) }
                    if (lockCall.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                    email = normalized
                }
                val envelope: Any?
                try {
                    // Opt-out is checked again after the lock is acquired, because consent may
                    // change while waiting. It is checked once more before the fetch, and each
                    // positive check clears any cached envelope.
                    if (ConsentManager.isUsSaleOptOut()) {
                        val log = EnvelopeRepository.logger
                        if (DebugLogger.enabled) {
                            Log.d(log.tag, "[getEnvelopeId] US sale opt-out while awaiting the lock, discarding")
                        }
                        EnvelopeRepository.instance.clearCachedEnvelope()
                        envelope = null
                    } else {
                        val manager = EnvelopeRepository.instance
                        // If the email stored for the cached envelope differs from the current
                        // one, the cache is cleared before the new email is recorded, so an
                        // envelope is not reused across accounts.
                        if (EnvelopeRepository.lastEmailUsedProperty.getValue<String?>(manager, EnvelopeRepository.properties[0]) != email) {
                            val log = EnvelopeRepository.logger
                            if (DebugLogger.enabled) {
                                Log.d(log.tag, "[getEnvelopeId] account changed, discarding cached envelope")
                            }
                            manager.clearCachedEnvelope()
                        }
                        EnvelopeRepository.lastEmailUsedProperty.setValue(manager, EnvelopeRepository.properties[0], email)
                        if (!ConsentManager.isUsSaleOptOut()) {
                            // The fetch for the recorded email: a cached, refreshed or new envelope ID.
                            manager.updateCachedEnvelopes(email)
                            envelope = manager.getEnvelopeId()
                        } else {
                            val log = EnvelopeRepository.logger
                            if (DebugLogger.enabled) {
                                Log.d(log.tag, "[getEnvelopeId] US sale opt-out during the fetch, discarding")
                            }
                            manager.clearCachedEnvelope()
                            envelope = null
                        }
                    }
                } finally {
                    // Unlocks on every path, including a throw from the fetch or the clears.
                    lock.unlock()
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
                    ResultUtils.throwOnFailure(result)
                    envelope = result
                } else {
                    ResultUtils.throwOnFailure(result)
                    capturedValue = callback
                    started = true
                    val ioCall: suspend () -> Any? = { withContext(Dispatchers.IO, MultiSuspendLambda(2, null) as suspend CoroutineScope.() -> Any?) }
                    envelope = ioCall.startCoroutineUninterceptedOrReturn(this)
                    if (envelope === suspended) {
                        return suspended
                    }
                    target = callback
                }
                val envelopeId = envelope as String?
                target.complete(if (envelopeId != null) envelopeId else "")
                // finish is called after complete on both the immediate and the resumed path.
                callback.finish()
                return Unit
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
                    val all = (model.otherMagazines.invoke() as Iterable<*>).plus(ownMagazines)
                    val visible: List<*>
                    if (!model.showOriginSectionAsTarget) {
                        val filtered = ArrayList<Any?>()
                        visible = filtered
                        for (item in all) {
                            // Entries are compared by remoteId, so every entry whose remoteId
                            // equals currentMagazineId is removed.
                            if ((item as Magazine).remoteId != model.originSectionRemoteId) {
                                filtered.add(item)
                            }
                        }
                    } else {
                        visible = all.toList()
                    }
                    var matching: List<*>
                    // An empty query keeps every visible magazine.
                    if (query.length > 0) {
                        val filtered = ArrayList<Any?>()
                        matching = filtered
                        val iterator = visible.iterator()
                        while (iterator.hasNext()) {
                            val item = iterator.next()
                            if ((item as Magazine).title.contains(query, true)) {
                                filtered.add(item)
                            }
                        }
                    } else {
                        matching = visible.toList()
                    }
                    when (model.sortOrder.value as SortOrder) {
                        SortOrder.MOST_RECENT -> matching = matching.sortedWith(MagazineComparator(27.toByte()))
                        SortOrder.A_TO_Z -> matching = matching.sortedWith(MagazineComparator(26.toByte()))
                        SortOrder.Z_TO_A -> matching = matching.sortedWith(MagazineComparator(28.toByte()))
                        // MY_ORDER applies no sort, so the list keeps the combined order: other
                        // magazines first, then own magazines.
                        SortOrder.MY_ORDER -> {
                        }
                        else -> {
                            throw NoWhenBranchMatchedException()
                        }
                    }
                    val filteredMagazines = model.filteredMagazines
                    started = true
                    // The result of emit is not compared with the suspension marker; this body
                    // returns Unit right away, and a later resumption only checks for failure.
                    val emitCall: suspend () -> Unit = { filteredMagazines.emit(matching) }
                    emitCall.startCoroutineUninterceptedOrReturn(this)
                    return Unit
                }
                ResultChecks.throwOnFailure(result)
                return Unit
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
