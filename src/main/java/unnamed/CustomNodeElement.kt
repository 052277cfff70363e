/*
 * Compose modifier element whose node holds one delegate that factory builds from key. Equality on
 * key and factory lets Compose skip update when neither has changed.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

internal class CustomNodeElement(
    val key: InteractionEmitter,
    val factory: NodeFactory,
) : ModifierNodeElement<CustomModifierNode>() {
    override fun create(): CustomModifierNode {
        val delegate = factory.create(key)
        val node = CustomModifierNode()
        node.delegateNode = delegate
        node.addDelegate(delegate)
        return node
    }

    override fun update(node: CustomModifierNode) {
        val new = factory.create(key)
        // The old delegate is detached before the new one is attached, so the node never holds two
        // at once.
        node.removeDelegate(node.delegateNode)
        node.delegateNode = new
        node.addDelegate(new)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        val otherModifierElement = other as? CustomNodeElement ?: return false

        return key == otherModifierElement.key &&
                factory == otherModifierElement.factory
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + factory.hashCode()
        return result
    }
}
