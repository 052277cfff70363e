/*
 * Fixes v4a's type argument to List<String>, which is kept in the superclass signature.
 */
package unnamed
import com.google.gson.reflect.TypeToken as v4a

class StringListTypeToken2 : v4a<List<String>>()
