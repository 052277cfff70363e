/*
 * A three-argument suspend lambda that reads one value from options, choosing the read from the
 * peeked token. Tokens 1 and 0 read a scalar with true and false, 8 reads a collection, 6 starts a
 * nested read that may suspend, and any other token fails. invoke creates a fresh instance
 * carrying the first argument as element and runs it. The started flag sends a resumption straight
 * to returning the nested result.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class JsonValueReadCoroutine(
    val options: UriOptions,
    completion: Continuation<Any?>?
) : ScopedSuspendLambda(3, completion), SuspendTriFunction {

    var element: Declaration? = null
    var started: Boolean = false

    override fun invokeSuspend(result: Any?): Any? {
        val stateHolder = options.source as StateHolder
        val serializer = this.element
        return if (this.started) {
            ResultUtils.throwOnFailure(result)
            result as SerializerHolder2
        } else {
            ResultUtils.throwOnFailure(result)
            when (stateHolder.peekToken().toInt()) {
                1 -> {
                    options.readScalar(true)
                }
                0 -> {
                    options.readScalar(false)
                }
                // element is cleared and started is set before the nested read, so a resumption
                // does not restart it. The local serializer still holds the element.
                6 -> {
                    this.element = null
                    this.started = true
                    val v = options.readNested(serializer, this)
                    if (v === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    } else {
                        v as SerializerHolder2
                    }
                }
                8 -> {
                    options.readCollection()
                }
                else -> {
                    stateHolder.fail("Can't begin reading element, unexpected token")
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val next = JsonValueReadCoroutine(options, p3 as Continuation<Any?>)
        next.element = p1 as Declaration
        return next.invokeSuspend(Unit)
    }
}
