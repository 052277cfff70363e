/*
 * Wraps a section callback in a SectionRefNode: f creates the node with the callback, and g swaps
 * it into a reused node. Equality compares the callback by reference, so each new lambda instance
 * counts as a different element.
 */
package unnamed

internal class SectionRefElement(
    val section: s14<Section, Unit>
) : zh6<SectionRefNode>() {
    override fun f(): SectionRefNode {
        return SectionRefNode().apply {
            callback = section
        }
    }

    override fun g(node: SectionRefNode) {
        node.callback = section
    }

     override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val o = other as? SectionRefElement ?: return false
        return section === o.section
    }

    override fun hashCode(): Int {
        return section.hashCode()
    }
}
