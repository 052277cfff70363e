/*
 * Fixes Map<*, *> as the type argument of an empty TypeToken subclass.
 */
package unnamed
import com.google.gson.reflect.TypeToken

import java.util.Map

class MapTypeToken : TypeToken<Map<*, *>>()
