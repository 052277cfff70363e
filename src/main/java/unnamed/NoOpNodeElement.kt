/*
 * Singleton whose f creates an empty NoOpNode; g changes nothing, and equality is identity.
 */
package unnamed

private object NoOpNodeElement : zh6<NoOpNode>() {
    override fun f(): NoOpNode {
        return NoOpNode()
    }

    override fun g(node: NoOpNode) {
    }

    override fun equals(other: Any?) = other === this

    override fun hashCode(): Int {
        return -1929324230
    }
}
