/*
 * Implements two suspend lambdas as hand-written state machines, chosen by `kind`. Kind 0 animates
 * an animatable held by a CoroutineScopeRef toward a target value with a given animation. Kind 1
 * runs JsAction with its state and a scale on every frame for as long as the scope stays active.
 * `invoke` builds a fresh instance through `create` and runs its first step. The fields `started`,
 * `scope` and `amount` survive suspension, so a resumed call continues where it stopped.
 */
package unnamed

class ScaleLoopAction : SuspendBlock, TwoArgFunction {

    /**
     * False until the first step runs; after that, invokeSuspend takes the resume path.
     */
    var started = false
    val kind: Byte
    val arg: Any?
    var scope: Any? = null
    /**
     * For kind 0 this is the target value. For kind 1 it stores the scale read at start, so it
     * survives suspension.
     */
    var amount = 0F

    constructor(scopeRef: CoroutineScopeRef, value: Float, animation: AnimatedValue, completion: ContinuationHandle) : super(2, completion) {
        kind = 0
        scope = scopeRef
        amount = value
        arg = animation
    }

    constructor(state: StateHolder, completion: ContinuationHandle) : super(2, completion) {
        kind = 1
        arg = state
    }

    /**
     * For kind 1, `value` becomes the scope. `invoke` supplies it as the ScopeHandle that the loop
     * polls.
     */
    override fun create(value: Any?, completion: ContinuationHandle): ContinuationHandle {
        when (kind.toInt()) {
            0 -> return ScaleLoopAction(scope as CoroutineScopeRef, amount, arg as AnimatedValue, completion)
            else -> {
                val action = ScaleLoopAction(arg as StateHolder, completion)
                action.scope = value
                return action
            }
        }
    }

    override fun invoke(scopeArg: Any?, completionArg: Any?): Any? {
        val unit = UnitValue.instance
        val scopeHandle = scopeArg as ScopeHandle
        val completion = completionArg as ContinuationHandle
        return when (kind.toInt()) {
            // Both kinds are started the same way; only invokeSuspend differs.
            0 -> (create(scopeHandle, completion) as ScaleLoopAction).invokeSuspend(unit)
            else -> (create(scopeHandle, completion) as ScaleLoopAction).invokeSuspend(unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        var outcome: Any? = UnitValue.instance
        when (kind.toInt()) {
            0 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val resumed = started
                if (resumed) {
                    if (resumed) {
                        ResultCheck.throwOnFailure(result)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    // On the first step, `started` is set before animateTo, so the resume call
                    // after a suspension only rethrows a failure and returns unit.
                    ResultCheck.throwOnFailure(result)
                    val animatable = (scope as CoroutineScopeRef).animatable as AnimatableValue
                    val targetValue = amount
                    val animation = arg as AnimatedValue
                    started = true
                    // If animateTo suspends, COROUTINE_SUSPENDED is returned. If it completes at
                    // once, unit is returned.
                    if (AnimatableValue.animateTo(animatable, targetValue, animation, this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            else -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val resumed = started
                val startY: Float
                val ou: ScopeHandle
                if (resumed) {
                    if (!resumed) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resume, the scale and scope are restored from the fields saved before the
                    // last frame wait.
                    startY = amount
                    ou = scope as ScopeHandle
                    ResultCheck.throwOnFailure(result)
                } else {
                    ResultCheck.throwOnFailure(result)
                    ou = scope as ScopeHandle
                    // The scale is read once from the coroutine context and reused for every
                    // frame.
                    startY = LayoutUtils.scaleOf(ou.coroutineContext())
                }

                // Before each wait, scope and scale are written back to fields so a resume can
                // rebuild them. If withFrame returns without suspending, the loop goes straight to
                // the next frame.
                while (Coroutines.isActive(ou)) {
                    val model = arg as StateHolder
                    val runnable = JsAction(model, startY)
                    scope = ou
                    amount = startY
                    started = true
                    // The frame clock comes from this continuation's own context.
                    if (DialogFactory.frameClockOf(context).withFrame(this, runnable) == suspended) {
                        outcome = suspended
                        break
                    }
                }
                return outcome
            }
        }
    }
}
