/*
 * Modifier element singleton creating DefaultState nodes; identity equality and identity hash stay
 * consistent, and update only casts the node.
 */
package unnamed

/** Element that is equal only to itself and creates a [DefaultState] node. */
object SingletonStateSerializer : ModifierNodeElement() {
    override fun equals(other: Any?): Boolean = other === this

    override fun create(): ModifierNode = DefaultState()

    override fun update(node: ModifierNode) {
        node as DefaultState
    }

    override fun hashCode(): Int = System.identityHashCode(this)
}
