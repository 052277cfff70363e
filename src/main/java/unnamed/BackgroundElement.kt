/*
 * A modifier element that describes a background by color, brush and shape, with alpha fixed at 1.
 * create builds a node from these values and update copies them onto an existing node.
 */
package unnamed

internal class BackgroundElement(
    val color: ULong = ColorConstants.UNSPECIFIED,
    val brush: Brush? = null,
    val shape: Shape,
) : NodeElement2() {

    override fun create() = BackgroundNode().apply {
        this.color = this@BackgroundElement.color
        this.brush = this@BackgroundElement.brush
        alpha = 1.0f
        this.shape = this@BackgroundElement.shape
        // two packed Float.NaN halves
        cachedSize = 9205357640488583168L
    }

    override fun update(node: ModifierNode) {
        (node as BackgroundNode).run {
            this.color = this@BackgroundElement.color
            this.brush = this@BackgroundElement.brush
            alpha = 1.0f
            // Only a shape change invalidates the node. Color and brush are assigned without one.
            if (this.shape != this@BackgroundElement.shape) {
                this.shape = this@BackgroundElement.shape
                NodeInvalidator.invalidate(this)
            }
        }
        Logger3.onNodeUpdated(node)
    }

    /**
     * Mixes alpha, color, brush and shape, so elements that are equal under equals hash alike.
     */
    override fun hashCode(): Int =
        FloatHashing.combine(1.0f, (color.hashCode() * 31 + (brush?.hashCode() ?: 0)) * 31, 31) + shape.hashCode()

    override fun equals(other: Any?): Boolean =
        (other as? BackgroundElement)?.let { e ->
            (color == e.color) && (brush == e.brush) && (shape == e.shape)
        } ?: false
}
