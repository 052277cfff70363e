/*
 * Binds TypeToken to List<String>, so that generic argument is kept in this class's supertype signature.
 */
package unnamed
import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<List<String>>()
