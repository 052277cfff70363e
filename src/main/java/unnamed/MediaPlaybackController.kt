/*
 * Drives a single media player bound to MediaPlaybackService. ensurePlayer builds and connects the
 * player, waits on a connection future and caches the result in player. play reuses that cached
 * player, loads a new item only when the entry id changes, and then starts playback, while pause
 * forwards to the same player. When DebugLogger is enabled, media ids are written to the debug log
 * as MD5 hex digests.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.MoreExecutors
import flipboard.app.R
import flipboard.media.MediaPlaybackService
import flipboard.toolbox.usage.UsageEvent
import kotlinx.coroutines.suspendCancellableCoroutine
import java.security.MessageDigest
import java.util.concurrent.ExecutionException

class MediaPlaybackController(context: Context) {

    companion object {

        @JvmField
        var instance: MediaPlaybackController? = null

        @JvmField
        val logger = DebugLogger("mediaPlaybackBridge")

    }

    @JvmField
    val context: Context = context.applicationContext

    @JvmField
    var player: MediaController? = null

    @JvmField
    var currentId: String? = null

    @JvmField
    var isPlayerPlaying = false

    @JvmField
    val listeners = ArrayList<Any?>()

    suspend fun ensurePlayer(): MediaController {
        val context = this.context
        val componentName = ComponentName(context, MediaPlaybackService::class.java)
        // The controller connects to the service's session on the current thread's looper.
        val future = MediaController.Builder(context, SessionToken(context, componentName)).buildAsync()
        // A finished future is read without suspending, and its ExecutionException is replaced by
        // the cause. Otherwise the coroutine suspends until a listener on the future resumes it,
        // and cancelling the coroutine cancels the future.
        val connected: Any? = if (future.isDone) {
            try {
                Futures.getDone(future)
            } catch (e: ExecutionException) {
                throw e.cause!!
            }
        } else {
            suspendCancellableCoroutine<Any?> { continuation ->
                future.addListener({
                    continuation.resumeWith(runCatching {
                        try {
                            Futures.getDone(future)
                        } catch (e: ExecutionException) {
                            throw e.cause!!
                        }
                    })
                }, MoreExecutors.directExecutor())
                continuation.invokeOnCancellation { future.cancel(false) }
            }
        }
        // The connected value gets this controller's event listener and is cached, so later play
        // calls skip the connection step.
        val connectedPlayer = connected as MediaController
        connectedPlayer.addListener(PlaybackListener(this, 0))
        player = connectedPlayer
        return connectedPlayer
    }

    fun pause() {
        if (DebugLogger.enabled) {
            val logger = MediaPlaybackController.logger.tag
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

    suspend fun play(request: DeepLinkRequest, section: Section) {
        // The cached player is used when present; otherwise the first call connects one.
        val mediaPlaybackPlayer = player ?: ensurePlayer()
        val entry = request.meta
        val id = entry.id
        // An unchanged id skips the usage event and the item rebuild, so playback continues with
        // the item already set.
        if (entry.id != currentId) {
            UsageEvents.createItemEvent(
                UsageEvent.EventCategory.item,
                UsageEvent.EventAction.playback,
                section,
                entry.feedItem,
                entry.serviceName, -1
            ).submit()
            if (DebugLogger.enabled) {
                val logger = MediaPlaybackController.logger.tag
                val messageDigest = MessageDigest.getInstance("MD5")
                val bytes = id.toByteArray(Charsets.UTF_8)
                val bts = messageDigest.digest(bytes)
                Log.d(
                    logger,
                    "[play] PREPARE: " + bts.joinToString("") { b -> "%02x".format(b) } + " (id=" + id + ")"
                )
            }
            val context = this.context
            val metadata = MediaMetadata.Builder()
            metadata.setTitle(request.title)
            // The subtitle falls back to the posted-by string formatted with the author name, and
            // it stays null when neither exists.
            var subtitle: String? = request.artist
            if (subtitle == null) {
                val author = request.postedBy
                subtitle = if (author != null) context.getString(R.string.posted_by_format, author) else null
            }
            metadata.setSubtitle(subtitle)
            metadata.setDescription(request.description)
            val image = request.albumArt
            if (image != null) {
                val displayMetrics = context.resources.displayMetrics
                // Artwork is requested at 500 by 500 with the screen's x and y dpi, and it is set
                // only when a URL comes back and parses.
                val url = image.urlForSize(500, 500, displayMetrics.xdpi, displayMetrics.ydpi)
                if (url != null) {
                    val artworkUri = Uri.parse(url)
                    if (artworkUri != null) {
                        metadata.setArtworkUri(artworkUri)
                    }
                }
            }
            val mediaUri = Uri.parse(request.audioURL)
            mediaPlaybackPlayer.setMediaItem(
                MediaItem.Builder()
                    .setMediaId(id)
                    .setUri(mediaUri)
                    .setMediaMetadata(metadata.build())
                    .build()
            )
            // setMediaItem and then prepare load the new item before the play call below starts it.
            mediaPlaybackPlayer.prepare()
        }
        // This PLAY line logs only the digest, whereas PREPARE also includes the raw id.
        if (DebugLogger.enabled) {
            val logger = MediaPlaybackController.logger.tag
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
