/*
 * JSON helpers over Gson.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

object JsonUtils {
    private val gson = Gson()

    @JvmStatic
    fun <T> fromJson(json: String, type: TypeToken<T>): T = gson.fromJson(json, type.type)

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)

    /** Puts the value's string form under the key, as the open measurement events expect. */
    @JvmStatic
    fun put(json: JSONObject, key: String, value: Any?) {
        json.put(key, value?.toString())
    }
}

/** Type of the recent searches list stored in the preferences. */
class RecentSearchesType : TypeToken<MutableList<String>>()
