/*
 * Library code that the original build merged into ActionWrapper (Firebase components, media3 analytics, codec,
 * session and extractor callbacks, Play services API calls, the Facebook SDK's auto-logging, FirebaseMessaging,
 * credentials controllers and Remote Config fetch/real-time internals; run() kind 3 is RxJava's delay operator inlined). Left out of the build because it needs the
 * libraries' internals; nothing in the app constructs these kinds.
 */
package unnamed

import android.os.Bundle
import android.os.CancellationSignal
import android.os.RemoteException
import android.os.Trace
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController
import com.google.android.gms.common.util.Clock
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessagingService
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.util.Date
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.TimeUnit

import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.ImageView

object ActionWrapperLibraryKinds {
    /**
     * Kind 6 treats target as a trace section name and payload as a RegisteredComponent, and wraps
     * the component's factory call in that section. Every other kind builds a VersionEntry that
     * pairs target with a label the LabelProvider payload derives from the Context stored in the
     * cache state.
     */
    fun ActionWrapper.resolve(iq: CacheState): Any? {
        val name: String? = target as String?
        when (kind.toInt()) {
            6 -> {
                val i: RegisteredComponent = payload as RegisteredComponent
                return try {
                    // Ending the section in finally keeps begin and end balanced on this thread
                    // even when the factory throws.
                    Trace.beginSection(name)
                    i.factory.resolve(iq)
                } finally {
                    Trace.endSection()
                }
            }
            else -> {
                val s: String = (payload as LabelProvider).getLabel(iq.get(Context::class.java) as Context)
                return VersionEntry(name, s)
            }
        }
    }

    /**
     * Kind 14 records the format chosen for a load as pending on a playback stats client. Other
     * kinds pass the stored item, which may be null, and the integer payload to the listener's
     * onItemTransition.
     */
    fun ActionWrapper.accept(o: Any?) {
        when (kind.toInt()) {
            14 -> {
                val ck1: PlaybackEventTime = target as PlaybackEventTime
                val p: LoadData = payload as LoadData
                val u: PlaybackStatsClient = o as PlaybackStatsClient
                val d: MediaPeriodKey? = ck1.periodId
                // Without a period id there is nothing to attribute the format to, so the event is
                // dropped and no pending slot changes.
                if (d == null) {
                    return
                }
                val format: TrackFormat = p.trackFormat
                val reason: Int = p.selectionReason
                // The session id is resolved from the event's timeline and period and is stored
                // with the format and its selection reason.
                val sessionId = u.sessionManager.sessionIdFor(ck1.timeline, d)
                val go1: PendingFormat = PendingFormat(format, reason, sessionId)
                // Track type picks the slot. Types 0 and 2 fill the video slot, 1 the audio slot
                // and 3 the text slot; any other value leaves all three unchanged.
                val b: Int = p.trackType
                if (b == 0) {
                    u.pendingVideoFormat = go1
                } else if (b == 1) {
                    u.pendingAudioFormat = go1
                } else if (b == 2) {
                    u.pendingVideoFormat = go1
                } else if (b == 3) {
                    u.pendingTextFormat = go1
                }
            }
            else -> {
                val m: PlaylistItem? = target as PlaylistItem?
                val integer: Int = payload as Int
                (o as PlayerListener).onItemTransition(m, integer)
            }
        }
    }

    /**
     * Scores a codec for the format in payload. It returns 0 when the codec's MIME type matches
     * neither the format's own type nor CodecSelector's alternative. Otherwise it returns 1 only
     * if the codec supports both the format, checked with the Context in target, and the format's
     * profile. For example, a matching MIME type without profile support scores 0.
     */
    fun ActionWrapper.indexFor(o: Any?): Int {
        val b: Context? = target as Context?
        val c: TrackFormat = payload as TrackFormat
        val q1: CodecInfo = o as CodecInfo
        val b2: String = q1.mimeType
        if (!b2.equals(c.mimeType) && !b2.equals(CodecSelector.alternativeMimeType(c))) {
            return 0
        }
        return if (q1.supportsFormat(b, c, false) && q1.supportsProfile(c)) {
            1
        } else {
            0
        }
    }

    /**
     * Sends the payload through the session binder to the controller's callback, passing i along
     * unchanged. Kind 26 sends an ItemRecord bundled for the controller's session version, 27
     * sends any BundleSource's bundle, and other kinds send speed and pitch packed into a fresh
     * Bundle.
     */
    @Throws(RemoteException::class)
    fun ActionWrapper.reportValue(kk: SessionBinder, i: Int) {
        val i2: ControllerImpl = target as ControllerImpl
        when (kind.toInt()) {
            26 -> {
                val r: ItemRecord = payload as ItemRecord
                kk.sendItem(i2.callback, i, r.toBundle(i2.getSessionVersion()))
            }
            27 -> {
                val yw: BundleSource = payload as BundleSource
                kk.sendBundle(i2.callback, i, yw.toBundle())
            }
            else -> {
                val gh: PlaybackSpeedParams = payload as PlaybackSpeedParams
                val b: ControllerCallbackStub = i2.callback
                val b2: Bundle = Bundle()
                b2.putFloat(PlaybackSpeedParams.KEY_SPEED, gh.speed)
                b2.putFloat(PlaybackSpeedParams.KEY_PITCH, gh.pitch)
                kk.sendPlaybackParameters(b, i, b2)
            }
        }
    }

    /**
     * Always returns exactly one extractor. It is a ParsingExtractor around a new parser when the
     * factory supports the format, and otherwise a PlaceholderExtractor that carries the format
     * itself. The format may be null and is handed to supportsFormat as is.
     */
    fun ActionWrapper.buildItems(): Array<StreamExtractor> {
        val b: ExtractorsProvider = target as ExtractorsProvider
        val c: TrackFormat? = payload as TrackFormat?
        return arrayOf<StreamExtractor>(
            if (b.parserFactory.supportsFormat(c)) ParsingExtractor(
                b.parserFactory.createParser(c)
            ) else PlaceholderExtractor(
                c
            )
        )
    }

    /**
     * Wraps the task source hk together with the call spec's handle in a CallbackBridge and has
     * the client send the request through it. The ClientHandle argument must also be a
     * PlaybackStatsClient, or the cast throws.
     */
    fun ActionWrapper.writeTo(o: Any?, hk: TaskSource) {
        val b: ApiCallSpec = target as ApiCallSpec
        val c: ClientRequest? = payload as ClientRequest?
        val dk1: ClientHandle = o as ClientHandle
        val lt: CallbackBridge = CallbackBridge(hk, b.handle)
        (dk1 as PlaybackStatsClient).send(c, lt)
    }

    /**
     * Returns at once if AutoLoggingStarter is already in CrashShield's crashing set. Otherwise it
     * hands a StringTask carrying the payload string to com.facebook.b0.c() only when target is
     * non-null with g true and the value read from com.facebook.r0.g is also true.
     */
    fun ActionWrapper.maybeActivateApp() {
        val b: com.facebook.internal.a0? = target as com.facebook.internal.a0?
        val c: String? = payload as String?
        val a = CrashShield.crashingObjects
        if (a.contains(AutoLoggingStarter::class.java)) {
            return
        }
        try {
            var z = false
            val a2: Boolean = b != null && b.g
            val sdk: com.facebook.b0 = com.facebook.b0.a
            val settings: com.facebook.r0 = com.facebook.r0.a
            // The guarded call is skipped once its class is marked as crashing. A throw from it
            // goes to CrashShield instead of propagating, so z stays false whenever the check
            // fails.
            if (!a.contains(com.facebook.r0::class.java)) {
                try {
                    com.facebook.r0.a.e()
                    z = com.facebook.r0.g.a()
                } catch (t: Throwable) {
                    CrashShield.handleThrowable(com.facebook.r0::class.java, t)
                }
            }
            if (a2 && z) {
                val a3: AutoLoggingStarter = AutoLoggingStarter.INSTANCE
                if (!CrashShield.crashingObjects.contains(a3)) {
                    try {
                        // The static started flag is set before the task is submitted, so later
                        // calls that reach this point find it true and schedule nothing.
                        if (!AutoLoggingStarter.started) {
                            AutoLoggingStarter.started = true
                            com.facebook.b0.c().execute(StringTask(c, 14.toByte()))
                        }
                    } catch (t: Throwable) {
                        CrashShield.handleThrowable(a3, t)
                    }
                }
            }
        } catch (t2: Throwable) {
            CrashShield.handleThrowable(AutoLoggingStarter::class.java, t2)
        }
    }

    /**
     * Ignores whether the task succeeded and passes the stored Intent, possibly null, to the
     * service's a method on every completion.
     */
    fun ActionWrapper.onComplete(task: Task<Any?>) {
        val b: FirebaseMessagingService =
            target as FirebaseMessagingService
        val c: Intent? = payload as Intent?
        b.a(c)
    }

    /**
     * Routes the failure to the static handler on the controller class chosen by kind: 11 for
     * begin sign-in, 12 for create password, and the sign-in intent controller for any other kind.
     * The controller and cancellation signal captured at construction are passed along with the
     * exception.
     */
    fun ActionWrapper.onFailure(e: Exception) {
        when (kind.toInt()) {
            11 -> CredentialProviderBeginSignInController.`$r8$lambda$X7C_ZlfIYxWiFWlSmjScArT1Nl0`(
                target as CredentialProviderBeginSignInController?,
                payload as CancellationSignal?,
                e
            )
            12 -> CredentialProviderCreatePasswordController.`$r8$lambda$vX38OjcvKiKpzBghdSGLbxaDUvI`(
                target as CredentialProviderCreatePasswordController?,
                payload as CancellationSignal?,
                e
            )
            else -> CredentialProviderGetSignInIntentController.`$r8$lambda$a0GrM5QukP6bmXo0cH2qcS_PXsk`(
                target as CredentialProviderGetSignInIntentController?,
                payload as CancellationSignal?,
                e
            )
        }
    }

    /**
     * Kind 8 records a fetch outcome in the metadata preferences and returns the same task. Kind 9
     * starts a fetch with 0L and the payload map. Other kinds handle one real-time connection
     * attempt.
     */
    @Suppress("UNCHECKED_CAST")
    fun ActionWrapper.then(task: Task<Any?>): Any? {
        when (kind.toInt()) {
            8 -> {
                val b: FetchHandler = target as FetchHandler
                val c: Date = payload as Date
                // On success it writes status -1 and the fetch time from the Date payload in one
                // edit, under the store's lock.
                if (task.isSuccessful) {
                    val i2: FetchMetadataStore = b.metadata as FetchMetadataStore
                    synchronized(i2.lock) {
                        i2.prefs.edit().putInt(
                            "last_fetch_status",
                            -1
                        ).putLong(
                            "last_fetch_time_in_millis",
                            c.time
                        ).apply()
                    }
                } else {
                    // A failure with a null exception writes nothing, so the stored status keeps
                    // its earlier value. A ThrottledException writes 2, and any other exception
                    // writes 1.
                    val exception: Exception? = task.exception
                    if (exception != null) {
                        val throttled: Boolean = exception is ThrottledException
                        val i5: FetchMetadataStore = b.metadata as FetchMetadataStore
                        val lock = i5.lock
                        if (throttled) {
                            synchronized(lock) {
                                i5.prefs.edit().putInt(
                                    "last_fetch_status",
                                    2
                                ).apply()
                            }
                        } else {
                            synchronized(lock) {
                                i5.prefs.edit().putInt(
                                    "last_fetch_status",
                                    1
                                ).apply()
                            }
                        }
                    }
                }
                // Returning the input task passes its result on unchanged down the chain.
                return task
            }
            9 -> {
                return (target as FetchHandler).fetch(
                    task,
                    0L,
                    payload as HashMap<String, String>?
                )
            }
            else -> {
                // Opens the real-time stream from the connection task in payload. A 200 response
                // resets retries to 8, clears the backoff and starts a listener on the connection.
                // Whatever happens, the finally block closes the streams, clears the in-flight
                // flag and schedules the next attempt.
                val b: RealtimeConnection = target as RealtimeConnection
                val task2: Task<*> = payload as Task<*>
                val clock: Clock = b.clock
                var i = 1
                var inputStream: InputStream? = null
                var errorStream: InputStream? = null
                var responseCode: Int? = null
                try {
                    // A failed connection task is turned into an IOException so it takes the same
                    // catch path as a failed read.
                    if (!task2.isSuccessful) {
                        throw IOException(task2.exception)
                    }
                    val connection: HttpURLConnection = task2.result as HttpURLConnection
                    b.connection = connection
                    inputStream = connection.inputStream
                    errorStream = b.connection.errorStream
                    responseCode = b.connection.responseCode
                    // Other status codes start no listener; they are only judged in the finally
                    // block.
                    if (responseCode == 200) {
                        synchronized(b) {
                            b.retriesRemaining = 8
                        }
                        b.metadataStore.setBackoff(0, FetchMetadataStore.NO_BACKOFF)
                        val listener = b.openListener(b.connection)
                        b.streamListener = listener
                        listener.start()
                    }
                } catch (e: IOException) {
                    // In the background the retry count is restored to 8. In the foreground the
                    // failure is only logged, and the retry is decided below.
                    if (b.isInBackground) {
                        synchronized(b) {
                            b.retriesRemaining = 8
                        }
                    } else {
                        Log.d(
                            "FirebaseRemoteConfig",
                            "Exception connecting to real-time RC backend. Retrying the connection...",
                            e
                        )
                    }
                } finally {
                    b.closeStreams(inputStream, errorStream)
                    synchronized(b) { b.isRequestInFlight = false }
                    // i starts at 1, meaning another attempt may follow. It drops to 0 in the
                    // background, or when a status was received that isRetryableStatus rejects.
                    // While i stays 1, the backoff is extended from the clock's current time.
                    if (b.isInBackground || responseCode != null && !RealtimeConnection.isRetryableStatus(responseCode)) {
                        i = 0
                    }
                    if (i != 0) {
                        b.updateBackoff(Date(clock.currentTimeMillis()))
                    }
                    // With i at 0 and a status other than 200, a 403 takes its message from the
                    // connection's error stream and other codes use the generic text, and the
                    // exception goes to scheduleRetryAfterError, the connection's error path to its
                    // listeners. Every other case goes to scheduleRetry.
                    if (i == 0 && responseCode != null && responseCode != 200) {
                        val str = String.format(
                            "Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                            responseCode
                        )
                        val message = if (responseCode == 403) RealtimeConnection.readErrorMessage(b.connection.errorStream) else str
                        b.scheduleRetryAfterError(RealtimeException(responseCode, message, 0))
                    } else {
                        b.scheduleRetry()
                    }
                }
                // Connection and listener references are cleared after each attempt; the next
                // attempt sets them again.
                b.connection = null
                b.streamListener = null
                return Tasks.forResult<Any?>(null)
            }
        }
    }

    /**
     * Under the store's monitor it caches a completed task holding the snapshot, then returns
     * another completed task with the same snapshot. The input o is ignored.
     */
    fun ActionWrapper.then(o: Any?): Task<Any?> {
        val b: CachedConfigStore = target as CachedConfigStore
        val c: ConfigSnapshot? = payload as ConfigSnapshot?
        synchronized(b) { b.cachedTask = Tasks.forResult(c) }
        return Tasks.forResult<Any?>(c)
    }

    /** The run() kind that publishes a built result on a loader (library code). */
    fun ActionWrapper.runLoaderKind() {
        when (kind.toInt()) {
            else -> {
                // The result is built from the request, which may be null, the loader's config and
                // 0, then stored in pendingResult.
                val t56: PlaybackLoader = target as PlaybackLoader
                val yw: LoadRequest? = payload as LoadRequest?
                t56.pendingResult.set(t56.buildResult(yw, t56.config, 0))
            }
        }
    }

    /** run() kind 3: a delayed ListTask on a tick stream (RxJava's delay operator, inlined). */
    fun ActionWrapper.runDelayedList() {
                val x: SyncTarget? = target as SyncTarget?
                val arrayList: ArrayList<*>? = payload as ArrayList<*>?
                val g = ListTask(x, arrayList, 3.toByte())
                // The tick stream is observed on the io scheduler, and each tick is delayed by
                // 1000 milliseconds on the main scheduler before ConsumerTask runs the ListTask.
                val bz: ScheduledStream = TickSource.INSTANCE.observeOn(AppSchedulers.io)
                val a2: WorkScheduler = AppSchedulers.main
                val unit: TimeUnit = TimeUnit.MILLISECONDS
                // Both checks fail fast with a named message before DelayedStream is built.
                Objects.requireNonNull(unit, "unit is null")
                Objects.requireNonNull(a2, "scheduler is null")
                DelayedStream(bz, 1000L, unit, a2).onEach(ConsumerTask(g, 4.toByte())).start()
    }
}
