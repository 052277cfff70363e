/*
 * Carries a handler into a node. Equality compares the handler by identity, so any new handler
 * instance counts as a change and update copies it over.
 */
package unnamed

private class AdUnitModifierElement(
    val adUnit: Handler3,
) : NodeElement<AdUnitModifierNode>() {
    override fun create() = AdUnitModifierNode().apply { this.adUnit = this@AdUnitModifierElement.adUnit }

    override fun update(node: AdUnitModifierNode) {
        node.adUnit = adUnit
    }

    override fun hashCode(): Int = adUnit.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdUnitModifierElement) return false

        return adUnit === other.adUnit
    }
}
