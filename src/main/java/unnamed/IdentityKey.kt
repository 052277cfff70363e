/*
 * Wraps an Action as a modifier element. It creates a FocusAwareContainer holding the Action and,
 * on update, stores the new Action in the existing node.
 */
package unnamed

/**
 * Node element that is equal to another only when both hold the identical [Action] instance.
 */
internal class IdentityKey(
    val value: Action
) : NodeElement<ModifierNode>() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IdentityKey) return false
        return value === other.value
    }

    /**
     * Hashing the held Action agrees with identity equality, because the same instance always
     * gives the same hash.
     */
    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun create(): ModifierNode = FocusAwareContainer(value)

    override fun update(node: ModifierNode) {
        (node as FocusAwareContainer).content = value
    }
}
