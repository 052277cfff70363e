/*
 * Implements many unrelated single-method callback and policy interfaces in one class, with the
 * kind byte as its only state; the companion holds one shared instance for each kind from 1 to 15.
 * Most overrides give fixed answers: identity or equality checks, prefix matching, zero spacing,
 * or lifecycle hooks that do nothing. apply, test and toString branch on kind. The companion also
 * marshals frame items into parcel bytes and hands out successive bit masks, while instance
 * helpers gate Crashlytics logging by level, fetch installation credentials, encode text into
 * codewords and compute a packed scale factor.
 */
package unnamed

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcel
import android.util.DisplayMetrics
import android.util.Log
import com.google.android.gms.tasks.Task
import flipboard.model.BoardsResponse
import flipboard.model.TocSection
import flipboard.model.TopicInfo
import flipboard.model.flapresponse.SectionSearchResponse
import java.io.ByteArrayOutputStream
import java.util.concurrent.Executor
import kotlinx.coroutines.tasks.await

/**
 * The same instance is handed out under whichever interface a caller needs, so apply, test and
 * toString give answers that depend on the kind chosen at construction.
 */
class ByteTaggedPolicy(@JvmField val kind: Byte) : ComponentCreator, ValueConsumer, ValueMapper, ValuePredicate,
    MutationPolicy, VerticalArrangement, HorizontalArrangement, ScaleComputer, SampleReader, CharEncoder,
    PlatformTypeDeserializer, ResultObserver, SubscribeListener, Cancelable, ItemEquivalence, PrefixMatcher,
    ValueCaster {
    companion object {
        @JvmField
        val KIND_1 = ByteTaggedPolicy(1)
        @JvmField
        val KIND_10 = ByteTaggedPolicy(10)
        @JvmField
        val KIND_11 = ByteTaggedPolicy(11)
        @JvmField
        val KIND_12 = ByteTaggedPolicy(12)
        @JvmField
        val KIND_13 = ByteTaggedPolicy(13)
        @JvmField
        val KIND_14 = ByteTaggedPolicy(14)
        @JvmField
        val KIND_15 = ByteTaggedPolicy(15)
        @JvmField
        val KIND_2 = ByteTaggedPolicy(2)
        @JvmField
        val KIND_3 = ByteTaggedPolicy(3)
        @JvmField
        val KIND_4 = ByteTaggedPolicy(4)
        @JvmField
        val KIND_5 = ByteTaggedPolicy(5)
        @JvmField
        val KIND_6 = ByteTaggedPolicy(6)
        @JvmField
        val KIND_7 = ByteTaggedPolicy(7)
        @JvmField
        val KIND_8 = ByteTaggedPolicy(8)
        @JvmField
        val KIND_9 = ByteTaggedPolicy(9)

        @JvmStatic
        fun serializeBundles(list: FrameItemList, timestamp: Long): ByteArray {
            // Each item becomes a Bundle, and a non-null bitmap is compressed as PNG and stored as
            // bytes under FrameItem.IMAGE_KEY. checkState fails the whole call if compression
            // returns false. PNG is lossless, so the quality argument 0 has no effect.
            val arrayList = ArrayList<Bundle>(list.size)
            for (item in list) {
                val bundle = item.toBundle()
                val bitmap: Bitmap? = item.bitmap
                if (bitmap != null) {
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    Checks.checkState(bitmap.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream))
                    bundle.putByteArray(FrameItem.IMAGE_KEY, byteArrayOutputStream.toByteArray())
                }
                arrayList.add(bundle)
            }
            // The item bundles go under "c" and the timestamp under "d" in one outer bundle, which
            // is written to a pooled Parcel and marshalled into bytes.
            val outerBundle = Bundle()
            outerBundle.putParcelableArrayList("c", arrayList)
            outerBundle.putLong("d", timestamp)
            val obtain = Parcel.obtain()
            obtain.writeBundle(outerBundle)
            val marshall = obtain.marshall()
            // The parcel is recycled only after marshall has produced the byte array that is
            // returned.
            obtain.recycle()
            return marshall
        }

        // Returns the current bit and shifts the sequence for the next call
        @JvmStatic
        fun nextBitMask(): Int {
            // Each call doubles the stored value, so starting from 1 callers get 1, 2, 4, 8 in
            // turn; once the bit shifts past the top of the Int, the value becomes 0 and stays 0.
            val current = IdSequence.current
            IdSequence.current = current shl 1
            return current
        }
    }

    override fun arrangeVertical(ih: LayoutDensity, i: Int, iss: IntArray, outPositions: IntArray) {
        // The last flag is always false here, whereas arrangeHorizontal sets it by direction.
        TableInfoReader.placeSpaceAround(i, iss, outPositions, false)
    }

    override fun create(iq: ValueHolder2): Any? {
        // The executor is looked up in the holder by the pair of CoroutineSupport and Executor
        // classes; a missing or non-Executor value fails the cast before anything is wrapped as a
        // dispatcher.
        val i = iq.get(TypePair(CoroutineSupport::class.java, Executor::class.java))
        return ColorConverter.asDispatcher(i as Executor)
    }

    override fun onSubscribe(xp: SubscriptionHandle) {
    }

    override fun accept(obj: Any) {
        // The cast only checks the argument's type and its value is never used; every call starts
        // a new account refresh on the background scheduler with a new observer.
        obj as CallbackHolder
        AppSessionManager.instance.getApiClient().fetchUserState().subscribeOn(BiCallbackHolder.background)
            .subscribe(ByteTaggedObserver(0))
    }

    override fun apply(obj: Any?): Any? {
        // Kind 10 passes the value through as a ResultValue, and every other kind treats the input
        // as a BoardsResponse.
        when (kind) {
            10.toByte() -> {
                return obj as ResultValue
            }
            else -> {
                val response = obj as BoardsResponse
                val results = response.results
                val arrayList = ArrayList<TocSection>()
                for (result in results) {
                    val section = result as TocSection
                    val rootTopic: TopicInfo? = section.rootTopic
                    // Only sections with no root topic, or whose root topic has a null remoteid,
                    // are kept; sections tied to a real topic are dropped.
                    if (rootTopic?.remoteid == null) {
                        arrayList.add(section)
                    }
                }
                val arrayList2 = ArrayList<Section>(CollectionSizeKt.sizeOrDefault(arrayList, 10))
                for (tocSection in arrayList) {
                    // Each kept section is resolved to the current user's Section, created if
                    // absent, then tagged with a fixed root topic and saved. The returned list
                    // matches the filtered sections one to one, in the same order.
                    val section2: Section = AppSessionManager.instance.currentUser().getOrCreateSection(
                        tocSection.remoteid,
                        tocSection.feedType,
                        tocSection.title,
                        tocSection.service,
                        tocSection.imageUrl
                    )
                    section2.getMeta().rootTopic = "no_root_topic-bag_board"
                    Section.saveSection(section2)
                    arrayList2.add(section2)
                }
                return arrayList2
            }
        }
    }

    override fun isReady(): Boolean {
        return true
    }

    override fun cast(obj: Any?): Any? {
        return obj as SuspendRequest?
    }

    override fun spacing(): Float {
        return 0.0f
    }

    override fun cancel() {
    }

    override fun reset() {
    }

    override fun maybeThrowError() {
    }

    override fun readData(formatHolder: SampleFormatHolder?, buffer: DecoderBuffer, readFlags: Int): Int {
        // Every call reports the same fixed flags and result without reading a sample or touching
        // the format holder.
        buffer.flags = 4
        return -4
    }

    override fun computeScaleFactor(l: Long, l2: Long): Long {
        // Both arguments pack two floats, the first in the high 32 bits and the second in the low
        // 32. When both parts of l are no larger than those of l2, the result is 1.0 in both
        // halves; for example l = (100, 50) and l2 = (200, 200) gives (1.0, 1.0). Otherwise,
        // including any NaN comparison, the single float from Logger2.fitScale fills both halves,
        // so the scale is uniform.
        return if (!(java.lang.Float.intBitsToFloat((l shr 32).toInt()) <= java.lang.Float.intBitsToFloat(
                (l2 shr 32).toInt()
            ) && java.lang.Float.intBitsToFloat(
                (l and 0xffffffffL).toInt()
            ) <= java.lang.Float.intBitsToFloat((l2 and 0xffffffffL).toInt()))
        ) {
            val f = Logger2.fitScale(l, l2)
            val floatToRawIntBits: Int = java.lang.Float.floatToRawIntBits(f)
            (floatToRawIntBits.toLong() shl 32) or (java.lang.Float.floatToRawIntBits(f).toLong() and
                    0xffffffffL)
        } else {
            val floatToRawIntBits: Int = java.lang.Float.floatToRawIntBits(1.0f)
            (floatToRawIntBits.toLong() shl 32) or (java.lang.Float.floatToRawIntBits(1.0f).toLong() and
                    0xffffffffL)
        }
    }

    override fun areItemsEqual(obj: ContentKey, obj2: ContentKey?): Boolean {
        return obj == obj2
    }

    override fun matches(s: String, s2: String): Boolean {
        return s.startsWith(s2)
    }

    override fun skipData(l: Long): Int {
        return 0
    }

    override fun createFlexibleType(
        ru: TypeProto,
        s: String,
        v: KotlinTypeDelegate,
        v2: KotlinTypeDelegate
    ): KotlinTypeResult {
        // Any id other than the platform type name returns an error type that carries the id and
        // both bounds, instead of throwing.
        if (s != "kotlin.jvm.PlatformType") {
            return ErrorTypes.createErrorType(TypeError.ERROR_FLEXIBLE_TYPE, s, v.toString(), v2.toString())
        }
        // A raw-type extension on the proto selects a raw flexible type over v and v2; otherwise a
        // plain flexible type is built from them.
        if (ru.hasExtension(PlatformFlags.rawType)) {
            val rawType = RawFlexibleType(v, v2, 0)
            TypeCheckers.DEFAULT.isSubtype(v, v2)
            return rawType
        }
        return FlexibleTypeBuilder.create(v, v2)
    }

    fun canLog(i: Int): Boolean {
        // Android levels 4 and above (INFO, WARN, ERROR, ASSERT) always pass, so warn always logs,
        // while debug and verbose depend on Log.isLoggable for the tag.
        return Log.INFO <= i || Log.isLoggable("FirebaseCrashlytics", i)
    }

    override fun equivalent(obj: Any?, obj2: Any?): Boolean {
        // This compares identity, not equals, so two equal but distinct objects are not equivalent
        // here, unlike in areItemsEqual.
        return obj === obj2
    }

    override fun encode(lz: EncodeState) {
        val s: String = lz.message
        // Counts the run of consecutive digits starting at pos; for "12a" at pos 0 the count is 2.
        var index: Int = lz.pos
        val length: Int = s.length
        var count = 0
        val digitCount: Int
        digitCount = if (index < length) {
            var charAt: Char = s[index]
            while (CommonUtils2.isDigit(charAt) && index < length) {
                count++
                if (++index < length) {
                    charAt = s[index]
                }
            }
            count
        } else {
            0
        }
        // Two or more leading digits are packed into one codeword, their two-digit value plus 130,
        // so "12" writes 142 and pos advances by 2. A single digit falls through to
        // single-character handling.
        if (digitCount >= 2) {
            val charAt2 = s[lz.pos].code
            val charAt3 = s[lz.pos + 1].code
            if (CommonUtils2.isDigit(charAt2.toChar()) && CommonUtils2.isDigit(charAt3.toChar())) {
                val codeword = (charAt2 - 48) * 10 + (charAt3 - 48) + 130
                lz.writeCodeword(codeword.toChar())
                lz.pos += 2
                return
            }
            throw IllegalArgumentException("not digits: " + charAt2.toChar() + charAt3.toChar())
        } else {
            val a = lz.currentChar()
            // A look-ahead result from 1 to 5 writes that mode's switch codeword and records the
            // new encoding without advancing pos; any other nonzero value fails.
            val mode = CommonUtils2.lookAheadMode(s, lz.pos, 0)
            if (mode != 0) {
                when (mode) {
                    1 -> {
                        lz.writeCodeword('\u00e6')
                        lz.newEncoding = 1
                    }
                    2 -> {
                        lz.writeCodeword('\u00ef')
                        lz.newEncoding = 2
                    }
                    3 -> {
                        lz.writeCodeword('\u00ee')
                        lz.newEncoding = 3
                    }
                    4 -> {
                        lz.writeCodeword('\u00f0')
                        lz.newEncoding = 4
                    }
                    5 -> {
                        lz.writeCodeword('\u00e7')
                        lz.newEncoding = 5
                    }
                    else -> Failures.fail("Illegal mode: $mode")
                }
            } else if (!CommonUtils2.isExtendedAscii(a)) {
                // A character outside the extended range is written as its code plus one, so 'A'
                // (65) becomes 66.
                lz.writeCodeword((a.code + 1).toChar())
                lz.pos++
            } else {
                // An extended character takes two codewords, a shift marker and then its code
                // minus 127, so code 200 writes the marker and then 73.
                lz.writeCodeword('\u00eb')
                lz.writeCodeword((a.code - 127).toChar())
                lz.pos++
            }
            return
        }
    }

    override fun onComplete() {
    }

    override fun onError(obj: Throwable) {
        val displayMetrics: DisplayMetrics = ViewUtils.displayMetrics
    }

    override fun onSuccess(obj: Any) {
    }

    override fun arrangeHorizontal(
        ih: LayoutDensity,
        i: Int,
        iss: IntArray,
        ltr: ArrangeDirection,
        outPositions: IntArray
    ) {
        // The Ltr direction passes false as the last flag to the shared space-around helper, and
        // any other direction passes true.
        if (ltr === ArrangeDirection.Ltr) {
            TableInfoReader.placeSpaceAround(i, iss, outPositions, false)
        } else {
            TableInfoReader.placeSpaceAround(i, iss, outPositions, true)
        }
    }

    suspend fun fetchInstallationIds(yh: InstallationsApi?): Any? {
        // The token and the id are awaited one after the other. Each failure, including a failed
        // cast of yh, is logged and replaced by an empty string, so one failed lookup does not
        // stop the other. A null id also becomes empty. The id is the first constructor argument
        // and the token the second.
        var task: Task<*>
        var installationId = ""
        var authToken: String
        try {
            task = (yh as Composer2Task).getToken()
            authToken = (task.await() as InstallationAuthToken).token
        } catch (e: Exception) {
            Log.w("FirebaseSessions", "Error getting authentication token.", e)
            authToken = ""
        }
        try {
            task = (yh as Composer2Task).getId()
            val id = task.await() as String?
            if (id != null) {
                installationId = id
            }
        } catch (e: Exception) {
            Log.w("FirebaseSessions", "Error getting Firebase installation id .", e)
        }
        return FirebaseSessionsData(installationId, authToken)
    }

    fun debug(s: String?) {
        if (canLog(Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", s, null)
        }
    }

    override fun test(obj: Any?): Boolean {
        // Kind 6 passes only when the search response has a non-null, non-empty result collection,
        // and every other kind checks whether the load state is ready. A value of the wrong type
        // throws on the cast instead of returning false.
        when (kind) {
            6.toByte() -> {
                val response = obj as SectionSearchResponse
                val searchResultItems: Collection<*>? = response.searchResultItems
                return !(searchResultItems == null || searchResultItems.isEmpty())
            }
            else -> {
                return (obj as LoadStateBase) is LoadStateReady
            }
        }
    }

    override fun toString(): String {
        // Only kinds 11 and 17 have readable names; all others fall back to the default Object
        // string.
        when (kind) {
            11.toByte() -> {
                return "ReferentialEqualityPolicy"
            }
            17.toByte() -> {
                return "Arrangement#SpaceAround"
            }
            else -> {
                return super.toString()
            }
        }
    }

    fun verbose(s: String?) {
        if (canLog(Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", s, null)
        }
    }

    fun warn(s: String?, e: Exception?) {
        if (canLog(Log.WARN)) {
            Log.w("FirebaseCrashlytics", s, e)
        }
    }
}
