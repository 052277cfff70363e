/*
 * Reads a stream of concatenated JSON values (a feed response) one value at a time. The stream is
 * closed when the last value has been read or reading fails.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import java.io.InputStream
import java.io.InputStreamReader

object JsonStreams {
    private val gson = Gson()

    @JvmStatic
    fun <T> read(stream: InputStream, type: Class<T>): Iterator<T> = readWithGson(stream, TypeToken.get(type))

    @JvmStatic
    fun <T> readWithGson(stream: InputStream, type: TypeToken<T>): Iterator<T> {
        val reader = JsonReader(InputStreamReader(stream, Charsets.UTF_8))
        reader.isLenient = true
        return object : Iterator<T> {
            override fun hasNext(): Boolean {
                val more = try {
                    reader.peek() != JsonToken.END_DOCUMENT
                } catch (e: Exception) {
                    false
                }
                if (!more) {
                    reader.close()
                }
                return more
            }

            override fun next(): T = try {
                gson.fromJson<T>(reader, type.type)
            } catch (e: Exception) {
                reader.close()
                throw e
            }
        }
    }
}
