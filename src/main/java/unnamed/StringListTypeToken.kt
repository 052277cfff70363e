/*
 * Binds v4a to List<String>, so that generic argument is kept in this class's supertype signature.
 */
package unnamed
import com.google.gson.reflect.TypeToken as v4a

class StringListTypeToken : v4a<List<String>>()
