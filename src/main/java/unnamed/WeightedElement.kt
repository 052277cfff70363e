/*
 * Modifier element that carries a weight and any value into a WeightedNode. create and update copy
 * both fields, and two elements are equal when both the weight and the value are equal.
 */
package unnamed

internal class WeightedElement(
    val value: Any?,
    val weight: Float,
) : ModifierNodeElement<WeightedNode>() {
    override fun equals(other: Any?): Boolean {
        if (other is WeightedElement) {
            if (other.weight == weight) {
                if (other.value == value) {
                    return true
                }
            }
            return false
        }
        return false
    }

    override fun create(): WeightedNode {
        val node = WeightedNode()
        node.weight = weight
        node.value = value
        return node
    }

    override fun update(node: WeightedNode) {
        node.weight = weight
        node.value = value
    }

    override fun hashCode(): Int {
        var r = weight.hashCode()
        r = r * 31
        // A null value adds 0. For example, weight 1f with a null value hashes to 1f.hashCode() *
        // 31.
        r = r + value?.hashCode().let { if (it != null) it else 0 }
        return r
    }
}
