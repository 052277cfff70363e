/*
 * Supplies the generic type MutableMap<String, Any> through TypeToken.
 */
package unnamed
import com.google.gson.reflect.TypeToken

class MapTypeToken2 : TypeToken<MutableMap<String, Any>>()
