/*
 * Decides whether a failed playlist load for a URI should be retried. It counts how many of the
 * record's variants and the tracker's items are blocked at the current time, then passes those
 * counts to PlaylistSelector. It only acts while the tracker has no active playlist. reset
 * detaches this handler from the tracker's listeners.
 */
package unnamed;

import android.net.Uri;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Iterator;
import java.util.ListIterator;

public final class PlaylistLoadErrorHandler implements UriHandler {
    public final PlaylistTracker owner;

    public PlaylistLoadErrorHandler(PlaylistTracker playlistTracker) {
        this.owner = playlistTracker;
    }

    @Override
    public final void reset() {
        this.owner.listeners.remove(this);
    }

    @Override
    public final boolean handleUri(Uri url, UriOptions options, boolean retry) {
        PlaylistTracker playlistTracker = this.owner;
        HashMap<Uri, PlaylistRecord> hashMap = playlistTracker.playlistsByUri;
        // While a playlist is active the handler skips all checks and returns false.
        if (playlistTracker.activePlaylist == null) {
            ResponseHolder responseHolder = playlistTracker.responseHolder;
            // z2 is true only when a response holder exists and is active. It switches item
            // counting to the per-URI block check and lets a type-1 decision be answered by the
            // holder.
            boolean z2 = responseHolder != null && responseHolder.active;
            long jElapsedRealtime = SystemClock.elapsedRealtime();
            PlaylistRecord playlistRecord = hashMap.get(url);
            // getClass acts as a null check, so a URI with no record throws NullPointerException
            // here instead of being skipped.
            playlistRecord.getClass();
            PlaylistVariant playlistVariant = playlistRecord.playlist;
            int size = playlistVariant.variantsByUri.size();
            // Counts blocked variants over a copy of the map's values, using the same clock
            // reading for every check.
            Iterator it = CollectionUtils.copyOf(playlistVariant.variantsByUri.values()).iterator();
            int iIsBlockedAt = 0;
            while (it.hasNext()) {
                if (playlistTracker.isBlockedAt((Uri) it.next(), jElapsedRealtime)) {
                    iIsBlockedAt++;
                }
            }
            int size2 = playlistTracker.items.size();
            ListIterator listIterator = playlistTracker.items.listIterator(0);
            int iIsBlockedAt2 = 0;
            while (listIterator.hasNext()) {
                PlaylistVariant playlistVariant2 = (PlaylistVariant) listIterator.next();
                if (z2 ? playlistTracker.isBlockedAt(playlistVariant2.getUri(), jElapsedRealtime) : playlistTracker.isVariantBlocked(playlistVariant2, jElapsedRealtime)) {
                    iIsBlockedAt2++;
                }
            }
            // For example, 4 variants with 1 blocked and 3 items with 2 blocked give
            // FallbackOptions(4, 1, 3, 2, z2).
            FallbackOptions fallbackOptions = new FallbackOptions(size, iIsBlockedAt, size2, iIsBlockedAt2, z2);
            playlistTracker.config.getClass();
            Decision decisionSelect = PlaylistSelector.select(fallbackOptions, options);
            // A null decision means no retry. Otherwise its durationMs goes either to the response
            // holder or to the URI's record.
            if (decisionSelect != null) {
                long durationMs = decisionSelect.durationMs;
                if (z2 && decisionSelect.type == 1) {
                    ResponseHolder responseHolder2 = playlistTracker.responseHolder;
                    responseHolder2.getClass();
                    return responseHolder2.allowsRetry(durationMs);
                }
                PlaylistRecord playlistRecord2 = hashMap.get(url);
                // The record is looked up again. If it is gone, the handler returns false.
                if (playlistRecord2 != null) {
                    return playlistRecord2.applyRetry(url, durationMs, null);
                }
            }
        }
        return false;
    }
}
