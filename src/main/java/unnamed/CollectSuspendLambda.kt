/*
 * Runs a two-argument suspend lambda that either applies the flow's transform to one captured
 * value or collects the upstream flow through a scoped block. create copies the captured flow and
 * collector into a fresh instance. invoke builds that instance and starts it with a unit result.
 * invokeSuspend runs the body once, up to its single suspending call, and uses started to tell a
 * first entry from a resumption.
 */
package unnamed

// Label 0 runs the transform for a single value; any other label collects the upstream flow.
class CollectSuspendLambda private constructor(
    val label: Byte,
    val flow: TransformingChannelFlow,
    val source: SuspendingCollector,
    var value: Any?,
    completion: CoroutineContinuation?
) : BaseSuspendLambda(2, completion), TwoArgFunction {
    /**
     * Stays false until the body has made its one suspending call; after that, invokeSuspend only
     * rethrows a failed result or returns unit.
     */
    var started: Boolean = false

    constructor(flow: TransformingChannelFlow, source: SuspendingCollector, value: Any?, completion: CoroutineContinuation?) : this(0, flow, source, value, completion)

    constructor(flow: TransformingChannelFlow, source: SuspendingCollector, completion: CoroutineContinuation?) : this(1, flow, source, null, completion)

    /**
     * For label 0 the captured value is carried over and the argument is ignored; for other labels
     * the argument becomes the new instance's value, which invokeSuspend later casts to TaskScope.
     */
    override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation = when (label.toInt()) {
        0 -> CollectSuspendLambda(flow, source, this.value, completion)
        else -> { val c = CollectSuspendLambda(flow, source, completion)
            c.value = value
            c
        }
    }

    /**
     * Both branches start a fresh copy, so the receiver's own started flag is never changed by
     * invoke.
     */
    override fun invoke(scope: Any?, continuation: Any?): Any? = when (label.toInt()) {
        0 -> (create(scope as TaskScope, continuation as CoroutineContinuation) as CollectSuspendLambda).invokeSuspend(UnitValue.INSTANCE)
        else -> (create(scope as TaskScope, continuation as CoroutineContinuation) as CollectSuspendLambda).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun invokeSuspend(result: Any?): Any? = when (label.toInt()) {
        0 -> { val pt = CoroutineMarker.COROUTINE_SUSPENDED
            (when {started -> when {started -> { ResultUtils.throwOnFailure(result)
                    UnitValue.INSTANCE
                }
                else -> { ConfigDispatcher.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                    null
                }
            }
            else -> { ResultUtils.throwOnFailure(result)
                val e = flow.source
                val c = value
                started = true
                // The suspended marker is passed straight back so the caller suspends; any other
                // return from the transform completes the lambda with unit.
                if (e.invoke(source, c, this) == pt) pt else UnitValue.INSTANCE
            }
        })
        }
        else -> { val c: TaskScope? = value as TaskScope?
            val pt = CoroutineMarker.COROUTINE_SUSPENDED
            (when {started -> when {started -> { ResultUtils.throwOnFailure(result)
                    UnitValue.INSTANCE
                }
                else -> { ConfigDispatcher.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                    null
                }
            }
            else -> { ResultUtils.throwOnFailure(result)
                // Each collection gets its own new FlowState, shared only with the ScopedFlowBlock
                // built next.
                val a2 = FlowState()
                val d: UpstreamChannelFlow = flow
                val d1 = d.upstream
                val u = ScopedFlowBlock(a2, c!!, d, source, 0)
                // Cleared before collecting, so this object stops holding the scope while upstream
                // runs; the scope is still passed to the block.
                this.value = null
                started = true
                if (d1.collect(u, this) == pt) pt else UnitValue.INSTANCE
            }
        })
        }
    }
}
