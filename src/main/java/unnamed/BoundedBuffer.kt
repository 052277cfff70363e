/*
 * A buffer of at most `capacity` values (ProviderFactory3 kind 22 makes one of 3): adding to a full buffer drops the
 * oldest value.
 */
package unnamed

class BoundedBuffer(val capacity: Int) {
    val values = ArrayDeque<Any?>(capacity)

    fun add(value: Any?) {
        if (values.size == capacity) values.removeFirst()
        values.addLast(value)
    }
}
