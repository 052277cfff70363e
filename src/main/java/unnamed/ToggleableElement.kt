/*
 * Creates a toggle node from a checked state, an enabled flag, a change callback, an optional
 * secondary action and an optional interaction tracker. On update it pushes the same values into
 * an existing node. If a secondary action appears or disappears, or enabled changes, pointer input
 * is switched off and on again after the node is updated. Equality compares the callbacks by
 * identity, so a new callback instance makes two otherwise matching elements unequal.
 */
package unnamed

/**
 * Element that creates and updates a [ToggleableNode].
 */
private class ToggleableElement(
    private val interactionSource: InteractionTracker?,
    private val checked: Boolean,
    private val enabled: Boolean,
    private val onCheckedChange: ActionCallback,
    secondaryAction: ActionCallbackImpl?
) : ModifierNodeElement<ToggleableNode>() {
    /**
     * The constructor takes the ActionCallbackImpl type, and the value is stored with the wider
     * ActionCallback type.
     */
    private val secondaryAction: ActionCallback? = secondaryAction

    override fun create(): ToggleableNode =
        ToggleableNode(onCheckedChange, secondaryAction, interactionSource, checked, enabled)

    override fun update(node: ToggleableNode) {
        node.feedbackEnabled = true
        var resetPointerInput = false
        // Gaining or losing the secondary action resets the node's interactions.
        if ((node.secondaryAction == null) != (secondaryAction == null)) {
            node.resetInteractions()
            NodeInvalidation.invalidateSemantics(node)
            resetPointerInput = true
        }
        // The null-presence check above needs the node's previous secondary action, so this
        // assignment must come after it.
        node.secondaryAction = secondaryAction
        // This comparison runs before node.update is called, so it sees the node's enabled value
        // as it was before the call.
        if (node.enabled != enabled) {
            resetPointerInput = true
        }
        node.update(interactionSource, null, checked, enabled, null, null, onCheckedChange)
        // The pointer input restart happens after node.update, and it runs only once even when
        // both conditions were true.
        if (resetPointerInput) {
            node.setPointerInputEnabled(false)
            node.setPointerInputEnabled(true)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is ToggleableElement) {
            return false
        }

        return interactionSource == other.interactionSource &&
            checked == other.checked &&
            enabled == other.enabled &&
            onCheckedChange === other.onCheckedChange &&
            secondaryAction === other.secondaryAction
    }

    override fun hashCode(): Int {
        // The hash folds in fields in a fixed order: tracker (0 when null), checked, enabled,
        // callback, then the secondary action (0 when null). true.hashCode() is added last.
        var result = (interactionSource?.hashCode() ?: 0) * 961
        result = HashMixer.mixBoolean(result, 31, checked)
        result = HashMixer.mixBoolean(result, 29791, enabled)
        result = (onCheckedChange.hashCode() + result) * 961
        result = (result + (secondaryAction?.hashCode() ?: 0)) * 961
        return true.hashCode() + result
    }
}
