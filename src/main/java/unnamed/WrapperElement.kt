/*
 * Modifier element that wraps a source. Elements compare equal only when they hold the same source
 * instance, and update repoints an existing node at the new source.
 */
package unnamed

internal class WrapperElement(val source: NodeSource) : ModifierNodeElement<WrapperNode>() {
    override fun create() = WrapperNode(source)

    override fun equals(other: Any?) = this === other || (other as? WrapperElement)?.source === source

    override fun hashCode() = source.hashCode()

    override fun update(node: WrapperNode) {
        node.source = source
    }
}
