/*
 * Handles player events in one of two ways, chosen by classId at construction. Case 0 tracks the
 * current media item and playing state on a MediaPlaybackController and notifies its listeners; any
 * other value does nothing. target must be of the type that
 * matches classId, because it is cast without a check. Any exception, checked ones included,
 * propagates unchanged through rethrow.
 */
package unnamed;

import android.util.Log;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.util.Util;

import java.security.MessageDigest;
import java.util.ArrayList;

public final class PlaybackListener implements Player.Listener {
    public final byte classId;
    public final Object target;

    public PlaybackListener(Object target, byte classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void onEvents(Player adsLoaderConfig, Player.Events playerEvents) {
        try {
            switch (this.classId) {
                case 0:
                    MediaPlaybackController mediaPlaybackController = (MediaPlaybackController) this.target;
                    adsLoaderConfig.getClass();
                    // Other event sets are ignored.
                    if (playerEvents.containsAny(new int[]{5, 4, 6})) {
                        String mediaId = null;
                        MediaItem currentMediaItem = adsLoaderConfig.getCurrentMediaItem();
                        String currentId = currentMediaItem != null ? currentMediaItem.mediaId : null;
                        boolean isPlayerPlaying = !Util.shouldShowPlayButton(adsLoaderConfig, true);
                        // Listeners are called only when the item id or the playing state actually
                        // changes, so repeated events in the same state go no further. Two null
                        // ids count as equal.
                        if (!kotlin.jvm.internal.Intrinsics.areEqual(mediaPlaybackController.currentId, currentId) || mediaPlaybackController.isPlayerPlaying != isPlayerPlaying) {
                            mediaPlaybackController.currentId = currentId;
                            mediaPlaybackController.isPlayerPlaying = isPlayerPlaying;
                            DebugLogger debugLogger = MediaPlaybackController.logger;
                            if (DebugLogger.enabled) {
                                String tag = debugLogger.tag;
                                // Only a hash of the item id goes to the log.
                                if (currentId != null) {
                                    byte[] md5 = MessageDigest.getInstance("MD5").digest(currentId.getBytes(java.nio.charset.StandardCharsets.UTF_8));
                                    mediaId = kotlin.collections.ArraysKt.joinToString(md5, "", "", "", -1, "...", b -> String.format("%02x", b));
                                }
                                Log.d(tag, "[onEvents] item: " + mediaId + ", isPlaying -> " + mediaPlaybackController.isPlayerPlaying);
                            }
                            // Listeners receive the values just stored on the controller, in list
                            // order.
                            for (kotlin.jvm.functions.Function2 callback : (ArrayList<kotlin.jvm.functions.Function2>) (ArrayList) mediaPlaybackController.listeners) {
                                callback.invoke(mediaPlaybackController.currentId, mediaPlaybackController.isPlayerPlaying);
                            }
                            return;
                        }
                        return;
                    }
                    return;
                default:
                    return;
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic types are erased, so this cast never fails and the original throwable goes out
        // as is. The method never returns; the RuntimeException return type lets callers write
        // throw.
        throw (T) thrown;
    }
}
