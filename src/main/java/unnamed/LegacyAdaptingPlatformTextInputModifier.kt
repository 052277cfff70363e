/*
 * Compose modifier element that binds an lm5 node to a service adapter, a legacy field state and a
 * selection manager. Create builds a new node from the three values, and update rewires an
 * existing node. Compose calls update only when the new element is not equal to the old one.
 * Equality therefore decides when rewiring happens: it compares the adapter with equals, but the
 * state and manager by identity.
 */
package unnamed

/**
 * Modifier element that creates the legacy text input node and, on update, moves the node's
 * registration from its previous service adapter to the current one.
 */
internal class LegacyAdaptingPlatformTextInputModifier(
    val serviceAdapter: op,
    val legacyTextFieldState: sm5,
    val textFieldSelectionManager: fo9
) : ModifierNodeElement<lm5>() {
    override fun create(): lm5 = lm5(
        serviceAdapter,
        legacyTextFieldState,
        textFieldSelectionManager
    )

    override fun update(node: lm5) {
        // While G is set, the old adapter in H is handled before H is replaced.
        if (node.G) {
            node.H.c()
            node.H.k(node)
        }
        val adapter = serviceAdapter
        node.H = adapter
        if (node.G) {
            // The new adapter's a slot must be empty before this node is stored there, otherwise
            // vs4.c is called with the message below.
            if (adapter.a != null) {
                vs4.c("Expected textInputModifierNode to be null")
            }
            adapter.a = node
        }
        node.I = legacyTextFieldState
        node.J = textFieldSelectionManager
    }

    override fun hashCode(): Int {
        // Combines the three fields with the usual multiply-by-31 scheme, in the order equals
        // compares them.
        var result = serviceAdapter.hashCode()
        result = 31 * result + legacyTextFieldState.hashCode()
        result = 31 * result + textFieldSelectionManager.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LegacyAdaptingPlatformTextInputModifier) return false

        if (serviceAdapter != other.serviceAdapter) return false
        if (legacyTextFieldState !== other.legacyTextFieldState) return false
        if (textFieldSelectionManager !== other.textFieldSelectionManager) return false

        return true
    }

    override fun toString(): String {
        return "LegacyAdaptingPlatformTextInputModifier(" +
            "serviceAdapter=$serviceAdapter, " +
            "legacyTextFieldState=$legacyTextFieldState, " +
            "textFieldSelectionManager=$textFieldSelectionManager)"
    }
}
