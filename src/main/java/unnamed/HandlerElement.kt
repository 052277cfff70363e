/*
 * Wraps a handler reference in a handler node. On creation, that node delegates to a helper node
 * holding a NodeCallback for it. Equality compares the handler by identity.
 */
package unnamed

private class HandlerElement(
    val handler: HandlerRef
) : ModifierNodeElement<HandlerNode>() {
    override fun create(): HandlerNode {
        val node = HandlerNode()
        node.handler = handler
        val callback = NodeCallback(node, 5)
        val delegateNode = HandlerDelegateNode()
        delegateNode.callback = callback
        node.delegate(delegateNode)
        return node
    }

    override fun update(node: HandlerNode) {
        // The delegate and callback made in create stay in place. An update replaces only the
        // handler reference.
        node.handler = handler
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HandlerElement) return false

        if (handler !== other.handler) return false

        return true
    }

    override fun hashCode(): Int {
        var result = handler.hashCode()

        return result
    }
}
