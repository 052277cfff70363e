/*
 * Wraps a callback in a node element: create makes a node holding it, and update swaps in the
 * current callback.
 */
package unnamed

internal class ValueModifierElement(
    val value: (Any?) -> Unit
) : NodeElement() {

    override fun create(): AttachableNode {
        val node = ValueCallbackNode()
        node.callback = value
        return node
    }

    override fun update(node: AttachableNode) {
        (node as ValueCallbackNode).callback = value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValueModifierElement) return false

        // Lambdas are compared by identity, so a newly created lambda always counts as a change
        // and triggers update.
        return value === other.value
    }

    override fun hashCode(): Int = value.hashCode()
}
