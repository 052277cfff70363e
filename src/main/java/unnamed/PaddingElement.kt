/*
 * Builds a padding node from four side values, rejecting any negative side when the element is
 * constructed. It copies the same four values into the node both on create and on update, and
 * always sets rtlAware. Two elements are equal when every side matches under DpValue.areEqual.
 */
package unnamed

/**
 * Element of a padding modifier; creates and updates a [PaddingNode].
 */
private class PaddingElement(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float
) : ModifierNodeElement<PaddingNode>() {

    init {
        // Each side must be non-negative or unspecified (NaN).
        if (!((left >= 0f || left.isNaN()) and
                (top >= 0f || top.isNaN()) and
                (right >= 0f || right.isNaN()) and
                (bottom >= 0f || bottom.isNaN()))
        ) {
            // A side such as -1f gets here. NaN passes only because of its own isNaN test, since
            // every comparison with NaN is false.
            Requirements.fail("Padding must be non-negative")
        }
    }

    override fun create(): PaddingNode {
        val node = PaddingNode()
        node.left = left
        node.top = top
        node.right = right
        node.bottom = bottom
        // rtlAware is set in both create and update, so a reused node always ends up with the flag
        // set to true.
        node.rtlAware = true
        return node
    }

    override fun update(node: PaddingNode) {
        node.left = left
        node.top = top
        node.right = right
        node.bottom = bottom
        node.rtlAware = true
    }

    override fun equals(other: Any?): Boolean {
        val otherModifier = other as? PaddingElement ?: return false
        // Any object that is not a PaddingElement is unequal. Otherwise all four sides must match
        // under DpValue.areEqual.
        return DpValue.areEqual(left, otherModifier.left) &&
            DpValue.areEqual(top, otherModifier.top) &&
            DpValue.areEqual(right, otherModifier.right) &&
            DpValue.areEqual(bottom, otherModifier.bottom)
    }

    override fun hashCode(): Int {
        // left seeds the hash, then top, right and bottom are folded in that order through
        // HashCodes.combine with factor 31, and true.hashCode() is added last.
        var result = left.hashCode() * 31
        result = HashCodes.combine(top, result, 31)
        result = HashCodes.combine(right, result, 31)
        result = HashCodes.combine(bottom, result, 31)
        return true.hashCode() + result
    }
}
