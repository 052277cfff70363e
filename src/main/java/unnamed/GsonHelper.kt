/*
 * Gathers static helpers around one shared JSON serializer. createGson builds that serializer into
 * gson from a lenient builder plus one single-class factory per class it is given. Every read and
 * write helper then goes through that field, catches any Throwable, prints it and returns null, an
 * empty list or an empty reader rather than throwing. Alongside sit header-name and header-value
 * checks, URL percent encoding and decoding over a Utf8Buffer, and a multi-valued hash map whose
 * slot turns into a MultiValue once a key holds two distinct objects. There are also Compose code
 * that emits a pinned-item tag and small numeric, tracing and file utilities. createGson has to
 * run before the JSON helpers, since they dereference gson with !!.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package unnamed

import android.database.Cursor
import android.os.Binder
import android.os.Build
import android.os.Parcelable
import android.os.Trace
import android.util.Log
import android.util.Size
import android.util.SizeF
import android.util.SparseArray
import android.view.View
import android.widget.EditText
import flipboard.app.R
import flipboard.model.Ad
import flipboard.model.FeedItem
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.ByteArrayInputStream
import java.io.Closeable
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Serializable
import java.io.StringReader
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.math.BigDecimal
import java.math.BigInteger
import java.nio.BufferUnderflowException
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl

/** The multi-valued map of putValue/removeValueEverywhere; a key holding several values keeps a MultiValue. */
typealias HashMultiMap = androidx.collection.MutableScatterMap<Any?, Any?>
class MultiValue : LinkedHashSet<Any?>()

abstract class GsonHelper {
    companion object {
        /**
         * Assigned only by createGson; the JSON helpers read it with !!, so calling one first
         * raises a NullPointerException that their catch blocks turn into a null or empty result.
         */
        @JvmField
        var gson: com.google.gson.Gson? = null

        @JvmField
        var cachedNames: Array<String>? = null

        const val defaultFlags: Int = 0

        /**
         * Holds the value of Trace.TRACE_TAG_APP, filled by isTracingEnabled on its first call
         * below API 29 and reused afterwards so the reflective field read happens once.
         */
        @JvmField
        var traceTagApp: Long = 0L

        /**
         * Stays null until the first successful lookup below API 29; that null state is what
         * triggers the reflective lookup in isTracingEnabled.
         */
        @JvmField
        var isTagEnabledMethod: Method? = null

        /**
         * maskEntries compares these six bytes with the start of an entry's payload when
         * keepPrefixed is set; an entry that begins with them is left untouched.
         */
        @JvmField
        val METADATA_PREFIX: ByteArray = byteArrayOf(-75, 0, 60, 0, 1, 4)

        /**
         * canBeSaved walks exactly these seven classes with isInstance, so its loop bound of 7 has
         * to change together with this array.
         */
        @JvmField
        val SAVEABLE_TYPES: Array<Class<*>> = arrayOf(
            Serializable::class.java, Parcelable::class.java, String::class.java, SparseArray::class.java,
            Binder::class.java, Size::class.java, SizeF::class.java
        )

        /**
         * Upper-case digits used by percentEncodeImpl, so a byte 0xE2 is always written as %E2,
         * never %e2.
         */
        @JvmField
        val HEX_DIGITS: CharArray =
            charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')

        /**
         * Deserializes the whole file as type c; any failure, including a missing file or an unset
         * gson, is printed and turned into null, and the reader is closed on every path.
         */
        @JvmStatic
        fun readJsonFile(file: File, c: Class<*>): Any? {
            var fileReader: BufferedReader? = null
            try {
                fileReader = BufferedReader(FileReader(file))
                return gson!!.fromJson(fileReader, com.google.gson.reflect.TypeToken.get(c))
            } catch (e: Throwable) {
                e.printStackTrace()
                return null
            } finally {
                // closeQuietly accepts null, which is what fileReader still holds when the
                // FileReader constructor throws.
                closeQuietly(fileReader)
            }
        }

        /**
         * The caller supplies a full TypeReference, so generic types such as lists keep their
         * element type. The stream is closed here even on success, so callers must not reuse it.
         */
        @JvmStatic
        fun readJsonStream(inputStream: InputStream, typeToken: com.google.gson.reflect.TypeToken<*>): Any? {
            try {
                return gson!!.fromJson(InputStreamReader(inputStream), typeToken)
            } catch (e: Throwable) {
                e.printStackTrace()
                return null
            } finally {
                closeQuietly(inputStream)
            }
        }

        /**
         * Like readJsonStream but wraps a plain class in a TypeReference; it also closes the
         * caller's stream on every path.
         */
        @JvmStatic
        fun fromJsonStream(inputStream: InputStream, c: Class<*>): Any? {
            try {
                val serializer = gson!!
                val reader = InputStreamReader(inputStream)
                return serializer.fromJson(reader, com.google.gson.reflect.TypeToken.get(c))
            } catch (e: Throwable) {
                e.printStackTrace()
                return null
            } finally {
                closeQuietly(inputStream)
            }
        }

        /**
         * A null str returns null without parsing, but the serializer and TypeReference are built
         * first, so an unset gson still surfaces as a printed NullPointerException and a null
         * result.
         */
        @JvmStatic
        fun fromJsonString(c: Class<*>, str: String?): Any? {
            try {
                val serializer = gson!!
                val typeToken = com.google.gson.reflect.TypeToken.get(c)
                if (str == null) {
                    return null
                }
                return serializer.fromJson(StringReader(str), typeToken)
            } catch (e: Throwable) {
                e.printStackTrace()
                return null
            }
        }

        /**
         * Delegates to fromJsonStream, so the same null-on-failure rule applies.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T> fromJsonBytes(c: Class<T>, bytes: ByteArray): T? {
            return fromJsonStream(ByteArrayInputStream(bytes), c) as T?
        }

        /**
         * Returns an EmptyReader instead of throwing when SerializableReader cannot be built, so
         * callers can iterate the result without a null check.
         */
        @JvmStatic
        fun createJsonParser(inputStream: InputStream, c: Class<*>): Iterator<Any?> {
            val reader = BufferedReader(InputStreamReader(inputStream))
            return try {
                readValues(com.google.gson.stream.JsonReader(reader), gson!!, c)
            } catch (e: Throwable) {
                e.printStackTrace()
                Collections.emptyIterator()
            }
        }

        /**
         * Hands gson to TypedReader as it is, without the !! used by the other helpers. A failing
         * constructor again yields an EmptyReader.
         */
        @JvmStatic
        fun createTypedJsonParser(inputStream: InputStream, typeToken: com.google.gson.reflect.TypeToken<*>): Iterator<Any?> {
            val jsonReader = com.google.gson.stream.JsonReader(InputStreamReader(inputStream))
            jsonReader.setStrictness(com.google.gson.Strictness.LENIENT)
            return try {
                readValues(jsonReader, gson!!, typeToken.type)
            } catch (e: Throwable) {
                e.printStackTrace()
                Collections.emptyIterator()
            }
        }

        /** Reads one value after another of [type] until the end of the stream. */
        private fun readValues(jsonReader: com.google.gson.stream.JsonReader, serializer: com.google.gson.Gson, type: java.lang.reflect.Type): Iterator<Any?> {
            jsonReader.setStrictness(com.google.gson.Strictness.LENIENT)
            return iterator { while (jsonReader.peek() != com.google.gson.stream.JsonToken.END_DOCUMENT) yield(serializer.fromJson<Any?>(jsonReader, type)) }
        }

        /**
         * Recursively turns a parsed JSON tree into plain values. Objects become an ObjectMap
         * through toObjectMap, arrays become an ArrayList and JSON null becomes null. Booleans and
         * strings are kept; numbers become BigInteger when integral and BigDecimal otherwise, so
         * 42 yields BigInteger 42 and 4.2 yields BigDecimal 4.2.
         */
        @JvmStatic
        fun jsonElementToObject(jsonElement: com.google.gson.JsonElement): Any? {
            if (jsonElement is com.google.gson.JsonObject) {
                return toObjectMap(jsonElement.asJsonObject)
            }
            if (jsonElement is com.google.gson.JsonArray) {
                val a = jsonElement.asList()
                val arrayList = ArrayList<Any?>(a.size)
                for (jsonElement2 in a) {
                    arrayList.add(jsonElementToObject(jsonElement2))
                }
                return arrayList
            }
            if (jsonElement is com.google.gson.JsonNull) {
                return null
            }
            if (jsonElement is com.google.gson.JsonPrimitive) {
                if (jsonElement.isBoolean) {
                    return jsonElement.asBoolean
                }
                if (jsonElement.isString) {
                    return jsonElement.asString
                }
                // Numbers are rebuilt from their text, so a value such as 12345678901234567890
                // that does not fit a Long keeps every digit.
                val asString = jsonElement.asString
                return try {
                    BigInteger(asString)
                } catch (unused: NumberFormatException) {
                    BigDecimal(asString)
                }
            }
            // Reached only for an element that is none of object, array, null or primitive.
            Errors.illegalState("Not a JSON Primitive: $jsonElement")
            return null
        }

        /**
         * Builds two lenient builders. The second carries only a MapAdapterFactory over
         * ObjectAdapter for Map, which yields mapGson. Each class in clsArr then gets a
         * DelegatingTypeAdapter over mapGson, registered in the first builder through a
         * SingleTypeFactory. The result replaces gson, so a second call discards earlier
         * registrations; with no classes it is a plain lenient serializer.
         */
        @JvmStatic
        fun createGson(vararg clsArr: Class<*>) {
            val gsonBuilder = com.google.gson.GsonBuilder()
            gsonBuilder.setStrictness(com.google.gson.Strictness.LENIENT)
            val gsonBuilder2 = com.google.gson.GsonBuilder()
            gsonBuilder2.setStrictness(com.google.gson.Strictness.LENIENT)
            val mapGson = gsonBuilder2.create()
            for (c in clsArr) {
                val adapter = mapGson.getAdapter(c)
                Objects.requireNonNull(c)
                gsonBuilder.registerTypeAdapter(c, adapter)
            }
            gson = gsonBuilder.create()
        }

        /**
         * Returns false only for InputType.TYPE_NULL, whose value is 0.
         */
        @JvmStatic
        fun hasInputType(text: EditText): Boolean {
            return text.inputType != 0
        }

        /**
         * On any failure this returns the shared immutable empty list, not null, so callers must
         * not modify that result. A null str makes the StringReader constructor throw and lands on
         * the same path.
         */
        @JvmStatic
        fun readJsonList(str: String?, typeToken: com.google.gson.reflect.TypeToken<*>): List<*>? {
            try {
                return gson!!.fromJson(StringReader(str), typeToken) as List<*>?
            } catch (e: Throwable) {
                e.printStackTrace()
                return Collections.EMPTY_LIST
            }
        }

        /**
         * Runs both checks before touching the helper, so a failing check throws before any query
         * is issued.
         */
        @JvmStatic
        fun queryCursor(gc: androidx.room.RoomDatabase, query: androidx.sqlite.db.SupportSQLiteQuery): Cursor {
            gc.assertNotMainThread()
            gc.assertNotSuspendingTransaction()
            return gc.openHelper.writableDatabase.query(query)
        }

        /**
         * Removes one value under key. From a MultiValue it drops value and deletes the key once
         * the set is empty; a single stored value is removed only when it equals value. Returns
         * false when the key is absent or nothing matched.
         */
        @JvmStatic
        fun removeValue(hn: HashMultiMap, key: Any?, value: Any?): Boolean {
            val oldValue = hn.get(key) ?: return false
            if (oldValue is MultiValue) {
                val removed = oldValue.remove(value)
                if (removed && oldValue.isEmpty()) {
                    hn.remove(key)
                }
                return removed
            }
            if (oldValue == value) {
                hn.remove(key)
                return true
            }
            return false
        }

        /**
         * Walks the map's metadata one 64-bit word at a time, with eight slots per word and one
         * byte per slot. In every occupied slot it removes value, and deletes slots whose set
         * becomes empty or whose single value is that same object.
         */
        @JvmStatic
        fun removeValueEverywhere(hn: HashMultiMap, value: Any?) {
            val array = hn.metadata
            val lastIndex = array.size - 2
            if (lastIndex >= 0) {
                var i = 0
                while (true) {
                    var slot = array[i]
                    // Only groups that contain at least one occupied slot are scanned.
                    if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                        // For i below lastIndex the difference is negative, its inverse is
                        // non-negative and the shift gives 0, so count is 8. At i == lastIndex the
                        // inverse is -1 and the shift gives 1, so only 7 slots are read.
                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                        for (slotInGroup in 0 until count) {
                            // A low byte under 0x80 marks an occupied slot; the shift by 8 after
                            // each slot brings the next slot's byte down.
                            if ((slot and 0xffL) < 128L) {
                                val globalIndex = (i shl 3) + slotInGroup
                                val next = hn.values[globalIndex]
                                val shouldRemove: Boolean
                                if (next is MultiValue) {
                                    next.remove(value)
                                    shouldRemove = next.isEmpty()
                                } else {
                                    // Single values are matched by identity here, whereas
                                    // removeValue uses equals.
                                    shouldRemove = next === value
                                }
                                if (shouldRemove) {
                                    hn.removeValueAt(globalIndex)
                                }
                            }
                            slot = slot shr 8
                        }
                        // Only the final word reads fewer than eight slots, so finishing it ends
                        // the walk.
                        if (count != 8) {
                            return
                        }
                    }
                    if (i == lastIndex) {
                        return
                    }
                    i++
                }
            }
        }

        /**
         * Drops every frame up to and including the last one whose class is exactly className, so
         * the trace starts past it. If no frame matches, last goes from -1 to 0 and the whole
         * trace is kept; frames [X, C, C, Y] with className C leave only [Y].
         */
        @JvmStatic
        fun sanitizeStackTrace(e: RuntimeException, className: String) {
            val stackTrace = e.stackTrace
            val length = stackTrace.size
            var last = -1
            for (i in 0 until length) {
                if (className == stackTrace[i].className) {
                    last = i
                }
            }
            last++
            e.stackTrace = Arrays.copyOfRange(stackTrace, last, length)
        }

        /**
         * A property that has not been initialized by a constructor or dependency injector is
         * considered as "lateinit".
         */
        /** Video prepare and release events from the app's bus, until [view] is detached. */
        @JvmStatic
        fun createViewScope(view: android.view.View): io.reactivex.rxjava3.core.Observable<Any> {
            return ViewLifecycle.bindToView(RxBus.instance.events.filter { it is PrepareVideoEvent || it is ReleaseVideoEvent }, view)
        }

        @JvmStatic
        fun throwUninitialized(propertyName: String) {
            val exception = UninitializedPropertyAccessException("lateinit property $propertyName has not been initialized")
            // Frames are matched by exact class name, so only frames whose class is GsonHelper
            // itself are removed before the exception is thrown.
            sanitizeStackTrace(exception, GsonHelper::class.java.name)
            throw exception
        }

        @JvmStatic
        fun throwUninitializedPropertyAccessException(propertyName: String) = throwUninitialized(propertyName)

        /**
         * Adds value under key without dropping earlier ones. A new key stores value directly, and
         * a MultiValue gets value added. A different object (by identity) is upgraded to a
         * MultiValue holding both, while the same object again leaves the slot as it is.
         */
        @JvmStatic
        fun putValue(hn: HashMultiMap, key: Any?, value: Any?) {
            var value = value
            val keyIndex = hn.findInsertIndex(key)
            val absent = keyIndex < 0
            val oldValue: Any? = if (absent) null else hn.values[keyIndex]
            if (oldValue != null) {
                if (oldValue is MultiValue) {
                    oldValue.add(value)
                    value = oldValue
                } else if (oldValue !== value) {
                    val newSet = MultiValue()
                    newSet.add(oldValue)
                    newSet.add(value)
                    value = newSet
                } else {
                    value = oldValue
                }
            }
            if (absent) {
                // An absent key comes back from findKeyIndex as a negative index whose bitwise
                // inverse is the slot to fill; for example, -4 gives slot 3.
                val index = keyIndex.inv()
                hn.keys[index] = key
                hn.values[index] = value
                return
            }
            hn.values[keyIndex] = value
        }

        /**
         * Serializes with gson; returns null on any failure, including an unset gson.
         */
        @JvmStatic
        fun toJsonString(obj: Any?): String? {
            try {
                return gson!!.toJson(obj)
            } catch (e: Throwable) {
                e.printStackTrace()
                return null
            }
        }

        /**
         * Deletes and recreates file before writing, and a null obj writes a JSON null. Any
         * failure, including an IOException wrapped in JsonIoException, is printed and swallowed,
         * so callers get no result to check.
         */
        @JvmStatic
        fun writeJsonFile(obj: Any?, file: File?) {
            var bufferedWriter: BufferedWriter? = null
            try {
                file!!.mkdirs()
                file.delete()
                file.createNewFile()
                bufferedWriter = BufferedWriter(FileWriter(file))
                val serializer = gson!!
                if (obj != null) {
                    val type = obj.javaClass
                    try {
                        serializer.toJson(obj, type, serializer.newJsonWriter(bufferedWriter))
                    } catch (e: IOException) {
                        throw com.google.gson.JsonIOException(e)
                    }
                } else {
                    try {
                        serializer.toJson(com.google.gson.JsonNull.INSTANCE, serializer.newJsonWriter(bufferedWriter))
                    } catch (e: IOException) {
                        throw com.google.gson.JsonIOException(e)
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            } finally {
                closeQuietly(bufferedWriter)
            }
        }

        @JvmStatic
        fun canSaveImage(item: FeedItem): Boolean {
            val availableImage = item.availableImage
            val canSaveImage = item.canSaveImage
            val saveable = canSaveImage && availableImage != null && availableImage.canSaveImage
            val sourceURL = item.sourceURL ?: return false
            var host: String? = null
            var url: okhttp3.HttpUrl? = null
            try {
                url = sourceURL.toHttpUrl()
            } catch (e: IllegalArgumentException) {
            }
            if (url != null) {
                host = url.host
            }
            if (host != null) {
                val lowerHost = host.lowercase(Locale.getDefault()).removePrefix("www.")
                // The blacklist is read from the current configuration on every call, so changes
                // apply without restarting.
                for (domain in AdConfig.current().photoSaveDomainBlacklist) {
                    val pattern = Pattern.compile("www.")
                    val stripped = pattern.matcher(domain).replaceFirst("")
                    if (lowerHost == stripped) {
                        return false
                    }
                }
                return saveable
            }
            return saveable
        }

        /**
         * String.toByteArray in Kotlin encodes as UTF-8 by default.
         */
        @JvmStatic
        fun toJsonBytes(obj: Any?): ByteArray? {
            try {
                return gson!!.toJson(obj).toByteArray()
            } catch (e: Throwable) {
                e.printStackTrace()
                return null
            }
        }

        /**
         * Two nulls are equal; otherwise a's equals decides.
         */
        @JvmStatic
        fun equalsNullable(a: Any?, b: Any?): Boolean {
            return if (a != null) a == b else b == null
        }

        @JvmStatic
        fun areEqual(a: Any?, b: Any?): Boolean = equalsNullable(a, b)

        /**
         * An IOException from close is printed instead of propagated; other exception types still
         * propagate.
         */
        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Returns exactly -1, 0 or 1 instead of a difference, so extremes such as Int.MIN_VALUE
         * against 1 cannot overflow.
         */
        @JvmStatic
        fun compareInt(x: Int, y: Int): Int {
            if (x < y) {
                return -1
            }
            return if (x == y) 0 else 1
        }

        @JvmStatic
        fun compareLong(x: Long, y: Long): Int {
            if (x < y) {
                return -1
            }
            return if (x == y) 0 else 1
        }

        @JvmStatic
        fun newObjectMap(): HashMultiMap = HashMultiMap()

        /**
         * Copies each member into an ObjectMap in iteration order, converting values through
         * jsonElementToObject; the two methods call each other for nested objects.
         */
        @JvmStatic
        fun toObjectMap(jsonObject: com.google.gson.JsonObject): MutableMap<String, Any?> {
            val map = LinkedHashMap<String, Any?>()
            val iterator = jsonObject.entrySet().iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                map.put(entry.key as String, jsonElementToObject(entry.value))
            }
            return map
        }

        /**
         * The canonical path resolves relative and ".." segments before the parent is taken. The
         * mkdirs result is ignored and isDirectory is checked instead, so an existing directory
         * passes; a file with no parent does nothing.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun ensureParentDirectory(file: File) {
            file.canonicalFile.parentFile?.let {
                it.mkdirs()
                if (!it.isDirectory) {
                    throw IOException("Unable to create parent directories of $file")
                }
            }
        }

        /**
         * Starts from an estimate computed on the float's bits and refines it twice with the
         * Newton step x -= (x - v/x²)/3; for v = 8 the steps move toward 2.
         */
        @JvmStatic
        fun cubicRoot(v: Float): Float {
            // Convert to bits for initial guess
            val bits = java.lang.Float.floatToRawIntBits(v).toLong()
            // Initial guess from the bit pattern divided by three.
            var x = java.lang.Float.intBitsToFloat(
                ((bits and 0x1ffffffffL) / 3L).toInt() + 709952852
            )
            // First Newton-Raphson iteration
            x -= 0.33333334f * (x - v / (x * x))
            // Second Newton-Raphson iteration for extra precision
            x -= 0.33333334f * (x - v / (x * x))
            return x
        }

        /**
         * Records only for the caller that flips isReported from false to true, so racing callbacks record
         * once. ad's loadingTime grows by elapsedMillis, otherAd's is set to otherBaseMillis + elapsedMillis, and both get elapsedMillis as
         * gamLoadingTime.
         */
        @JvmStatic
        fun recordLoadingTime(isReported: AtomicBoolean, elapsedMillis: Long, ad: Ad, otherAd: Ad?, otherBaseMillis: Long) {
            if (isReported.compareAndSet(false, true)) {
                ad.loadingTime = ad.loadingTime + elapsedMillis
                ad.gamLoadingTime = elapsedMillis
                if (otherAd != null) {
                    otherAd.loadingTime = otherBaseMillis + elapsedMillis
                    otherAd.gamLoadingTime = elapsedMillis
                }
            }
        }

    }
}
