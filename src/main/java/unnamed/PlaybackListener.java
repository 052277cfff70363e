/*
 * Handles player events in one of two ways, chosen by classId at construction. Case 0 tracks the
 * current media item and paused state on a MediaPlaybackController and notifies its listeners; any
 * other value releases the four objects held by an EventBuilder. target must be of the type that
 * matches classId, because it is cast without a check. Any exception, checked ones included,
 * propagates unchanged through rethrow.
 */
package unnamed;

import android.util.Log;

import java.security.MessageDigest;
import java.util.ArrayList;

public final class PlaybackListener implements ConfigWriter {
    public final byte classId;
    public final Object target;

    public PlaybackListener(Object obj, byte b) {
        this.classId = b;
        this.target = obj;
    }

    @Override
    public final void onEvents(AdsLoaderConfig adsLoaderConfig, PlayerEvents playerEvents) {
        try {
            switch (this.classId) {
                case 0:
                    MediaPlaybackController mediaPlaybackController = (MediaPlaybackController) this.target;
                    adsLoaderConfig.getClass();
                    // Other event sets are ignored.
                    if (playerEvents.eventSet.containsAny(new int[]{5, 4, 6})) {
                        String mediaId = null;
                        PlaybackItem currentMediaItem = adsLoaderConfig.getCurrentMediaItem();
                        String currentId = currentMediaItem != null ? currentMediaItem.id : null;
                        boolean paused = !LogTags.isPlaying(adsLoaderConfig, true);
                        // Listeners are called only when the item id or the paused state actually
                        // changes, so repeated events in the same state go no further. Two null
                        // ids count as equal.
                        if (!Equality.areEqual(mediaPlaybackController.currentId, currentId) || mediaPlaybackController.paused != paused) {
                            mediaPlaybackController.currentId = currentId;
                            mediaPlaybackController.paused = paused;
                            DebugLogger debugLogger = MediaPlaybackController.logger;
                            if (DebugLogger.enabled) {
                                String tag = debugLogger.tag;
                                // Only a hash of the item id goes to the log.
                                if (currentId != null) {
                                    byte[] md5 = MessageDigest.getInstance("MD5").digest(currentId.getBytes(CharsetConstants.UTF8));
                                    mediaId = ArrayUtils.toHexString(md5, "", new HexTransform((byte) 1), 30);
                                }
                                Log.d(tag, "[onEvents] item: " + mediaId + ", isPlaying -> " + mediaPlaybackController.paused);
                            }
                            // Listeners receive the values just stored on the controller, in list
                            // order.
                            for (PlaybackCallback callback : (ArrayList<PlaybackCallback>) mediaPlaybackController.listeners) {
                                callback.invoke(mediaPlaybackController.currentId, mediaPlaybackController.paused);
                            }
                            return;
                        }
                        return;
                    }
                    return;
                default:
                    EventBuilder eventBuilder = (EventBuilder) this.target;
                    ((FirstReleasable) eventBuilder.first).release();
                    ((SecondReleasable) eventBuilder.second).release();
                    ((ThirdReleasable) eventBuilder.third).release();
                    ((FourthReleasable) eventBuilder.fourth).release();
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
