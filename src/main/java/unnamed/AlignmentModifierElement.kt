/*
 * Holds an alignment, a direction flag and an offset for a node: create fills a fresh node, and
 * update copies changed values into an existing one, re-resolves the alignment for the node's
 * layout direction and invalidates it.
 */
package unnamed

internal class AlignmentModifierElement(
    val alignment: AlignmentSpec,
    rtl: Int,
    val offset: Int
) : NodeElement<AlignmentModifierNode>() {

    /**
     * Any nonzero argument counts as true, so 2 becomes true.
     */
    val rtl: Boolean = rtl != 0

    override fun create(): AlignmentModifierNode {
        return AlignmentModifierNode().apply {
            this.alignment = this@AlignmentModifierElement.alignment
            this.rtl = this@AlignmentModifierElement.rtl
            this.offset = this@AlignmentModifierElement.offset
            this.primaryIndex = -1
            this.secondaryIndex = -1
        }
    }

    override fun update(node: AlignmentModifierNode) {
        val currentAlignment = node.alignment
        val alignmentChanged = currentAlignment != alignment
        // When all three values match the node's, nothing is written or invalidated, so an equal
        // element causes no extra layout work.
        if (!alignmentChanged && node.rtl == rtl && node.offset == offset) return

        node.alignment = alignment
        node.rtl = rtl
        node.offset = offset
        node.resolved = AlignmentResolver.resolve(alignment, HitTestHelper.layoutNodeOf(node).layoutDirection)
        node.dirty = true
        LayoutInvalidation.refreshState(node)
    }

    /**
     * Mixes the same three fields that equals compares: alignment hash h, rtl true and offset 4
     * give (h*31+1)*31+4.
     */
    override fun hashCode(): Int = (alignment.hashCode() * 31 + (if (rtl) 1 else 0)) * 31 + offset
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlignmentModifierElement) return false
        return alignment == other.alignment && rtl == other.rtl && offset == other.offset
    }
}
