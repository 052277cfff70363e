/*
 * Fixes TypeToken's type argument to List<String>, which is kept in the superclass signature.
 */
package unnamed
import com.google.gson.reflect.TypeToken

class StringListTypeToken2 : TypeToken<List<String>>()
