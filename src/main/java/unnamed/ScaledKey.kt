/*
 * Modifier element keyed by a DragDirection and a scale. Two elements match only for the same key
 * instance and an equal scale, and both values are copied into a ScaledNode on create and on
 * update.
 */
package unnamed

internal class ScaledKey(
    val key: DragDirection,
    val scale: Float
) : NodeElement<ModifierNode>() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScaledKey) return false
        if (key !== other.key) return false
        return scale == other.scale
    }

    /**
     * The hash is the key's hash times 31 plus the scale's hash, built from the same two fields
     * equals compares.
     */
    override fun hashCode(): Int {
        val result = key.hashCode() * 31
        return scale.hashCode() + result
    }

    override fun create(): ModifierNode = ScaledNode().apply {
        key = this@ScaledKey.key
        scale = this@ScaledKey.scale
    }

    override fun update(node: ModifierNode) {
        (node as ScaledNode).apply {
            key = this@ScaledKey.key
            scale = this@ScaledKey.scale
        }
    }
}
