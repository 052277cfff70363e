/*
 * Fixes Map<*, *> as the type argument of an empty v4a subclass.
 */
package unnamed
import com.google.gson.reflect.TypeToken as v4a

import java.util.Map

class MapTypeToken : v4a<Map<*, *>>()
