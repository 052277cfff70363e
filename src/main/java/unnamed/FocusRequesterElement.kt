/*
 * Modifier element that ties a FocusRequesterNode to a FocusRequester. On update it moves the node
 * from the old requester's node set into the new one's, so each requester tracks the nodes that
 * point at it.
 */
package unnamed

internal class FocusRequesterElement(val focusRequester: FocusRequester) :
    ModifierNodeElement<FocusRequesterNode>() {
    override fun create() = FocusRequesterNode().also { it.focusRequester = focusRequester }

    override fun update(node: FocusRequesterNode) {
        // The removal has to come before reassignment, because afterwards the node no longer
        // refers to the old requester.
        node.focusRequester.focusRequesterNodes.remove(node)
        node.focusRequester = focusRequester
        focusRequester.focusRequesterNodes.add(node)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FocusRequesterElement) return false
        if (other.focusRequester != focusRequester) return false
        return true
    }

    override fun hashCode() = focusRequester.hashCode()

    override fun toString(): String {
        return "FocusRequesterElement(focusRequester=$focusRequester)"
    }
}
