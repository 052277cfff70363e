/*
 * Wraps an already-built node: createState returns the holder's node instead of making one,
 * updateState only checks its type, and equality is by identity.
 */
package unnamed

class IdentityStateWrapper(val node: NodeHolder): NodeElement() {


    override fun createState(): UiNode { return node.node }

    override fun updateState(state: UiNode) {
        // Nothing to update; only the node type is enforced
        state as HolderNode
    }

    override fun equals(other: Any?): Boolean { return other === this }

    override fun hashCode(): Int { return node.node.hashCode() }

}
