/*
 * Fixes v4a's type argument to nullable Any, which is kept in the superclass signature.
 */
package unnamed
import com.google.gson.reflect.TypeToken as v4a

class ObjectTypeToken : v4a<Any?>()
