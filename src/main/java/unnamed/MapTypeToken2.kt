/*
 * Supplies the generic type MutableMap<String, Any> through GenericTypeHolder.
 */
package unnamed

class MapTypeToken2 : GenericTypeHolder<MutableMap<String, Any>>()
