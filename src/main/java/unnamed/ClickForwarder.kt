/*
 * Passes a click on to a handler; kind tells the forwarders apart.
 */
package unnamed

class ClickForwarder(private val handler: Function1<Any?, Any?>, private val kind: Byte) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = handler(value)
}
