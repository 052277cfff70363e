/*
 * Binds TypeToken to Map<String, Any>, so those generic arguments are kept in this class's supertype
 * signature.
 */
package unnamed
import com.google.gson.reflect.TypeToken

class StringObjectMapTypeToken : TypeToken<Map<String, Any>>()
