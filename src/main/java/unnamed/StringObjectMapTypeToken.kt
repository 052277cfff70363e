/*
 * Binds v4a to Map<String, Any>, so those generic arguments are kept in this class's supertype
 * signature.
 */
package unnamed
import com.google.gson.reflect.TypeToken as v4a

class StringObjectMapTypeToken : v4a<Map<String, Any>>()
