/*
 * Collects usage events, sends them to a server in compressed batches, and keeps unsent events in
 * a local file for a later retry. Each submitted event goes onto a shared bus. Once the bus has
 * been quiet for GROUPING_TIME, the buffered events are serialized and deflated, then posted
 * asynchronously. Transient failures append the events to the cache file. networkBecameAvailable
 * reads and deletes that file and re-sends its events in fixed-size batches. Subclasses supply
 * serialization, the upload URL and the per-device fields.
 */
package flipboard.toolbox.usage

import android.content.Context
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Calendar
import java.util.Objects
import java.util.concurrent.atomic.AtomicLong
import java.util.zip.Deflater
import kotlin.math.max
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.util.ArrayListSupplier
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import unnamed.RxActions
import unnamed.Sink
import unnamed.Subscription
import unnamed.ThrowingConsumer

abstract class UsageManager(
        context: Context,
        private val httpClient: OkHttpClient,
        private val sendToFirebase: (UsageEvent) -> Unit = { },
        private val logToServer: (Throwable, String) -> Unit) {
    // Events that still need sending are kept here, one serialized event per line.
    // getAndEmptyCache deletes the file once it has been read.
    private val usageCacheFile: File = File(context.filesDir, USAGE_CACHE_FILE)
    val eventBus: Subject<UsageEvent> = PublishSubject.create<UsageEvent>().toSerialized()
    // Adds the byte counts of every upload response, request body plus response body.
    val bytesTransferred = AtomicLong() // This integer overflows at 9 Exabytes
    abstract val version: String?
    abstract val productType: UsageEvent.ProductType
    open val runningExperiments: String?
        get() = null
    open val network: String?
        get() = null
    open val networkOperatorName: String?
        get() = null
    open val udid: String?
        get() = null
    open val userId: Long
        get() = 0L
    open val sessionId: String?
        get() = null
    open val appMode: String?
        get() = null
    open val variant: String?
        get() = null
    open val activatedVersion: String?
        get() = null
    open val contentGuideEdition: String?
        get() = null
    open val referringCampaign: String?
        get() = null
    open val usageUrl: String
        get() = throw NotImplementedError("Must implement `usageUrl` and return valid URL!")
    open val isInDarkTheme: Boolean
        get() = false
    open val fromBriefing: Boolean?
        get() = null
    abstract fun serialize(usageEvent: Any?): String
    abstract fun serialize(usageEvent: Any?, outputStream: OutputStream?)
    abstract fun readValues(inputStream: InputStream?): List<UsageEvent>
    abstract fun onUsageEventsSent(usageEvents: List<UsageEvent?>)

    // Computed once, at construction.
    val utcOffsetMinutes: Int

    init {

        // Delete the legacy cache file
        File(context.filesDir, USAGE_CACHE_FILE_LEGACY).delete()
        val rightNow = Calendar.getInstance()
        // Standard time offset plus any daylight offset, in milliseconds. For example, UTC+5:30
        // with no DST gives 19800000 ms, which becomes 330 minutes.
        val offsetInMillis = rightNow[Calendar.ZONE_OFFSET] + rightNow[Calendar.DST_OFFSET]
        utcOffsetMinutes = offsetInMillis / 60 / 1000
        // Collect events until the bus has been quiet for GROUPING_TIME, then send them as one batch
        val boundary = eventBus.debounce(GROUPING_TIME, TimeUnit.MILLISECONDS)
        val bufferSupplier = ArrayListSupplier.asSupplier<UsageEvent>()
        Objects.requireNonNull(bufferSupplier, "bufferSupplier is null")
        // Each time the debounced boundary fires, the events buffered since the last boundary come
        // out as one list. That list is deflated and uploaded on the subscriber's thread.
        eventBus.buffer(boundary, bufferSupplier)
                .map(object : Sink<List<UsageEvent>, Pair<List<UsageEvent>, ByteArray>> {
                    override fun apply(usageEvents: List<UsageEvent>): Pair<List<UsageEvent>, ByteArray> {
                        return deflate(usageEvents)
                    }
                })
                .subscribe(Subscription(object : ThrowingConsumer<Any> {
                    override fun accept(pair: Any) {
                        @Suppress("UNCHECKED_CAST")
                        pair as Pair<List<UsageEvent>, ByteArray>
                        upload(pair.first, pair.second)
                    }
                }, RxActions.ON_ERROR))
    }

    // Builds the body "data=" plus the encoded serialized list, then compresses it at the highest
    // level. The result is returned paired with the original events so the upload callbacks can
    // cache or recycle them.
    private fun deflate(usageEvents: List<UsageEvent>): Pair<List<UsageEvent>, ByteArray> {
        // Turn the events into bytes using the concrete subclass implementation of serialize(),
        // then compress them
        val rawBytes: ByteArray = ("data=" + URLEncoder.encode(serialize(usageEvents), "UTF-8"))
                .encodeToByteArray()
        val deflator = Deflater(Deflater.BEST_COMPRESSION)
        deflator.setInput(rawBytes)
        // Without finish() the deflater never reports finished(), so the loop below would not end.
        deflator.finish()
        val byteArrayOutputStream = ByteArrayOutputStream()
        val buffer = ByteArray(1024)
        // Drains the compressed output in chunks of up to 1024 bytes, writing only the bytes each
        // call actually produced.
        while (!deflator.finished()) {
            val bytes = deflator.deflate(buffer)
            byteArrayOutputStream.write(buffer, 0, bytes)
        }
        // Frees the deflater's native resources. It cannot be reused after this.
        deflator.end()
        val deflatedBytes = byteArrayOutputStream.toByteArray()
        return Pair(usageEvents, deflatedBytes)
    }

    // Shares the instance lock with addToCache, so no event can be appended between the read and
    // the delete and then lost.
    @Synchronized
    private fun getAndEmptyCache(): List<UsageEvent> {
        // If there is no cache file, the result is an empty list.
        var events: List<UsageEvent> = emptyList()
        if (usageCacheFile.exists()) {
            FileInputStream(usageCacheFile).use { inputStream ->
                events = ArrayList(readValues(inputStream))
                // slurp and delete the file. Note that we are still holding a lock on it until the
                // stream is closed. That's cool. Everybody else was waiting, they can wait a bit more.
                usageCacheFile.delete()
            }
        }
        return events
    }

    private fun getSimpleString(usageEvent: UsageEvent): String {
        return "${usageEvent.event_category}/${usageEvent.event_action}"
    }

    // Posts the deflated bytes to usageUrl with a deflate content encoding. The outcome is handled
    // asynchronously in the callback below.
    private fun upload(usageEvents: List<UsageEvent>, deflatedBytes: ByteArray) {
        // An empty batch sends no request.
        if (usageEvents.isEmpty()) {
            return
        }
        val builder = Request.Builder()
        builder.url(usageUrl)
        builder.header("Content-Encoding", "deflate")
        val mediaType = try {
            "application/x-www-form-urlencoded;charset=UTF-8".toMediaType()
        } catch (e: IllegalArgumentException) {
            null
        }
        builder.method("POST", deflatedBytes.toRequestBody(mediaType))

        httpClient.newCall(builder.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // A transport failure counts as transient, so the events are cached until the
                // network comes back.
                addToCache(usageEvents)
                UsageEvent.recycle(usageEvents)
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    onUsageEventsSent(usageEvents)
                } else {
                    // Server errors, timeouts and rate limits are cached for a retry. Any other
                    // non-success code drops the batch and logs it.
                    if (isRetryable(response.code)) {
                        addToCache(usageEvents)
                    } else {
                        // Permanent failure: the upload was rejected, so log it instead of retrying
                        logToServer.invoke(IOException("Usage upload rejected with ${response.code}"), "Dropped ${usageEvents.size} events")
                    }
                }
                (response.request.body as RequestBody?).also {
                    // A contentLength of -1 (unknown) or a missing body counts as 0. For example,
                    // a 512-byte upload with an unknown response length adds 512.
                    val uploadBytes = max(0L, it?.contentLength() ?: -1L)
                    val downloadBytes = max(0L, response.body?.contentLength() ?: -1L)
                    bytesTransferred.addAndGet(uploadBytes + downloadBytes)
                }
                // Recycling happens only after every path that uses the events has finished with
                // them.
                UsageEvent.recycle(usageEvents)
                response.body?.close()
            }
        })
    }

    private fun isRetryable(responseCode: Int): Boolean {
        // For example, 503, 408 and 429 are retryable, while 400 and 404 are not.
        return responseCode >= HTTP_INTERNAL_SERVER_ERROR ||
                responseCode == HTTP_REQUEST_TIMEOUT ||
                responseCode == HTTP_TOO_MANY_REQUESTS
    }

    // Opens the file in append mode, so earlier cached events are kept. readValues must parse this
    // newline-separated format.
    @Synchronized
    fun addToCache(usageEvents: List<UsageEvent>) {
        try {
            FileOutputStream(usageCacheFile, true).use { outputStream ->
                for (event in usageEvents) {
                    serialize(event, outputStream)
                    outputStream.write('\n'.code) // one event per line
                }
            }
        } catch (e: IOException) {
            // If writing fails, the events are not kept. Only their category/action pairs are
            // logged.
            logToServer.invoke(e, "Missed ${usageEvents.size} events: ${usageEvents.map(::getSimpleString)}")
        }
    }

    // Emits a single item on the background scheduler so the file read happens off the caller's
    // thread. The cached events are split into windows, and each window is deflated and uploaded
    // like a live batch. Any batch that fails again goes back into the cache through upload's
    // callbacks.
    fun networkBecameAvailable() {
        val cachedEvents = Observable.just(1)
                .subscribeOn(Schedulers.io())
                .map(object : Sink<Any, List<UsageEvent>> {
                    override fun apply(any: Any): List<UsageEvent> {
                        return getAndEmptyCache()
                    }
                })
        // Split the cached events into batches of UPLOAD_BATCH_SIZE
        val batcher = Sink<List<UsageEvent>, Iterable<List<UsageEvent>>> { usageEvents: List<UsageEvent> -> usageEvents.windowed(UPLOAD_BATCH_SIZE, UPLOAD_BATCH_SIZE, true) }
        Objects.requireNonNull(batcher, "mapper is null")
        cachedEvents.flatMapIterable(batcher)
                .map(object : Sink<List<UsageEvent>, Pair<List<UsageEvent>, ByteArray>> {
                    override fun apply(usageEvents: List<UsageEvent>): Pair<List<UsageEvent>, ByteArray> {
                        return deflate(usageEvents)
                    }
                })
                .subscribe(object : ThrowingConsumer<Pair<List<UsageEvent>, ByteArray>> {
                    override fun accept(pair: Pair<List<UsageEvent>, ByteArray>) {
                        upload(pair.first, pair.second)
                    }
                }, RxActions.ON_ERROR, RxActions.EMPTY)
    }

    /** The impressions of a section's rows (ImpressionUsageHelper's map) as one item-viewed event; none when no item shows. */
    fun submitImpressions(usageMap: Map<String, Any?>) {
        if ((usageMap[UsageEvent.CommonEventData.num_items.name] as? Int ?: 0) == 0) return
        val usageEvent = UsageEvent.create(UsageEvent.EventAction.viewed, UsageEvent.EventCategory.item)
        for ((key, value) in usageMap) {
            usageEvent[key] = value
        }
        submit(usageEvent, false)
    }

    // Every event goes to the batching bus. Firebase receives it only when the caller asks for
    // that.
    fun submit(usageEvent: UsageEvent, alsoSendToFirebase: Boolean) {
        eventBus.onNext(usageEvent)
        if (alsoSendToFirebase) {
            sendToFirebase.invoke(usageEvent)
        }
    }

    companion object {
        /**
         * Joins the name, a dash, the code and a build suffix, and debug takes precedence over the
         * other flag. For example, ("5.1", 1234, true, true) gives "5.1-1234d" and ("5.1", 1234,
         * true, false) gives "5.1-1234b".
         */
        @JvmStatic
        fun constructAppVersionString(
                versionName: String,
                versionCode: Int,
                isFlipsterBuild: Boolean,
                isDebugBuild: Boolean): String {
            val buildTypeAbbreviation = when {
                isDebugBuild -> "d"
                isFlipsterBuild -> "b"
                else -> ""
            }
            return StringBuilder(versionName)
                    .append("-")
                    .append(versionCode)
                    .append(buildTypeAbbreviation)
                    .toString()
        }

        /**
         * Every code from this value upward counts as retryable.
         */
        private const val HTTP_INTERNAL_SERVER_ERROR = 500
        private const val HTTP_REQUEST_TIMEOUT = 408
        private const val HTTP_TOO_MANY_REQUESTS = 429

        /**
         * The largest number of cached events sent in one request when the cache is replayed.
         */
        private const val UPLOAD_BATCH_SIZE = 200
        private const val GROUPING_TIME = 1000L // how long to wait for usage events before
        // grouping and sending them to the server

        private const val USAGE_CACHE_FILE = "usage-events-v2.json"
        /**
         * Deleted in init on every construction.
         */
        private const val USAGE_CACHE_FILE_LEGACY = "usage-events.json"
    }
}
