/*
 * Drives a single media player bound to MediaPlaybackService. ensurePlayer builds and connects the
 * player, waits on a connection future and caches the result in player. play reuses that cached
 * player, loads a new item only when the entry id changes, and then starts playback, while pause
 * forwards to the same player. When FlipLogger is enabled, media ids are written to the debug log
 * as MD5 hex digests.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import flipboard.app.R
import flipboard.media.MediaPlaybackService
import flipboard.toolbox.usage.UsageEvent
import kotlinx.coroutines.suspendCancellableCoroutine
import java.security.MessageDigest
import java.util.Collections
import java.util.concurrent.ExecutionException

class MediaPlaybackController(context: Context) {

    companion object {

        @JvmField
        var instance: MediaPlaybackController? = null

        @JvmField
        val log = FlipLogger("mediaPlaybackBridge")

    }

    @JvmField
    val context: Context = context.applicationContext

    @JvmField
    var player: MediaPlaybackPlayer? = null

    @JvmField
    var currentId: String? = null

    @JvmField
    var paused = false

    @JvmField
    val listeners = ArrayList<Any?>()

    suspend fun ensurePlayer(): MediaPlaybackPlayer {
        val context = this.context
        val componentName = ComponentName(context, MediaPlaybackService::class.java)
        val session = MediaSessionHelper(context, componentName)
        val parameters = Bundle.EMPTY
        val controllerListener = ControllerListener(27)
        val looper = PlaybackUtil.currentLooper()
        val future = ConnectionFuture(looper)
        var imageLoader: CachingImageLoader? = null
        // An image loader is built only when the session info asks for one; otherwise null is
        // passed.
        if (session.info.needsImageLoader()) {
            imageLoader = CachingImageLoader(ImageLoadAdapter(ContextImageLoader(context)), 21)
        }
        val created = MediaPlaybackPlayer(context, session, parameters, controllerListener, looper, future, imageLoader)
        // The initializer receives both the future and the new player, and it runs on the looper
        // captured above, posted there or run directly.
        PlaybackUtil.postOrRun(Handler(looper), ControllerInitializer(future, created, 0))
        // A finished future is read without suspending, and its ExecutionException is replaced by
        // the cause. Otherwise the coroutine suspends until a listener on the future resumes it,
        // and cancelling the coroutine cancels the future.
        val connected: Any? = if (future.isDone) {
            try {
                FutureValues.getCompleted(future)
            } catch (e: ExecutionException) {
                throw e.cause!!
            }
        } else {
            suspendCancellableCoroutine<Any?> { continuation ->
                future.addListener(FutureResumer(future, continuation, false, 2), SameThreadExecutor.INSTANCE)
                continuation.invokeOnCancellation(FutureCanceller(future, 21))
            }
        }
        // The connected value gets this controller's event listener and is cached, so later play
        // calls skip the connection step.
        val connectedPlayer = connected as MediaPlaybackPlayer
        connectedPlayer.addListener(PlayerEventListener(this, 0))
        player = connectedPlayer
        return connectedPlayer
    }

    fun pause() {
        if (FlipLogger.enabled) {
            val logger = log.tag
            val id = currentId
            val hash: String?
            if (id != null) {
                // The id is logged only as a hex MD5 digest; with no current id the line shows
                // null.
                val messageDigest = MessageDigest.getInstance("MD5")
                val bytes = id.toByteArray(Charsets.UTF_8)
                hash = messageDigest.digest(bytes).joinToString("") { b -> "%02x".format(b) }
            } else {
                hash = null
            }
            val sb = StringBuilder()
            sb.append("[pause] PAUSE: ")
            sb.append(hash)
            Log.d(logger, sb.toString())
        }
        player?.pause()
    }

    suspend fun play(request: DispatchRequest, section: Section) {
        // The cached player is used when present; otherwise the first call connects one.
        val mediaPlaybackPlayer = player ?: ensurePlayer()
        val entry = request.entry
        val id = entry.id
        // An unchanged id skips the usage event and the item rebuild, so playback continues with
        // the item already set.
        if (entry.id != currentId) {
            UsageEvents.createItemEvent(
                UsageEvent.EventCategory.item,
                UsageEvent.EventAction.playback,
                section,
                entry.feedItem,
                entry.service, -1
            ).submit()
            if (FlipLogger.enabled) {
                val logger = log.tag
                val messageDigest = MessageDigest.getInstance("MD5")
                val bytes = id.toByteArray(Charsets.UTF_8)
                val bts = messageDigest.digest(bytes)
                Log.d(
                    logger,
                    "[play] PREPARE: " + bts.joinToString("") { b -> "%02x".format(b) } + " (id=" + id + ")"
                )
            }
            val context = this.context
            val clipping = ClipSettingsBuilder()
            val drm = DrmSettingsBuilder()
            val streamKeys = Collections.EMPTY_LIST
            val subtitles = FixedList.EMPTY
            val live = LiveSettingsBuilder()
            val requestMetadata = RequestMetadata.DEFAULT
            val metadata = MetadataBuilder()
            metadata.title = request.title
            // The subtitle falls back to the posted-by string formatted with the author name, and
            // it stays null when neither exists.
            var subtitle = request.subtitle
            if (subtitle == null) {
                val author = request.authorName
                subtitle = if (author != null) context.getString(R.string.posted_by_format, author) else null
            }
            metadata.subtitle = subtitle
            metadata.description = request.description
            val image = request.image
            if (image != null) {
                val displayMetrics = context.resources.displayMetrics
                // Artwork is requested at 500 by 500 with the screen's x and y dpi, and it is set
                // only when a URL comes back and parses.
                val url = image.urlForSize(500, 500, displayMetrics.xdpi, displayMetrics.ydpi)
                if (url != null) {
                    val artworkUri = Uri.parse(url)
                    if (artworkUri != null) {
                        metadata.artworkUri = artworkUri
                    }
                }
            }
            val playbackMetadata = PlaybackMetadata(metadata)
            val mediaUri = Uri.parse(request.mediaUrl)
            // A DRM license URI is accepted only together with a scheme, and DrmSettings is
            // attached only when a scheme is set.
            Checks.checkState(drm.licenseUri == null || drm.scheme != null)
            // If the media URL does not parse, the item carries no local playback info.
            val localInfo = if (mediaUri != null) {
                LocalPlaybackInfo(
                    mediaUri,
                    null,
                    if (drm.scheme != null) DrmSettings(drm) else null,
                    null,
                    streamKeys,
                    null,
                    subtitles,
                    -9223372036854775807L
                )
            } else {
                null
            }
            mediaPlaybackPlayer.setItem(
                PlaybackItem(
                    id,
                    ClipSettings(clipping),
                    localInfo,
                    LiveSettings(live),
                    playbackMetadata,
                    requestMetadata
                )
            )
            // setItem and then prepare load the new item before the play call below starts it.
            mediaPlaybackPlayer.prepare()
        }
        // This PLAY line logs only the digest, whereas PREPARE also includes the raw id.
        if (FlipLogger.enabled) {
            val logger = log.tag
            val messageDigest = MessageDigest.getInstance("MD5")
            val bytes = id.toByteArray(Charsets.UTF_8)
            val bts = messageDigest.digest(bytes)
            Log.d(
                logger,
                "[play] PLAY: " + bts.joinToString("") { b -> "%02x".format(b) })
        }
        mediaPlaybackPlayer.play()
    }

}
