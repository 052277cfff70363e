/*
 * Packs four pointer-input routines into one suspend function over AwaitPointerEventScope, and the
 * suppressions let it reference declarations not normally visible to it. kind chooses the routine,
 * and source and target carry its inputs and outputs, cast to the types that routine expects. The
 * two-argument constructor leaves source null, which suits routines 0 and 2 because they read only
 * target. Since invoke returns Unit, results go back through target: a MutableState, a
 * PressListener, or a Ref.ObjectRef that receives the outcome. Any kind other than 0, 1 or 2 runs
 * the last routine.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.gestures.awaitAllPointersUp
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.isOutOfBounds
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.isActive

/**
 * Pointer-input blocks run on an [AwaitPointerEventScope]; [kind] selects which one.
 */
class SuspendStateLambda : suspend (AwaitPointerEventScope) -> Unit {
    val kind: Byte
    val source: Any?
    val target: Any?

    constructor(kind: Byte, target: Any?) {
        this.kind = kind
        this.source = null
        this.target = target
    }

    constructor(source: Any?, target: Any?, kind: Byte) {
        this.kind = kind
        this.source = source
        this.target = target
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: AwaitPointerEventScope) {
        when (kind.toInt()) {
            0 -> {
                // Toggles the press state on the next up or down.
                val state = target as MutableState<PressState>
                val newState = if (state.value == PressState.Pressed) {
                    // The result is ignored, so a lift and a cancellation both end in Idle.
                    scope.waitForUpOrCancellation(PointerEventPass.Main)
                    PressState.Idle
                } else {
                    scope.awaitFirstDown()
                    PressState.Pressed
                }
                state.value = newState
            }
            1 -> {
                // Runs the gesture block repeatedly while the context is active.
                val currentContext = source as CoroutineContext
                val block = target as suspend AwaitPointerEventScope.() -> Unit
                // After each run the loop waits for every pointer to lift, so a new run never
                // starts in the middle of the same touch.
                while (currentContext.isActive) {
                    try {
                        scope.block()
                        scope.awaitAllPointersUp(PointerEventPass.Final)
                    } catch (e: CancellationException) {
                        if (currentContext.isActive) {
                            scope.awaitAllPointersUp(PointerEventPass.Final)
                        } else {
                            throw e
                        }
                    }
                }
            }
            2 -> {
                // Reports a press and its release for the first pointer that goes down.
                val listener = target as PressListener
                val down = scope.awaitFirstDown()
                listener.onPress()
                while (true) {
                    val event = scope.awaitPointerEvent(PointerEventPass.Main)
                    // The press ends when no change for the first pointer's id is still pressed.
                    // This includes an event where that pointer no longer appears at all; other
                    // pointers are ignored.
                    if (event.changes.none { it.id == down.id && it.pressed }) {
                        break
                    }
                }
                listener.onRelease()
            }
            else -> {
                // Waits for all pointers to go up, a release event or a cancellation.
                val pass = source as PointerEventPass
                val result = target as Ref.ObjectRef<Any?>
                while (true) {
                    val event = scope.awaitPointerEvent(pass)
                    val changes = event.changes
                    // Checks run in priority order: all lifted wins over a Release event, which
                    // wins over consumption or leaving bounds, and the bounds include the extended
                    // touch padding.
                    if (changes.all { it.changedToUp() }) {
                        result.element = GestureUp(changes[0])
                        return
                    }
                    if (event.type == PointerEventType.Release) {
                        result.element = GestureRelease
                        return
                    }
                    if (changes.any { it.isConsumed || it.isOutOfBounds(scope.size, scope.extendedTouchPadding) }) {
                        result.element = GestureCancelled
                        return
                    }
                    // After the chosen pass, the Final pass is awaited, so a consumption made by
                    // another handler in the meantime also cancels the gesture.
                    val consumeCheck = scope.awaitPointerEvent(PointerEventPass.Final)
                    if (consumeCheck.changes.any { it.isConsumed }) {
                        result.element = GestureCancelled
                        return
                    }
                }
            }
        }
    }
}
