/*
 * Compose modifier element that gives its node the callback and resets previousSize to a sentinel
 * on both create and update.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

private class InviteCallbackNode(
    val callback: (Any?) -> Unit,
) : ModifierNodeElement<InviteCallbackNodeImpl>() {
    override fun create(): InviteCallbackNodeImpl {
        val node = InviteCallbackNodeImpl()
        node.callback = callback
        // Int.MIN_VALUE packed into both halves
        node.previousSize = -9223372034707292160L
        return node
    }

    override fun update(node: InviteCallbackNodeImpl) {
        node.callback = callback
        node.previousSize = -9223372034707292160L
    }

    override fun hashCode(): Int = callback.hashCode()

    /**
     * Equality uses callback identity, so passing a new lambda instance updates the node.
     */
    override fun equals(other: Any?): Boolean =
        when {
            this === other -> true
            else -> {
                (other as? InviteCallbackNode)?.callback === callback
            }
        }
}
