/*
 * Suspending loop that moves a scroller toward the value held in target, tracking the current
 * animated value in animationState. Each pass computes the remaining distance. A non-immediate
 * request at least maxFrameStepPx away jumps one capped step and then tweens the rest for at most
 * 100 ms. Anything else is scrolled in one go. After each pass the loop waits for the target to
 * change, and it repeats only if FlingCallback or awaitTargetChange sets keepRunning.
 */
package unnamed

import kotlin.math.abs
import kotlin.math.sign

class FlingAnimationCoroutine(
    private val target: FloatBox,
    private val animationState: ObjectBox,
    private val request: ObjectBox,
    private val maxFrameStepPx: Float,
    private val scroller: SmoothScroller,
    private val speed: Float,
    private val scrollTarget: ScrollTarget
) {

    suspend operator fun invoke(scope: ScrollerScope) {
        // keepRunning is shared with FlingCallback, which can set it while the tween runs to ask
        // for another pass.
        val keepRunning = BooleanBox()
        keepRunning.value = true

        while (keepRunning.value) {
            // The flag is cleared at the top of each pass, so the loop ends unless something sets
            // it again.
            keepRunning.value = false
            val delta = target.value -
                ((animationState.value as AnimationValueState).valueState.value as Number).toFloat()

            // Example: delta 300 with maxFrameStepPx 100 on a non-immediate request jumps 100
            // first. A delta of -40, or any immediate request, takes the else branch.
            if (!(request.value as ScrollRequest).immediate && !(abs(delta) < maxFrameStepPx)) {
                // Jump one capped step, then animate the remaining distance
                val cappedStep = sign(delta) * maxFrameStepPx
                scroller.scrollBy(scope, cappedStep)
                val current = animationState.value as AnimationValueState
                val next = AnimationStates.withValue(current, (current.valueState.value as Number).toFloat() + cappedStep)
                animationState.value = next
                // The duration is the remaining distance divided by speed, rounded and capped at
                // 100. Example: 200 px left at speed 0.5 gives 400, which is capped to 100.
                var duration = ThemeUtils.roundToInt(
                    abs(target.value - (next.valueState.value as Number).toFloat()) / speed
                )
                if (duration > 100) {
                    duration = 100
                }
                val state = animationState.value as AnimationValueState
                val targetValue = target.value
                val onFrame = FlingCallback(scroller, request, target, scrollTarget, keepRunning, 6.toByte())
                val lastValue = FloatBox()
                // lastValue starts at the state's value after the capped jump, so the frame
                // callback measures movement from that point.
                lastValue.value = (state.valueState.value as Number).toFloat()
                Animations.animateTo(
                    state,
                    targetValue,
                    AnimationSpecs.tween(duration, 0, Easings.standard, 2),
                    FrameCallback(lastValue, scroller, scope, onFrame, 10.toByte())
                )
                // When no further pass was requested, the wait before giving up is 50 ms minus the
                // tween duration. Example: a 30 ms tween waits 20 ms.
                if (!keepRunning.value) {
                    keepRunning.value =
                        scroller.awaitTargetChange(request, target, scrollTarget, animationState, 50L - duration)
                }
            } else {
                // Small distance or immediate request: apply the whole delta at once
                scroller.scrollBy(scope, delta)
                // After a direct scroll, the wait for a target change is the full 50 ms.
                keepRunning.value = scroller.awaitTargetChange(request, target, scrollTarget, animationState, 50L)
            }
        }
    }
}
