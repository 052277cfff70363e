/*
 * Animates a drag from the state's current offset to the target's anchor position and passes each
 * step through DragStepCallback.
 */
package unnamed

/* Animates from the current offset to the anchor position of the target, if it has one. */
suspend fun floatSmoothing(
    state: Scope3,
    velocity: Float,
    dragScope: AnchorDragScope,
    anchors: AnchorSet,
    target: Any?,
) {
    val targetOffset = anchors.positionOf(target)
    // A NaN position means the anchors hold none for target, so nothing animates; a NaN current
    // offset starts the animation from 0.
    if (targetOffset.isNaN()) return

    val previous = FloatHolder()
    val startOffset =
        if (state.offset.floatValue().isNaN()) 0f else state.offset.floatValue()
    previous.value = startOffset

    Animations.animate(
        startOffset,
        targetOffset,
        velocity,
        state.animationSpec,
        DragStepCallback(dragScope, previous, 2.toByte())
    )
}
