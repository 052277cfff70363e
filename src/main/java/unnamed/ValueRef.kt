/*
 * A mutable box that one callback fills and another reads later.
 */
package unnamed

class ValueRef<T> {
    private var held: Any? = null

    @Suppress("UNCHECKED_CAST")
    var value: T
        get() = held as T
        set(value) {
            held = value
        }
}
