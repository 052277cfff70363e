/*
 * Creates a CounterNode bound to key and enabled, and on update rebinds and re-enables an existing
 * node; equality and hashing depend only on key.
 */
package unnamed

/**
 * Element that creates and updates a [CounterNode] bound to [key].
 */
class ValueFactory2(val key: CounterState) : zh6<CounterNode>() {

    override fun f() = CounterNode().apply {
        state = key
        enabled = true
    }

    override fun g(node: CounterNode) {
        node.state = key
        node.enabled = true
    }

    override fun hashCode() = HashCodes.combine(key.hashCode() * 31, 31, false) + true.hashCode()

    override fun equals(other: Any?) =
        (other is ValueFactory2) && key == other.key
}
