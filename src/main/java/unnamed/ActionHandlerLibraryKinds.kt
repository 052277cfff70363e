/*
 * Library code that the original build merged into ActionHandler (media3 player-state and track-selection
 * callbacks, the datatransport SQLite event store, FirebaseMessaging token caching, Remote Config rollout and
 * real-time fetch continuations, Play services task timeouts). Left out of the build because it needs the
 * libraries' internals; nothing in the app constructs these kinds.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.location.Location
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.SwitchPreferenceCompat
import androidx.preference.TwoStatePreference
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.formats.OnAdManagerAdViewLoadedListener
import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import flipboard.activities.FlipboardActivity
import flipboard.activities.MuteActivity
import flipboard.app.R
import flipboard.gui.board.HomeCarouselActivity
import flipboard.model.Ad
import flipboard.model.DfpAdSize
import flipboard.model.FeedSection
import flipboard.model.ItemFromServer
import flipboard.model.TocSection
import flipboard.preference.RadioButtonPreference
import flipboard.toolbox.usage.UsageEvent
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

object ActionHandlerLibraryKinds {
    /**
     * Passes the position index of the previous and current PlayerState to the listener, with the
     * reason, which may be null.
     */
    fun ActionHandler.invoke(o: Any?) {
        val previous = firstArg as StateBox
        val current = secondArg as StateBox
        val reason = thirdArg as Int?
        (o as PlayerStateListener).onPositionChanged(
            (previous.value as PlayerState).position.index,
            (current.value as PlayerState).position.index,
            reason
        )
    }

    /**
     * Opcode 26 inserts one event and returns its row id, opcode 27 turns a query cursor into
     * StoredEvents, and any other opcode builds a metrics snapshot.
     */
    fun ActionHandler.apply(o: Any?): Any? {
        when (opcode) {
            // Runs through store.runInTransaction (see execute), so o is the open database and
            // every insert below commits or rolls back together.
            26.toByte() -> {
                val store: SqliteEventStore = firstArg as SqliteEventStore
                val event: EventRecord = secondArg as EventRecord
                val payload: EncodedPayload = event.payload
                val transportName = event.transportName
                val context: TransportContext = thirdArg as TransportContext
                val db: SQLiteDatabase = o as SQLiteDatabase
                // The database size is page_size times page_count; for example, 4096-byte pages
                // times 250 pages gives 1,024,000 bytes. At or above maxStorageBytes, the event is
                // counted as dropped for CACHE_FULL and -1 is returned without any insert.
                val pageCount = store.database().compileStatement("PRAGMA page_count")
                    .simpleQueryForLong()
                val usedBytes: Long =
                    store.database().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
                val config = store.config
                val result: Long = if (usedBytes >= config.maxStorageBytes) {
                    store.recordDroppedEvent(1L, LogEventDropReason.CACHE_FULL, transportName)
                    -1L
                } else {
                    // An existing transport_contexts row is reused. Otherwise a new row is
                    // inserted, and the id db.insert returns becomes the context id.
                    val existingId: Long? = SqliteEventStore.findContextId(db, context)
                    val transportContextId: Long = if (existingId != null) {
                        existingId
                    } else {
                        val contextValues = ContentValues()
                        contextValues.put("backend_name", context.backendName)
                        contextValues.put("priority", Priority.toValue(context.priority))
                        contextValues.put("next_request_ms", 0)
                        val extras = context.extras
                        if (extras != null) {
                            // Extras are stored as Base64 text only when present; a null extras
                            // leaves the column unset.
                            contextValues.put("extras", Base64.encodeToString(extras, 0))
                        }
                        db.insert("transport_contexts", null, contextValues)
                    }

                    val maxBlobSize = config.maxBlobBytes
                    val bytes = payload.bytes
                    // A payload exactly maxBlobBytes long still counts as inline; only larger ones
                    // are chunked.
                    val inline: Boolean = bytes.size <= maxBlobSize

                    val event1 = ContentValues()
                    event1.put("context_id", transportContextId)
                    event1.put("transport_name", transportName)
                    event1.put("timestamp_ms", event.eventMillis)
                    event1.put("uptime_ms", event.uptimeMillis)
                    event1.put("payload_encoding", payload.encoding.name)
                    event1.put("code", event.code)
                    event1.put("num_attempts", 0)
                    event1.put("inline", inline)
                    // Non-inline events keep an empty byte array in the events row, and their
                    // bytes go to event_payloads.
                    event1.put("payload", if (inline) bytes else ByteArray(0))
                    event1.put("product_id", event.productId)
                    event1.put("pseudonymous_id", event.pseudonymousId)
                    event1.put("experiment_ids_clear_blob", event.experimentIdsClear)
                    event1.put("experiment_ids_encrypted_blob", event.experimentIdsEncrypted)
                    val eventId = db.insert("events", null, event1)
                    if (!inline) {
                        // Payloads larger than the blob limit are split into numbered chunks
                        val blobCount = Math.ceil(bytes.size.toDouble() / maxBlobSize).toInt()

                        for (i in 1..blobCount) {
                            val blob = Arrays.copyOfRange(
                                bytes,
                                (i - 1) * maxBlobSize,
                                Math.min(i * maxBlobSize, bytes.size)
                            )

                            val cv = ContentValues()
                            cv.put("event_id", eventId)
                            cv.put("sequence_num", i)
                            cv.put("bytes", blob)
                            db.insert("event_payloads", null, cv)
                        }
                    }

                    // Each metadata entry becomes its own row keyed by the new event id; keys and
                    // values are cast to String.
                    for (entry in Collections.unmodifiableMap(event.metadata).entries) {
                        val metadataValues = ContentValues()
                        metadataValues.put("event_id", eventId)
                        metadataValues.put("name", entry.key as String)
                        metadataValues.put("value", entry.value as String)
                        db.insert("event_metadata", null, metadataValues)
                    }

                    // The new row id becomes the transaction result, which execute casts to Long.
                    eventId
                }

                return result
            }
            // Expects cursor columns in this order: 0 id, 1 transport name, 2 event time, 3
            // uptime, 4 encoding, 5 inline payload, 6 code, 7 inline flag, 8 product id, 9
            // pseudonymous id, 10 and 11 experiment id blobs. Each row is appended to the caller's
            // events list as a StoredEvent, and the method returns null.
            27.toByte() -> {
                val store: SqliteEventStore = firstArg as SqliteEventStore
                val events = secondArg as ArrayList<StoredEvent>
                val context: TransportContext = thirdArg as TransportContext
                val cursor: Cursor = o as Cursor

                while (cursor.moveToNext()) {
                    val id: Long = cursor.getLong(0)
                    val inline = cursor.getInt(7) != 0
                    val builder = EventBuilder()
                    builder.metadata = HashMap<String, String>()
                    val transportName: String? = cursor.getString(1)
                    // At a row with no transport name, Failures.nullPointer is called and the loop
                    // stops, so that row and any later rows are not added.
                    if (transportName == null) {
                        Failures.nullPointer("Null transportName")
                        break
                    }

                    builder.transportName = transportName
                    builder.eventMillis = cursor.getLong(2)
                    builder.uptimeMillis = cursor.getLong(3)
                    if (inline) {
                        val encoding: String? = cursor.getString(4)
                        // A NULL encoding column falls back to SqliteEventStore.DEFAULT_ENCODING.
                        val payloadEncoding = if (encoding == null) {
                            SqliteEventStore.DEFAULT_ENCODING
                        } else {
                            TransportName(encoding)
                        }
                        val blob = cursor.getBlob(5)
                        builder.payload = EncodedPayload(payloadEncoding, blob)
                    } else {
                        val encoding: String? = cursor.getString(4)
                        val payloadEncoding = if (encoding == null) {
                            SqliteEventStore.DEFAULT_ENCODING
                        } else {
                            TransportName(encoding)
                        }

                        // Chunks are ordered by sequence_num so the payload is rebuilt in the
                        // order the insert branch split it.
                        val chunkCursor = store.database().query(
                            "event_payloads",
                            arrayOf("bytes"),
                            "event_id = ?",
                            arrayOf(id.toString()),
                            null,
                            null,
                            "sequence_num"
                        )

                        // Reassemble the payload from its stored chunks in sequence order
                        val combinedPayload = try {
                            val tempQueue = ArrayList<ByteArray>()
                            var totalLength = 0

                            while (chunkCursor.moveToNext()) {
                                val blob = chunkCursor.getBlob(0)
                                tempQueue.add(blob)
                                totalLength += blob.size
                            }

                            // Done in two passes: the lengths are summed first, then each chunk is
                            // copied at a running offset. Chunks of 1000, 1000 and 500 bytes give
                            // a 2500-byte array written at offsets 0, 1000 and 2000. No chunk rows
                            // gives an empty payload.
                            val joined = ByteArray(totalLength)
                            var currentIndex = 0
                            var index = 0

                            while (index < tempQueue.size) {
                                val block = tempQueue.get(index)
                                System.arraycopy(block, 0, joined, currentIndex, block.size)
                                currentIndex += block.size
                                ++index
                            }
                            joined
                        } finally {
                            // The chunk cursor is closed even if reading or copying throws.
                            chunkCursor.close()
                        }
                        builder.payload = EncodedPayload(payloadEncoding, combinedPayload)
                    }

                    // Optional columns are set only when not NULL, so the builder keeps its own
                    // defaults for missing values.
                    if (!cursor.isNull(6)) {
                        builder.code = cursor.getInt(6)
                    }

                    if (!cursor.isNull(8)) {
                        builder.productId = cursor.getInt(8)
                    }

                    if (!cursor.isNull(9)) {
                        builder.pseudonymousId = cursor.getString(9)
                    }

                    if (!cursor.isNull(10)) {
                        builder.experimentIdsClear = cursor.getBlob(10)
                    }

                    if (!cursor.isNull(11)) {
                        builder.experimentIdsEncrypted = cursor.getBlob(11)
                    }

                    val event = builder.build()
                    events.add(StoredEvent(id, context, event))
                }

                return null
            }
            else -> {
                // Builds a metrics snapshot. holder.second must already hold the
                // ArrayList<SourceDrops> that is filled here, and holder.first, third and fourth
                // are set along the way before being read back into the result.
                val store: SqliteEventStore = firstArg as SqliteEventStore
                val map = secondArg as HashMap<String?, MutableList<DropCount>>
                val holder: ValueHolder = thirdArg as ValueHolder
                val sources = holder.second as ArrayList<SourceDrops>
                val cursor: Cursor = o as Cursor

                while (cursor.moveToNext()) {
                    val logSource: String? = cursor.getString(0)
                    val reasonNumber = cursor.getInt(1)
                    // Known reason numbers map to their enum; any other number is logged and
                    // counted as REASON_UNKNOWN.
                    var reason = LogEventDropReason.REASON_UNKNOWN
                    if (reasonNumber != reason.number) {
                        reason = when (reasonNumber) {
                            LogEventDropReason.MESSAGE_TOO_OLD.number -> LogEventDropReason.MESSAGE_TOO_OLD
                            LogEventDropReason.CACHE_FULL.number -> LogEventDropReason.CACHE_FULL
                            LogEventDropReason.PAYLOAD_TOO_BIG.number -> LogEventDropReason.PAYLOAD_TOO_BIG
                            LogEventDropReason.MAX_RETRIES_REACHED.number -> LogEventDropReason.MAX_RETRIES_REACHED
                            LogEventDropReason.INVALID_PAYLOD.number -> LogEventDropReason.INVALID_PAYLOD
                            LogEventDropReason.SERVER_ERROR.number -> LogEventDropReason.SERVER_ERROR
                            else -> {
                                TransportLog.log(
                                    "SQLiteEventStore",
                                    "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN",
                                    reasonNumber
                                )
                                LogEventDropReason.REASON_UNKNOWN
                            }
                        }
                    }
                    // Drop counts are grouped by log source; a null source is its own HashMap key.
                    val count = cursor.getLong(2)
                    if (!map.containsKey(logSource)) {
                        map.put(logSource, ArrayList())
                    }
                    (map.get(logSource) as MutableList<DropCount>).add(DropCount(count, reason))
                }

                for (entry in map.entries) {
                    SourceDrops.defaultCount
                    ArrayList<Any?>()
                    val key = entry.key
                    // Each source's list is wrapped as unmodifiable before it goes into the
                    // snapshot.
                    val drops = Collections.unmodifiableList(entry.value)
                    sources.add(SourceDrops(key, drops))
                }

                val now = store.clock.now()
                val db: SQLiteDatabase = store.database()
                // Reads the last metrics upload time inside a transaction. The time window runs
                // from that stored value to the clock reading taken just before.
                db.beginTransaction()
                val timeWindow = try {
                    val uploadCursor = db.rawQuery(
                        "SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1",
                        arrayOf<String>()
                    )
                    val window = try {
                        uploadCursor.moveToNext()
                        val lastUpload = uploadCursor.getLong(0)
                        LogMetricsState(lastUpload, now)
                    } finally {
                        uploadCursor.close()
                    }
                    // Marked successful only after the read finishes; endTransaction in the
                    // finally block always closes the transaction.
                    db.setTransactionSuccessful()
                    window
                } finally {
                    db.endTransaction()
                }
                holder.first = timeWindow
                val pageCount = store.database().compileStatement("PRAGMA page_count").simpleQueryForLong()
                val usedBytes = store.database().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
                // The reported limit comes from StoreConfig.DEFAULT, not from the store.config
                // value that the insert branch checks.
                val maxBytes = StoreConfig.DEFAULT.maxStorageBytes
                val stats = StorageStats(usedBytes, maxBytes)
                holder.third = SessionMetadata(stats)
                holder.fourth = store.namespaceProvider.get() as String
                return SessionInfo(
                    holder.first as LogMetricsState,
                    Collections.unmodifiableList(sources),
                    holder.third as SessionMetadata,
                    holder.fourth as String
                )
            }
        }
    }

    /**
     * Logs the store request when debug logging is enabled for the tag, then stores the event
     * through an opcode-26 handler inside the store's transaction.
     */
    fun ActionHandler.execute(): Any? {
        val persister: EventPersister = firstArg as EventPersister
        val var2: TransportContext = secondArg as TransportContext
        val record: EventRecord = thirdArg as EventRecord
        val store = persister.store
        val priority = var2.priority
        val transportName = record.transportName
        val backendName = var2.backendName
        val tag = TransportLog.tag("SQLiteEventStore")
        if (Log.isLoggable(tag, 3)) {
            Log.d(
                tag,
                StringBuilder("Storing event with priority=").append(priority).append(", name=").append(transportName)
                    .append(" for destination ").append(backendName).toString()
            )
        }
        // The returned row id, which is -1 when the cache is full, is cast but not inspected, so
        // scheduling below happens in both cases.
        store.runInTransaction(ActionHandler(store, record, var2, 26)) as Long
        persister.scheduler.schedule(var2, 1, false)
        return null
    }

    /**
     * Builds one TrackSelectionInfo per track in the group, passing the track index and iss[i].
     * iss must have at least ow.length entries.
     */
    fun ActionHandler.create(rendererIndex: Int, ow: TrackGroupInfo, iss: IntArray): FrozenCollection {
        val var4 = firstArg as SelectorParameters
        val primaryTag = secondArg as String?
        val secondaryTag = thirdArg as String?
        val var7 = FrozenList.builder()
        var i = 0

        while (i < ow.length) {
            var7.add(TrackSelectionInfo(rendererIndex, ow, i, var4, iss[i], primaryTag, secondaryTag))
            ++i
        }
        return var7.build()
    }

    /**
     * Ignores o and reads the result of the task held in secondArg. A non-null RolloutsState is
     * converted and handed to the executor in holder.third. A ConfigException is logged and
     * swallowed so the listener keeps running.
     */
    fun ActionHandler.onSuccess(o: Any?) {
        val holder = firstArg as ValueHolder
        val task = secondArg as Task<*>
        val configUpdateRequest = thirdArg as ConfigUpdateRequest
        try {
            val result = task.result as RolloutsState?
            if (result != null) {
                val rolloutState = (holder.second as MultiRoleAdapter2).toRolloutsUpdate(result)
                (holder.third as Executor).execute(ThrowingConsumer(configUpdateRequest, rolloutState, 1))
            }
        } catch (e: ConfigException) {
            Log.w(
                "FirebaseRemoteConfig",
                "Exception publishing RolloutsState to subscriber. Continuing to listen for changes.",
                e
            )
        }
    }

    /**
     * Forwards the target's index and both loaded values to the observer passed as o.
     */
    fun ActionHandler.accept(o: Any?) {
        val listener = firstArg as EventTarget
        val rolloutState = secondArg as LoadDetails
        val configTaskResults = thirdArg as LoadedData
        (o as LoadObserver).onLoad(listener.index, rolloutState, configTaskResults)
    }

    /**
     * Caches the new token with the current time and app version under a key built from the
     * subtype, "|T|", the sender id and "|*". The app named [DEFAULT] contributes no subtype. The
     * returned task is always already completed with the token.
     */
    fun ActionHandler.then(o: Any?): Task<Any?> {
        val firebaseMessaging = firstArg as FirebaseMessaging
        val senderId = secondArg as String
        val cachedToken = thirdArg as CachedToken?
        val token = o as String
        val store = FirebaseMessaging.c(firebaseMessaging.b)
        val app = firebaseMessaging.a
        app.checkActive()
        val subtype = if ("[DEFAULT]" == app.name) "" else app.persistenceKey()
        val appVersion = firebaseMessaging.i.versionCode()
        // The write is synchronized on the store and uses commit(), so concurrent writers do not
        // interleave and the value is on disk before the method goes on.
        synchronized(store) {
            val encoded = CachedToken.encode(System.currentTimeMillis(), token, appVersion)
            if (encoded != null) {
                val editor = (store.prefs as SharedPreferences).edit()
                editor.putString(StringBuilder(subtype).append("|T|").append(senderId).append("|*").toString(), encoded)
                editor.commit()
            }
        }
        // A token broadcast is sent only for the default app, and only in proxy mode, when nothing
        // was cached, or when the token differs from the cached one.
        if (firebaseMessaging.d.isProxyMode() || cachedToken == null || token != cachedToken.token as String?) {
            val defaultApp = firebaseMessaging.a
            defaultApp.checkActive()
            val appName = defaultApp.name
            if ("[DEFAULT]" == appName) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    defaultApp.checkActive()
                    Log.d("FirebaseMessaging", "Invoking onNewToken for app: " + appName)
                }
                val proxyMode = firebaseMessaging.d.isProxyMode()
                val intent = Intent()
                intent.putExtra("token", token)
                // Proxy mode uses the FCM_REGISTERED action; otherwise NEW_TOKEN is sent.
                if (proxyMode) {
                    intent.setAction("com.google.firebase.messaging.FCM_REGISTERED")
                } else {
                    intent.setAction("com.google.firebase.messaging.NEW_TOKEN")
                }
                TokenBroadcaster(firebaseMessaging.b).send(intent)
            }
        }
        return Tasks.forResult<Any?>(token)
    }

    /**
     * Opcodes 3 and the default branch read their tasks from the argument slots and ignore the
     * task parameter; only opcode 4 uses it.
     */
    fun ActionHandler.then(task: Task<Any?>): Any? {
        var url: URL? = null
        when (opcode) {
            3.toByte() -> {
                val client = firstArg as ConfigStreamClient
                val tokenTask = secondArg as Task<*>
                val idTask = thirdArg as Task<*>
                val result: Task<*>
                // The token task is checked before the ID task, so if both failed the error names
                // the token.
                if (!tokenTask.isSuccessful) {
                    result = Tasks.forException<Any?>(
                        ConfigClientException(
                            "Firebase Installations failed to get installation auth token for config update listener connection.",
                            tokenTask.exception
                        )
                    )
                } else if (!idTask.isSuccessful) {
                    result = Tasks.forException<Any?>(
                        ConfigClientException(
                            "Firebase Installations failed to get installation ID for config update listener connection.",
                            idTask.exception
                        )
                    )
                } else {
                    val connection = try {
                        try {
                            url = URL(client.streamUrl())
                        } catch (e: MalformedURLException) {
                            Log.e("FirebaseRemoteConfig", "URL is malformed")
                        }
                        val opened = url!!.openConnection() as HttpURLConnection
                        val authToken = (tokenTask.result as InstallationToken).token
                        // Gets the installation ID and auth token from the two completed tasks and
                        // passes both to prepareConnection with the opened connection.
                        client.prepareConnection(opened, idTask.result as String, authToken)
                        opened
                    } catch (e: IOException) {
                        // An IOException is returned as a failed task rather than thrown.
                        return Tasks.forException<Any?>(ConfigClientException("Failed to open HTTP stream connection", e))
                    }
                    result = Tasks.forResult(connection)
                }
                return result
            }
            4.toByte() -> {
                val source = firstArg as TaskCompletionSource<Any?>
                val flag = secondArg as AtomicBoolean
                val cancellationTokenSource = thirdArg as CancellationTokenSource
                // The first outcome wins because trySet ignores later results. A task with neither
                // result nor exception cancels the token source only if the flag was already set:
                // the first such task sets the flag and returns without cancelling, and the second
                // one cancels.
                if (task.isSuccessful) {
                    source.trySetResult(task.result)
                } else if (task.exception != null) {
                    source.trySetException(task.exception!!)
                } else if (flag.getAndSet(true)) {
                    cancellationTokenSource.cancel()
                }
                return Tasks.forResult(null)
            }
            else -> {
                val configureTask = firstArg as FlowState
                val contentLoadTask = secondArg as Task<*>
                val configUpdateTask = thirdArg as Task<*>
                val result: Task<*>
                // Returns false when the content load failed or returned null, or when a
                // successful update has the same fetch time. Otherwise the content is written on
                // the storage executor, then the write continuation runs, and
                // ActivationContinuation runs on the configure executor.
                if (contentLoadTask.isSuccessful && contentLoadTask.result != null) {
                    val contentLoadResult = contentLoadTask.result as RolloutsState
                    if (configUpdateTask.isSuccessful) {
                        val current = configUpdateTask.result as RolloutsState?
                        if (current != null && contentLoadResult.fetchTime.equals(current.fetchTime)) {
                            return Tasks.forResult(false)
                        }
                    }
                    val storage = configureTask.activeStorage
                    val executor: Executor = storage.executor
                    result = Tasks.call(executor, ConfigWriteCall(storage, contentLoadResult, 0))
                        .onSuccessTask(executor, ConfigWriteContinuation(storage, contentLoadResult, 7))
                        .continueWith(configureTask.executor, ActivationContinuation(configureTask, 7))
                } else {
                    result = Tasks.forResult(false)
                }
                return result
            }
        }
    }
}
