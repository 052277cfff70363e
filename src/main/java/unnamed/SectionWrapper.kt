/*
 * Exposes a NodeHolder's node through f; it equals only itself and hashes by the held node.
 */
package unnamed

class SectionWrapper(val holder: NodeHolder) : zh6() {

    override fun equals(other: Any?): Boolean {
        return other === this
    }

    override fun f(): th6 = holder.node

    override fun g(node: th6) {
        node as HolderNode
    }

    override fun hashCode(): Int {
        return holder.node.hashCode()
    }
}
