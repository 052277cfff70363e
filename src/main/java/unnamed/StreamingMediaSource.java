/*
 * Media source for a single progressive stream. createPeriod builds a StreamingMediaPeriod from
 * the item's URI, a fresh data source and the configured extractors. updateTimeline takes a
 * duration, seek info and a flag and republishes a single-period timeline when they change.
 * prepareSourceInternal must run first: it stores the transfer listener later periods use, binds
 * the error handler to the current looper and player, and publishes an initial placeholder
 * timeline. The media item can be swapped under the object's lock when the new item keeps the same
 * URI, image duration and cache key.
 */
package unnamed;

import android.net.Uri;
import android.os.Looper;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StreamingMediaSource extends MediaSourceWrapper {
    /**
     * Holds the latest isSeekable value from updateTimeline and is passed to the timeline as its
     * seekable flag.
     */
    public boolean pendingPrepare;
    /**
     * When true, the item's liveConfiguration is included in the published timeline.
     */
    public boolean pendingReset;
    /**
     * Set once a non-placeholder SeekInfo arrives. After that, placeholder updates are ignored.
     */
    public boolean hasPendingTimeline;
    public TransferListener sourceListener;
    public MediaItem mediaItem;
    public final DataSourceProvider mediaSourceEventListener;
    public final ReportResultHandler mediaSourceInfo;
    public final LoadErrorHandler loadErrorHandler;
    public final SessionPolicy drmSessionManager;
    public final int continueLoadingMinRetries;
    public final Format metadataFormat;
    /**
     * True until the first real update. While it is true, the published timeline is wrapped in a
     * PlaceholderTimeline.
     */
    public boolean timelineUpdatePending;
    /**
     * Starts at -9223372036854775807, the same value updateTimeline treats as "keep the previous
     * duration".
     */
    public long lastPositionUs;

    public StreamingMediaSource(MediaItem mediaItem, DataSourceProvider dataSourceProvider, ReportResultHandler mediaSourceReport, LoadErrorHandler errorHandler, SessionPolicy sessionManager, int minRetries, Format metadataFormat) {
        this.mediaItem = mediaItem;
        this.mediaSourceEventListener = dataSourceProvider;
        this.mediaSourceInfo = mediaSourceReport;
        this.loadErrorHandler = errorHandler;
        this.drmSessionManager = sessionManager;
        this.continueLoadingMinRetries = minRetries;
        this.metadataFormat = metadataFormat;
        this.timelineUpdatePending = true;
        this.lastPositionUs = -9223372036854775807L;
    }

    @Override
    public final boolean canUpdateMediaItem(MediaItem mediaItem) {
        MediaItemConfig mediaItemConfig = getMediaItem().localConfiguration;
        mediaItemConfig.getClass();
        MediaItemConfig mediaItemConfig2 = mediaItem.localConfiguration;
        // A new item can replace the current one in place only if its local configuration matches
        // on URI, image duration and cache key. A new item without a local configuration returns
        // false, and getClass() requires the current item to have one.
        return (mediaItemConfig2 == null || !mediaItemConfig2.uri.equals(mediaItemConfig.uri) || mediaItemConfig2.imageDurationMs != mediaItemConfig.imageDurationMs || !Objects.equals(mediaItemConfig2.customCacheKey, mediaItemConfig.customCacheKey)) ? false : true;
    }

    @Override
    public final MediaPeriod createPeriod(MediaPeriodId mediaPeriodId, ConfirmDialogBuilder confirmDialogBuilder, long j) {
        // Each period gets its own data source. The transfer listener stored during prepare is
        // attached when one was set.
        DataSourceParser dataSourceParser = mediaSourceEventListener.createDataSource();
        TransferListener transferListener = sourceListener;
        if (transferListener != null) {
            dataSourceParser.addTransferListener(transferListener);
        }
        MediaItemConfig mediaItemConfig = getMediaItem().localConfiguration;
        mediaItemConfig.getClass();
        Object defaultMetadata = StreamingMediaPeriod.DEFAULT_METADATA;
        Uri uri = mediaItemConfig.uri;
        // playerId must already be set, as prepare requires; getClass() throws otherwise.
        playerId.getClass();
        ExtractorFactoryWrapper extractorFactoryWrapper = (ExtractorFactoryWrapper) mediaSourceInfo.extractorsFactory;
        ConfirmDialogBuilder confirmDialogBuilder2 = new ConfirmDialogBuilder(extractorFactoryWrapper, (byte) 12);
        CopyOnWriteArrayList listenerAndHandlers = drmEventDispatcher.listenerAndHandlers;
        // The new dispatcher shares the listener list but is scoped to this period id.
        DrmEventDispatcher drmDispatcher = new DrmEventDispatcher(listenerAndHandlers, 0, mediaPeriodId);
        EventDispatcher eventDispatcher = createEventDispatcher(mediaPeriodId);
        String str = mediaItemConfig.customCacheKey;
        // The image duration is converted from milliseconds to microseconds for the period.
        long jU = LogTags.msToUs(mediaItemConfig.imageDurationMs);
        LoadErrorHandler errorHandler = loadErrorHandler;
        SessionPolicy sessionPolicy = drmSessionManager;
        int i = continueLoadingMinRetries;
        Format format = metadataFormat;
        return new StreamingMediaPeriod(uri, dataSourceParser, confirmDialogBuilder2, errorHandler, drmDispatcher, sessionPolicy, eventDispatcher, this, confirmDialogBuilder, str, i, format, jU, null);
    }

    @Override
    public final synchronized MediaItem getMediaItem() {
        return mediaItem;
    }

    @Override
    public final void prepareSourceInternal(TransferListener transferListener) {
        this.sourceListener = transferListener;
        // Must run on a looper thread: getClass() throws if Looper.myLooper() returns null.
        Looper looperMyLooper = Looper.myLooper();
        looperMyLooper.getClass();
        PlayerIdentity playerIdentity = this.playerId;
        playerIdentity.getClass();
        LoadErrorHandler errorHandler = loadErrorHandler;
        errorHandler.setPlayer(looperMyLooper, playerIdentity);
        errorHandler.prepare();
        // Publishes the first timeline from the current fields. It is a placeholder because
        // timelineUpdatePending starts out true.
        refreshSourceInfo();
    }

    @Override
    public final void releasePeriod(MediaPeriod mediaPeriod) {
        StreamingMediaPeriod mediaPeriodImpl = (StreamingMediaPeriod) mediaPeriod;
        // Sample queues are reset and their DRM sessions released only if the period was prepared.
        // Loader release, handler cleanup and the released flag happen in every case.
        if (mediaPeriodImpl.prepared) {
            for (SampleQueue sampleQueue : mediaPeriodImpl.sampleQueues) {
                sampleQueue.reset();
                DrmSession drmSession = sampleQueue.currentDrmSession;
                if (drmSession != null) {
                    drmSession.release(sampleQueue.drmEventDispatcher);
                    sampleQueue.currentDrmSession = null;
                    sampleQueue.downstreamFormat = null;
                }
            }
        }
        mediaPeriodImpl.loader.release(mediaPeriodImpl);
        // A null token removes every pending callback and message on the period's handler.
        mediaPeriodImpl.handler.removeCallbacksAndMessages(null);
        mediaPeriodImpl.callback = null;
        mediaPeriodImpl.released = true;
    }

    @Override
    public final void releaseSourceInternal() {
        loadErrorHandler.release();
    }

    @Override
    public final synchronized void updateMediaItem(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    public final void refreshSourceInfo() {
        Object obj = SinglePeriodTimeline.DUMMY_ID;
        long j = this.lastPositionUs;
        boolean z = this.pendingPrepare;
        boolean z2 = this.pendingReset;
        MediaItem mediaItemI = getMediaItem();
        MediaTiming mediaTiming = z2 ? mediaItemI.liveConfiguration : null;
        // Both durations use lastPositionUs. pendingPrepare goes in as the seekable flag, and the
        // live configuration only when pendingReset is set.
        Timeline timeline = new SinglePeriodTimeline(-9223372036854775807L, -9223372036854775807L, j, j, 0L, 0L, z, false, false, null, mediaItemI, mediaTiming);
        refreshSourceInfo(this.timelineUpdatePending ? new PlaceholderTimeline(timeline) : timeline);
    }

    public final void updateTimeline(long j, SeekInfo seekInfo, boolean z) {
        // Once a real SeekInfo has been seen, later placeholder ones are dropped so they cannot
        // overwrite it.
        if (this.hasPendingTimeline && seekInfo.isPlaceholder()) {
            return;
        }
        this.hasPendingTimeline = !seekInfo.isPlaceholder();
        // An unset incoming duration keeps the previous one.
        if (j == -9223372036854775807L) {
            j = this.lastPositionUs;
        }
        boolean zD = seekInfo.isSeekable();
        // Republishes only if something changed or no real update has happened yet. For example,
        // take two calls with duration 5000000, seekable true and z false. The first clears
        // timelineUpdatePending and refreshes; the second changes nothing and skips the refresh.
        if (this.timelineUpdatePending || this.lastPositionUs != j || this.pendingPrepare != zD || this.pendingReset != z) {
            this.lastPositionUs = j;
            this.pendingPrepare = zD;
            this.pendingReset = z;
            this.timelineUpdatePending = false;
            refreshSourceInfo();
        }
    }
}
