/*
 * Compose modifier element that carries two optional callbacks into a SelectionPairNode. create
 * copies them into a new node, and update rewrites them on the kept node. Because this is a data
 * class, equality compares both lambdas.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

private data class SelectionPairElement(val onSelectPartner: (() -> Unit)?,
                                        val onSelectSelf: (() -> Unit)?) : ModifierNodeElement<SelectionPairNode>() {
    override fun create(): SelectionPairNode {
        return SelectionPairNode().apply {
            selfSelectionEffect = onSelectSelf
            partnerSelectionEffect = onSelectPartner
        }
    }

    override fun update(node: SelectionPairNode) {
        node.selfSelectionEffect = onSelectSelf
        node.partnerSelectionEffect = onSelectPartner
    }
}
