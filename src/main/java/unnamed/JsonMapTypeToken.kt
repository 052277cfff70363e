package unnamed
import com.google.gson.reflect.TypeToken

/**
 * Declares a serializer token typed as a map from string keys to any values.
 */
class JsonMapTypeToken : TypeToken<Map<String, Any>>()
