/*
 * Compose modifier element that carries a ClearableHolder into a HorizontalAlignmentNode; equality
 * and hash depend only on value.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

private class HorizontalAlignmentElement(
    val value: ClearableHolder,
) : ModifierNodeElement<HorizontalAlignmentNode>() {

    override fun create() = HorizontalAlignmentNode().apply {
        value = this@HorizontalAlignmentElement.value
    }

    override fun update(node: HorizontalAlignmentNode) {
        // An existing node is reset before it takes a different holder; an equal holder leaves the
        // node untouched.
        if (node.value != value) {
            node.resetValue()
            node.value = value
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HorizontalAlignmentElement) return false

        if (other.value != value) return false

        return true
    }

    override fun hashCode(): Int = value.hashCode() * 31
}
