/*
 * Captures List<String> as a type token, so the element type survives erasure.
 */
package unnamed
import com.google.gson.reflect.TypeToken

class StringListTypeToken3 : TypeToken<List<String>>()
