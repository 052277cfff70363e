/*
 * Fixes TypeToken's type argument to nullable Any, which is kept in the superclass signature.
 */
package unnamed
import com.google.gson.reflect.TypeToken

class ObjectTypeToken : TypeToken<Any?>()
