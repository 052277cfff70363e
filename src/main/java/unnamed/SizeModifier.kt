/*
 * Carries optional minimum and maximum width and height, with NaN meaning unset, plus an
 * enforceIncoming flag into a ScrollClampLayout node. create builds a node from the five values
 * and update copies them onto an existing node, so the two must set the same fields. equals and
 * hashCode cover the same five values, so an unchanged modifier compares equal.
 */
package unnamed

/**
 * Node element that creates and updates a [ScrollClampLayout] with the given minimum/maximum sizes.
 */
internal class SizeModifier constructor(
    val minWidth: Float = Float.NaN,
    val minHeight: Float = Float.NaN,
    val maxWidth: Float = Float.NaN,
    val maxHeight: Float = Float.NaN,
    val enforceIncoming: Boolean = true
) :
    NodeElement2() {
    override fun create(): ScrollClampLayout {
        val node = ScrollClampLayout()
        node.minWidth = minWidth
        node.minHeight = minHeight
        node.maxWidth = maxWidth
        node.maxHeight = maxHeight
        node.enforceIncoming = enforceIncoming
        return node
    }

    override fun update(node: ModifierNode) {
        // Throws if given any node other than a ScrollClampLayout.
        val layout = node as ScrollClampLayout
        layout.minWidth = minWidth
        layout.minHeight = minHeight
        layout.maxWidth = maxWidth
        layout.maxHeight = maxHeight
        layout.enforceIncoming = enforceIncoming
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifier = other as? SizeModifier ?: return false
        // compareTo follows Float.compare, so unset (NaN) sizes compare equal
        return minWidth.compareTo(otherModifier.minWidth) == 0 &&
                minHeight.compareTo(otherModifier.minHeight) == 0 &&
                maxWidth.compareTo(otherModifier.maxWidth) == 0 &&
                maxHeight.compareTo(otherModifier.maxHeight) == 0 &&
                enforceIncoming == otherModifier.enforceIncoming
    }

    override fun hashCode(): Int {
        // Float.hashCode is bit-based, so NaN hashes the same every time, matching equals, and 0.0
        // and -0.0 differ in both hashCode and equals.
        var result = minWidth.hashCode()
        result = 31 * result + minHeight.hashCode()
        result = 31 * result + maxWidth.hashCode()
        result = 31 * result + maxHeight.hashCode()
        result = 31 * result + enforceIncoming.hashCode()
        return result
    }
}
