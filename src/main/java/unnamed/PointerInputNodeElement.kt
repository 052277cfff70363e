/*
 * Element that carries a focus state holder, a requester, properties and a change listener. create
 * builds a FocusModifierNode from them. update moves an existing node onto the new holder, links
 * the holder back to the node, syncs its attach state and copies the other three values. equals
 * compares all four by reference.
 */
package unnamed

internal class PointerInputNodeElement(
    val focusState: FocusStateHolder,
    val focusRequester: FocusRequestHandler,
    val focusProperties: FocusConfig,
    val onFocusChanged: FocusChangeListener,
) : NodeElement() {
    override fun create(): FocusModifierNode =
        FocusModifierNode(
            focusState,
            focusRequester,
            focusProperties,
            onFocusChanged
        )

    override fun update(node: ElementNode) {
        val focusNode = node as FocusModifierNode
        // Detach the node from its previous holder before attaching the new one.
        focusNode.focusState.parent = null
        // If the same holder is passed again, its parent is cleared and then set back, so it ends
        // up linked to this node.
        focusNode.focusState = focusState
        focusState.parent = focusNode

        // The holder's state mirrors whether the node is attached right now. A holder swapped in
        // while the node is detached reads Detached.
        focusState.state = if (focusNode.isAttached) AttachState.Attached else AttachState.Detached
        focusNode.focusRequester = focusRequester
        focusNode.focusProperties = focusProperties
        focusNode.onFocusChanged = onFocusChanged
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PointerInputNodeElement) return false

        // Reference comparison means any new instance, even an equal one, makes the elements
        // unequal.
        if (focusState !== other.focusState) return false
        if (focusRequester !== other.focusRequester) return false
        if (focusProperties !== other.focusProperties) return false
        if (onFocusChanged !== other.onFocusChanged) return false

        return true
    }

    override fun hashCode(): Int {
        // Equal references have equal hashes, so this hash agrees with the reference-based equals.
        var result = focusState.hashCode()
        result = 31 * result + focusRequester.hashCode()
        result = 31 * result + focusProperties.hashCode()
        result = 31 * result + onFocusChanged.hashCode()
        return result
    }
}
