/*
 * Compose modifier element that builds a `ToggleNode` from `checked` and `onChange` and pushes
 * both into an existing node on update instead of replacing it.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

class ToggleElement(
    val onChange: (Boolean) -> Unit,
    val checked: Boolean
) : ModifierNodeElement<ToggleNode>() {
    override fun create() = ToggleNode(
        enabled = checked,
        listener = onChange
    )

    override fun update(node: ToggleNode) {
        node.enabled = checked
        node.listener = onChange
    }

    override fun hashCode(): Int {
        var result = checked.hashCode()
        result = 31 * result + onChange.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToggleElement) return false
        if (checked != other.checked) return false
        // The lambda is compared by identity, so a new lambda instance counts as a change and
        // leads to `update`.
        if (onChange !== other.onChange) return false

        return true
    }

}
