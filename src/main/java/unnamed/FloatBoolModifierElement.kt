/*
 * Carries a float and a flag into a FloatBoolNode: create builds a node with both values, and
 * update copies them into an existing node. Equality compares both fields, so an element with the
 * same pair counts as unchanged.
 */
package unnamed

class FloatBoolModifierElement(val value: Float, val enabled: Boolean) : NodeElement2() {
    override fun create(): ModifierNode {
        return FloatBoolNode().also {
            it.value = value
            it.enabled = enabled
        }
    }

    override fun update(node: ModifierNode) {
        node as FloatBoolNode

        node.value = value
        node.enabled = enabled
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifier = other as? FloatBoolModifierElement ?: return false
        return value == otherModifier.value && enabled == otherModifier.enabled
    }

    override fun hashCode(): Int {
        // Combines both fields that equals compares, so equal elements always hash alike.
        return value.hashCode() * 31 + enabled.hashCode()
    }
}
