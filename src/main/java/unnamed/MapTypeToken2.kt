/*
 * Supplies the generic type MutableMap<String, Any> through GenericTypeHolder.
 */
package unnamed
import com.google.gson.reflect.TypeToken as GenericTypeHolder

class MapTypeToken2 : GenericTypeHolder<MutableMap<String, Any>>()
