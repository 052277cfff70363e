/*
 * Describes a shadow layer by its elevation, shape, clip flag and two packed colors, and gives the
 * node a layer block built from this element.
 */
package unnamed

class ShadowGraphicsLayerElement(
    val elevation: Float,
    val shape: xw8Shape,
    val clip: Boolean,
    val ambientColor: Long,
    val spotColor: Long
) : NodeElement() {

    override fun create(): AttachableNode {
        return LayerBlockNode(GraphicsLayerAction(this, 8.toByte()))
    }

    override fun update(node: AttachableNode) {
        val layerNode = node as LayerBlockNode
        // A new block is built on every update, so the node's block always reflects the current
        // element's values.
        val layerBlock = GraphicsLayerAction(this, 8.toByte())
        layerNode.layerBlock = layerBlock
        // When the node is attached, the block is also passed directly to the wrapped coordinator,
        // so the layer changes without waiting for the node to attach again. A detached node only
        // stores the block.
        if (layerNode.node.isAttached) {
            NodeCoordinators.require(layerNode, 2).wrapped?.updateLayerBlock(layerBlock, true)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShadowGraphicsLayerElement) return false
        // Elevation and colors are compared through their own equality helpers rather than with
        // plain == on the raw values.
        if (!DpValues.areEqual(elevation, other.elevation)) return false
        if (shape != other.shape) return false
        if (clip != other.clip) return false
        if (!PackedValues.equal(ambientColor, other.ambientColor)) return false
        if (!PackedValues.equal(spotColor, other.spotColor)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = elevation.hashCode() * 31
        result = HashCodes.combine((shape.hashCode() + result) * 31, 31, clip)
        result = HashMixing.mixLong(result, 31, ambientColor)
        return spotColor.hashCode() + result
    }

    override fun toString(): String {
        return "ShadowGraphicsLayerElement(" +
                "elevation=${DpValues.toDisplayString(elevation)}, " +
                "shape=$shape, " +
                "clip=$clip, " +
                "ambientColor=${ColorValues.toDisplayString(ambientColor)}, " +
                "spotColor=${ColorValues.toDisplayString(spotColor)}" +
                ")"
    }
}
