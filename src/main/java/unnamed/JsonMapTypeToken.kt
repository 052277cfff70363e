package unnamed
import com.google.gson.reflect.TypeToken as TypedSerializer

/**
 * Declares a serializer token typed as a map from string keys to any values.
 */
class JsonMapTypeToken : TypedSerializer<Map<String, Any>>()
