/*
 * Animates one float toward zero inside a coroutine, one frame callback at a time, with the
 * callbacks updating value and the timing state. The finally block resets lastFrameTime,
 * lastVelocity and isRunning even on cancellation, so each call starts fresh.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.math.abs

class VeilAnimation(animationSpec: av) {
    val vectorizedSpec = animationSpec.a(a92.C)
    var lastFrameTime = Long.MIN_VALUE

    var lastVelocity = zeroVector

    var isRunning = false

    var value = 0.0f

    suspend fun animateToZero(beforeFrame: (Float) -> Unit, afterFrame: () -> Unit) {
        if (isRunning) {
            vs4.c("animateToZero called while previous animation is running")
        }
        // A missing context element gives a scale of 1. A scale of 0 ends the loop after one
        // frame, leaving the snap step to finish.
        val durationScale = (coroutineContext[a78.F] as qi6?)?.p() ?: 1.0f
        isRunning = true
        try {
            // Step frame by frame until the value is within 0.01 of zero; a zero duration scale stops after one frame
            while (!(abs(value) < 0.01f)) {
                pt0.y(coroutineContext).b(AnimationFrameCallback(this, durationScale, beforeFrame))
                afterFrame()
                if (durationScale == 0.0f) {
                    break
                }
            }
            // Snap the remainder in a final frame
            if (abs(value) != 0.0f) {
                pt0.y(coroutineContext).b(SnapFrameCallback(this, beforeFrame, 15))
                afterFrame()
            }
        } finally {
            lastFrameTime = Long.MIN_VALUE
            lastVelocity = zeroVector
            isRunning = false
        }
    }

    companion object {
        @JvmField
        val zeroVector = dv(0.0f)
    }
}
