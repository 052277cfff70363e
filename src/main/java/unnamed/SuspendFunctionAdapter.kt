/*
 * Adapts one emitted value to target.handler.dispatch as a Collector step, with behaviour chosen
 * by type. Types 0 and 1 forward the value directly (type 0 first casts it to ErrorReporter2) and
 * return either the suspension marker or q7a.a. Any other type runs a two-state continuation:
 * state 0 dispatches the value, with null replaced by CommsDefaults.nullMarker, and state 1
 * finishes after a resume.
 */
package unnamed

class SuspendFunctionAdapter(
    val target: OwnerScope?,
    val type: Byte
) : Collector {
    override fun invoke(value: Any?, continuation: Continuation2): Any? {
        when (type) {
            0.toByte() -> {
                val errorReporter = value as ErrorReporter2
                val result = target!!.handler.dispatch(continuation, errorReporter)
                return if (result === pt1.COROUTINE_SUSPENDED) result else q7a.a
            }
            1.toByte() -> {
                val result = target!!.handler.dispatch(continuation, value)
                return if (result === pt1.COROUTINE_SUSPENDED) result else q7a.a
            }
            else -> {
                // Reuses a flagged continuation of this adapter or starts a new one.
                val cont: DeferredAction3Continuation
                // The sign bit of label marks a continuation that is re-entering; it is cleared
                // before the state is read.
                if (continuation is DeferredAction3Continuation && (continuation.label and Int.MIN_VALUE) != 0) {
                    continuation.label -= Int.MIN_VALUE
                    cont = continuation
                } else {
                    cont = DeferredAction3Continuation(this, continuation)
                }
                val outcome = cont.result
                val state = cont.label
                if (state == 0) {
                    ResultUtils.throwIfFailure(outcome)
                    val emitted = value ?: CommsDefaults.nullMarker
                    // Set before dispatching, so a resume after suspension takes the state 1
                    // branch.
                    cont.label = 1
                    if (target!!.handler.dispatch(cont, emitted) == pt1.COROUTINE_SUSPENDED) {
                        return pt1.COROUTINE_SUSPENDED
                    }
                    return q7a.a
                }
                if (state == 1) {
                    ResultUtils.throwIfFailure(outcome)
                    return q7a.a
                }
                // Any label other than 0 or 1 is reported as a resume before invoke.
                ErrorLogger.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
    }
}
