/*
 * Serves as two suspend lambdas chosen by label. Label 0 wraps a SuspendTask given at
 * construction, runs its execute and yields Unit whatever it returns. Label 1 takes a FileStore as
 * the first invoke argument and yields the value that FileStore.readValue produces. In both cases
 * invoke builds a fresh instance with the third argument as completion and starts it, and a later
 * resume returns through the resumed branch.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ResumableCoroutine : SuspendLambda, SuspendFunction3<Any?, Any?, Any?, Any?> {

    /**
     * Holds the SuspendTask for label 0 or the FileStore for label 1; the label 1 constructor
     * leaves it null until invoke fills it.
     */
    var input: Any? = null
    val label: Byte

    var resumed: Boolean = false

    constructor(
        input: SuspendTask, completion: Continuation2?
    ) : super(3, completion) {
        this.label = 0
        this.input = input
    }

    constructor(
        arity: Int, completion: Continuation2?
    ) : super(arity, completion) {
        this.label = 1
        this.input = null
    }

    override fun invokeSuspend(result: Any?): Any? = when (this.label) {
        0.toByte() -> {
            val suspended = COROUTINE_SUSPENDED
            when {
                !this.resumed -> {
                    ResultUtils.throwOnFailure(result)
                    this.resumed = true
                    val outcome = (this.input as SuspendTask).execute(this)
                    // Only suspension is passed up, and any other task outcome is replaced by
                    // Unit.
                    when (outcome) {
                        suspended -> suspended
                        else -> Unit
                    }
                }
                else -> {
                    when {
                        this.resumed -> {
                            ResultUtils.throwOnFailure(result)
                            Unit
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
                    val outcome = FileStore.readValue(this.input as FileStore, this)
                    when {
                        outcome == suspended -> suspended
                        else -> outcome
                    }
                }
                else -> when {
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

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (this.label) {
        // Label 0 ignores the first two arguments and reuses the task held by this instance.
        0.toByte() -> ResumableCoroutine(this.input as SuspendTask, p3 as Continuation2?).invokeSuspend(Unit)
        else -> {
            val coroutine = ResumableCoroutine(3, p3 as Continuation2?)
            // Must be set before invokeSuspend, which casts it to FileStore.
            coroutine.input = p1
            coroutine.invokeSuspend(Unit)
        }
    }
}
