/*
 * Runs CoverRefresher.refresh as a two-argument suspend lambda, and its label picks which code, 0
 * or 1, is passed to refresh along with the dispatcher. invoke builds a fresh copy through create
 * and starts it with Unit. The first invokeSuspend calls refresh, and if that suspends, the later
 * resume re-enters invokeSuspend with resumed set and returns the delivered result.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class FetchCoroutine : SuspendLambda, SuspendFunction2<Any?, Any?, Any?> {

    val label: Byte

    /**
     * Set before refresh is called, so a resume that re-enters invokeSuspend takes the
     * result-returning branch instead of calling refresh again.
     */
    var resumed: Boolean = false

    val source: CoverRefresher

    val dispatcher: CoroutineDispatcher2

    constructor(
        source: CoverRefresher,
        dispatcher: CoroutineDispatcher2,
        completion: Continuation2?,
        label: Byte
    ) : super(2, completion) {
        this.label = label
        this.source = source
        this.dispatcher = dispatcher
    }

    /**
     * Copies source, dispatcher and label onto a new instance bound to the given completion; the
     * value argument is not stored.
     */
    override fun create(value: Any?, completion: Continuation2?): Continuation2 = when (this.label) {
        0.toByte() -> FetchCoroutine(source, dispatcher, completion, 0)
        else -> FetchCoroutine(source, dispatcher, completion, 1)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? = when (this.label) {
        0.toByte() -> this.create(p1 as CoroutineScope, p2 as Continuation2) as FetchCoroutine
        else -> this.create(p1 as CoroutineScope, p2 as Continuation2) as FetchCoroutine
    }.invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? = when (this.label) {
        0.toByte() -> {
            val suspended = COROUTINE_SUSPENDED
            when {
                !this.resumed -> {
                    // A failed result passed in at start is rethrown before any refresh begins.
                    ResultUtils.throwOnFailure(result)
                    this.resumed = true
                    val noOpCode = CoverRefresher.NO_OP_CODE
                    // Passing this as the continuation lets refresh resume this coroutine later,
                    // and COROUTINE_SUSPENDED is passed straight up so the caller waits.
                    val outcome = this.source.refresh(this.dispatcher, 0, this)
                    when {
                        outcome == suspended -> suspended
                        else -> outcome
                    }
                }
                else -> {
                    when {
                        this.resumed -> {
                            // On resume, a failure from refresh is rethrown here; otherwise its
                            // value becomes the coroutine's result.
                            ResultUtils.throwOnFailure(result)
                            result
                        }
                        else -> {
                            ErrorLogger.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                            null
                        }
                    }
                }
            }
        }
        else -> {
            val suspended = COROUTINE_SUSPENDED
            when {
                !this.resumed -> {
                    ResultUtils.throwOnFailure(result)
                    this.resumed = true
                    val noOpCode = CoverRefresher.NO_OP_CODE
                    val outcome = this.source.refresh(this.dispatcher, 1, this)
                    when {
                        outcome == suspended -> suspended
                        else -> outcome
                    }
                }
                else -> {
                    when {
                        this.resumed -> {
                            ResultUtils.throwOnFailure(result)
                            result
                        }
                        else -> {
                            ErrorLogger.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                            null
                        }
                    }
                }
            }
        }
    }
}
