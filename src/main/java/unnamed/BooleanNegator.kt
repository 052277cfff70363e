/*
 * Suspending lambda { b -> !b }: returns the negation of the boolean given to create. (Kind 1, the envelope
 * refresh on IO, is in BooleanNegatorUnreachableKinds.) Its frame extends the tree's SuspendLambda.
 */
package unnamed

import kotlin.coroutines.Continuation

/** Kind 0 returns the negation of the received boolean. */
class BooleanNegator(arity: Int, completion: Continuation<Any?>?, val kind: Byte) :
    SuspendLambda(arity, completion),
    Function2<Any?, Any?, Any?> {

    // Kind 0: the received value
    var flag: Boolean = false

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        // Kind 0 casts the value to Boolean, so any other value throws ClassCastException.
        BooleanNegator(2, completion as Continuation<Any?>, 0).also { it.flag = value as Boolean } as Continuation<Unit>

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val value = p1 as Boolean
        return (create(value, p2 as Continuation<*>) as BooleanNegator).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        ResultUtils.throwOnFailure(result)
        // Completes at once with no suspension point, and the negation itself is the result.
        return !flag
    }
}
