/*
 * Creates and updates VeilModifierNode instances: f builds a node with the element's veil
 * animation, enter, exit and transform state, and g copies the same four values onto an existing
 * node. As a data class, equality compares all five properties.
 */
package unnamed

private data class VeilModifierElement(
    private val transition: ny9,
    private val veilAnimation: VeilAnimationSpec,
    private val enter: v03,
    private val exit: s43,
    private val mutableTransformState: ey8<Any>,
) : zh6<VeilModifierNode>() {
    override fun f(): VeilModifierNode =
        VeilModifierNode().also {
            it.veilAnimation = veilAnimation; it.enter = enter; it.exit = exit; it.mutableTransformState = mutableTransformState
        }

    override fun g(node: VeilModifierNode) {
        node.veilAnimation = veilAnimation; node.enter = enter; node.exit = exit; node.mutableTransformState = mutableTransformState
    }
}
