/*
 * Singleton whose f creates a PlaceholderNode; g changes nothing, and equality is identity only.
 */
package unnamed

object PlaceholderNodeElement : zh6<PlaceholderNode>() {
    override fun f(): PlaceholderNode {
        return PlaceholderNode()
    }

    override fun g(node: PlaceholderNode) {
    }

    override fun equals(other: Any?) = other === this

    override fun hashCode(): Int {
        return 1019320052
    }
}
