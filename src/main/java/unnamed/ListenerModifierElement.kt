/*
 * Puts a listener into a ListenerModifierNode: create sets it on a new node, and update replaces
 * it on an existing node.
 */
package unnamed

internal class ListenerModifierElement(val listener: ActionHandler3) : NodeElement2() {
    override fun create(): ModifierNode = ListenerModifierNode().also { it.listener = listener }

    override fun update(node: ModifierNode) {
        (node as ListenerModifierNode).listener = listener
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListenerModifierElement) return false

        // Identity, not equals, is compared, so a new listener instance always counts as a change.
        return this.listener === other.listener
    }

    override fun hashCode(): Int {
        return listener.hashCode()
    }
}
