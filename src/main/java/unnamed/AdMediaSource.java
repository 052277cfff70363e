/*
 * Wraps a content media source and splices ads into it according to an AdPlaybackState, giving
 * each ad its own child source and publishing a combined timeline. Ad periods are tracked in
 * adGroupHolders, a jagged array indexed by group and by ad within the group. Holders are created
 * lazily in createPeriod, receive a source in prepareHolders once the ad's MediaItem is known, and
 * are torn down in releasePeriod when their last period goes. Timeline refreshes from the content
 * or from any ad arrive in onChildSourceInfoRefreshed and flow into updateAdPlaybackState, which
 * writes ad durations into a fresh playback state. prepareSourceInternal must run before
 * releaseSourceInternal, which clears all of this state.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import androidx.media3.ui.PlayerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

public final class AdMediaSource extends BaseMediaSource {
    /**
     * Key under which the content child source is prepared; onChildSourceInfoRefreshed separates
     * content from ads by checking isAd() on the key it receives.
     */
    public static final MediaPeriodId DUMMY_ID = new MediaPeriodId(new Object());
    /**
     * Null before it is assigned and after release. updateAdPlaybackState and prepareHolders
     * return early while it is null, and createPeriod throws.
     */
    public AdPlaybackState adPlaybackState;
    /**
     * Latest content timeline; cleared on release.
     */
    public TimelineSink timeline;
    public final ChildMediaSource childSource;
    public final DrmSessionManager drmFactory;
    /**
     * Holders per ad group and ad index. Inner rows grow on demand in createPeriod, and slots are
     * nulled when their holder is released. createPeriod indexes the outer array directly, so its
     * length must already cover the requested group. It starts, and is reset to, an empty outer
     * array.
     */
    public TrackGroupArray[][] adGroupHolders;
    public final Object adsIdentifier;
    public final AdRenderSettings mediaItem;
    public final Handler mainHandler;
    public final ChunkedFlowFactory loaderFactory;
    public AdPlaybackListener refreshHandler;
    /**
     * Clipped content periods mapped to the index of the ad group that follows them; an entry is
     * removed when its period is released.
     */
    public final HashMap pendingTimeoutMap;
    /**
     * Flat list of live holders, added and removed together with the non-null slots of
     * adGroupHolders.
     */
    public final ArrayList holders;
    public final ImaPlayerManager trackSelector;
    public final TimelineWindow window;
    public final PlayerView playerView;

    public AdMediaSource(MediaSourceWrapper mediaSourceWrapper, AdRenderSettings adRenderSettings, Pair pair, ChunkedFlowFactory chunkedFlowFactory, ImaPlayerManager imaPlayerManager, PlayerView playerView) {
        this.childSource = new ChildMediaSource(mediaSourceWrapper, true);
        MediaItemConfig mediaItemConfig = mediaSourceWrapper.getMediaItem().config;
        mediaItemConfig.getClass();
        this.drmFactory = mediaItemConfig.drmConfiguration;
        this.loaderFactory = chunkedFlowFactory;
        this.trackSelector = imaPlayerManager;
        this.playerView = playerView;
        this.mediaItem = adRenderSettings;
        this.adsIdentifier = pair;
        // Used to post listener and timeline tasks onto the main thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.window = new TimelineWindow();
        this.adGroupHolders = new TrackGroupArray[0][];
        this.holders = new ArrayList();
        this.pendingTimeoutMap = new HashMap();
        // The value 4 selects the progressive branch, so the manager is given five container MIME
        // types; 0 and 2 would select only the DASH or the HLS type.
        int[] iArr = {4};
        ArrayList arrayList = new ArrayList();
        int i = iArr[0];
        if (i == 0) {
            arrayList.add("application/dash+xml");
        } else if (i == 2) {
            arrayList.add("application/x-mpegURL");
        } else if (i == 4) {
            arrayList.addAll(Arrays.asList(new String[]{"video/mp4", "video/webm", "video/3gpp", "audio/mp4", "audio/mpeg"}));
        }
        imaPlayerManager.supportedMimeTypes = Collections.unmodifiableList(arrayList);
    }

    /**
     * Rebuilds the ad playback state with each ad's duration taken from its holder's timeline,
     * then republishes source info. It does nothing until both the playback state and the content
     * timeline exist. With zero ad groups, the content timeline is published unchanged.
     */
    public final void updateAdPlaybackState() {
        TimelineSink timeline = this.timeline;
        AdPlaybackState adPlaybackState = this.adPlaybackState;
        if (adPlaybackState != null) {
            int adGroupCount = adPlaybackState.adGroupCount;
            if (timeline != null) {
                if (adGroupCount == 0) {
                    refreshSourceInfo(timeline);
                    return;
                }
                // A trailing ad group has no holder row, so one extra empty row is reserved for
                // it. For example, 3 holder rows plus a trailing group give groupCount 4.
                int hasTrailingAdGroup = adPlaybackState.hasTrailingAdGroup() ? 1 : 0;
                int groupCount = this.adGroupHolders.length + hasTrailingAdGroup;
                long[][] durations = new long[groupCount][];
                int slotIndex = 0;
                int groupIndex = 0;
                while (true) {
                    TrackGroupArray[][] holderGroups = this.adGroupHolders;
                    if (groupIndex >= holderGroups.length) {
                        break;
                    }
                    int length = holderGroups[groupIndex].length;
                    durations[groupIndex] = new long[length];
                    for (int adIndex = 0; adIndex < length; adIndex++) {
                        if (adPlaybackState.getAdGroup(groupIndex).durationsUs.length > adIndex) {
                            long adDurationUs = adPlaybackState.getAdGroup(groupIndex).durationsUs[adIndex];
                        }
                        TrackGroupArray[] groupHolders = this.adGroupHolders[groupIndex];
                        int holderCount = groupHolders.length;
                        // This value is kept for a slot whose holder is missing or has no timeline
                        // yet.
                        long durationUs = -9223372036854775807L;
                        TrackGroupArray holder;
                        if (holderCount > adIndex && (holder = groupHolders[adIndex]) != null) {
                            long[] groupDurations = durations[groupIndex];
                            TimelineSink holderTimeline = holder.timeline;
                            if (holderTimeline != null) {
                                // The duration comes from period 0 of the ad's own timeline;
                                // onChildSourceInfoRefreshed enforces that such timelines have
                                // exactly one period.
                                durationUs = holderTimeline.getPeriod(0, holder.mediaSource.window, false).durationUs;
                            }
                            groupDurations[adIndex] = durationUs;
                        } else {
                            durations[groupIndex][adIndex] = -9223372036854775807L;
                        }
                    }
                    groupIndex++;
                }
                if (hasTrailingAdGroup != 0) {
                    durations[groupCount - 1] = new long[0];
                }
                // Holder rows plus the trailing row must equal the state's group count, otherwise
                // IllegalStateException is thrown.
                Preconditions.checkState(groupCount == adGroupCount);
                TimelineSlot[] adGroups = adPlaybackState.adGroups;
                // Works on a copy of the group array so the current state is not altered in place;
                // each visited slot is replaced by a new TimelineSlot.
                TimelineSlot[] updatedGroups = (TimelineSlot[]) LogTags.copyArray(adGroups.length, adGroups);
                int removedAdGroupCount;
                while (true) {
                    removedAdGroupCount = adPlaybackState.removedAdGroupCount;
                    // Runs adGroupCount - removedAdGroupCount times, writing slot slotIndex from
                    // the duration row offset by removedAdGroupCount.
                    if (slotIndex >= adGroupCount - removedAdGroupCount) {
                        break;
                    }
                    TimelineSlot timelineSlot = updatedGroups[slotIndex];
                    long[] slotDurations = durations[removedAdGroupCount + slotIndex];
                    timelineSlot.getClass();
                    int length = slotDurations.length;
                    MediaItem[] mediaItemArr = timelineSlot.mediaItems;
                    // Durations shorter than the slot's media items are padded by copyDurations.
                    // Longer ones are trimmed only when adGroupIndex is not -1. For example, 2
                    // durations for 3 items are padded to length 3.
                    if (length < mediaItemArr.length) {
                        slotDurations = TimelineSlot.copyDurations(slotDurations, mediaItemArr.length);
                    } else if (timelineSlot.adGroupIndex != -1 && slotDurations.length > mediaItemArr.length) {
                        slotDurations = Arrays.copyOf(slotDurations, mediaItemArr.length);
                    }
                    updatedGroups[slotIndex] = new TimelineSlot(timelineSlot.timeUs, timelineSlot.adGroupIndex, timelineSlot.initialCount, timelineSlot.uris, timelineSlot.mediaItems, slotDurations, timelineSlot.mimeTypes, timelineSlot.flags, timelineSlot.sizes, timelineSlot.lengths, timelineSlot.tags);
                    slotIndex++;
                }
                // The new state keeps the ads id, resume position, content duration and removed
                // count, and the published timeline overlays it on the content timeline.
                this.adPlaybackState = new AdPlaybackState(adPlaybackState.adsId, updatedGroups, adPlaybackState.adResumePositionUs, adPlaybackState.contentDurationUs, removedAdGroupCount);
                refreshSourceInfo(new AdAwareTimeline(timeline, this.adPlaybackState));
                return;
            }
        }
    }

    @Override
    public final boolean canUpdateMediaItem(MediaItem mediaItem) {
        MediaSourceWrapper mediaSourceWrapper = this.childSource.wrappedSource;
        MediaItemConfig mediaItemConfig = mediaSourceWrapper.getMediaItem().config;
        Object obj = null;
        Object obj2 = mediaItemConfig == null ? null : mediaItemConfig.adsConfig;
        MediaItemConfig mediaItemConfig2 = mediaItem.config;
        return Objects.equals(obj2, mediaItemConfig2 != null ? mediaItemConfig2.adsConfig : obj) && mediaSourceWrapper.canUpdateMediaItem(mediaItem);
    }

    @Override
    public final MediaPeriod createPeriod(MediaPeriodId mediaPeriodId, ConfirmDialogBuilder confirmDialogBuilder, long startPositionUs) {
        long sequenceNumber = mediaPeriodId.sequenceNumber;
        AdPlaybackState adPlaybackState = this.adPlaybackState;
        adPlaybackState.getClass();
        if (adPlaybackState.adGroupCount > 0) {
            boolean isAd = mediaPeriodId.isAd();
            int groupIndex = mediaPeriodId.groupIndex;
            if (isAd) {
                int indexInGroup = mediaPeriodId.indexInGroup;
                TrackGroupArray[][] trackGroupArrayArr = this.adGroupHolders;
                TrackGroupArray[] trackGroupArrayArr2 = trackGroupArrayArr[groupIndex];
                // Grows the group's row so indexInGroup fits. For example, a row of length 1 and
                // index 2 becomes length 3, with null new slots.
                if (trackGroupArrayArr2.length <= indexInGroup) {
                    trackGroupArrayArr[groupIndex] = Arrays.copyOf(trackGroupArrayArr2, indexInGroup + 1);
                }
                TrackGroupArray trackGroupArray = this.adGroupHolders[groupIndex][indexInGroup];
                if (trackGroupArray == null) {
                    trackGroupArray = new TrackGroupArray(this, mediaPeriodId, Long.MIN_VALUE);
                    this.adGroupHolders[groupIndex][indexInGroup] = trackGroupArray;
                    this.holders.add(trackGroupArray);
                    // prepareHolders rescans every holder, so the new holder gets a source here if
                    // its ad's MediaItem is already known.
                    prepareHolders();
                }
                AdMediaPeriod adMediaPeriod = new AdMediaPeriod(mediaPeriodId, confirmDialogBuilder, startPositionUs);
                trackGroupArray.pendingRequests.add(adMediaPeriod);
                MediaSourceWrapper mediaSourceWrapper = trackGroupArray.mediaSourceWrapper;
                // If the holder already has a source, the period is attached to it at once;
                // otherwise prepareHolders attaches it later.
                if (mediaSourceWrapper != null) {
                    adMediaPeriod.setMediaSource(mediaSourceWrapper);
                    adMediaPeriod.playbackInfo = new HolderWrapper(trackGroupArray.mediaSource, Objects.requireNonNull(trackGroupArray.mediaItem), false, (byte) 7);
                }
                TimelineSink timeline = trackGroupArray.timeline;
                // The inner period is created only once the ad timeline exists. Until then,
                // onChildSourceInfoRefreshed does it using that timeline's only period uid.
                if (timeline != null) {
                    Object periodUid = timeline.getPeriodUid(0);
                    adMediaPeriod.createPeriod(new MediaPeriodId(periodUid, sequenceNumber));
                }
                return adMediaPeriod;
            }
        }
        Object uid = mediaPeriodId.uid;
        int nextGroupIndex = mediaPeriodId.nextGroupIndex;
        MediaPeriodId mediaPeriodId3 = new MediaPeriodId(uid, sequenceNumber);
        AdMediaPeriod adMediaPeriod2 = new AdMediaPeriod(mediaPeriodId3, confirmDialogBuilder, startPositionUs);
        adMediaPeriod2.setMediaSource(this.childSource);
        adMediaPeriod2.createPeriod(mediaPeriodId3);
        // -1 means no ad group follows, so the content period is returned unclipped.
        if (nextGroupIndex == -1) {
            return adMediaPeriod2;
        }
        long timeUs = adPlaybackState.getAdGroup(nextGroupIndex).timeUs;
        // Wraps the content period to span from 0 to the next group's timeUs and records it with
        // that group index until it is released.
        ChildPeriod childPeriod = new ChildPeriod(adMediaPeriod2, true, 0L, timeUs, 0);
        this.pendingTimeoutMap.put(childPeriod, nextGroupIndex);
        return childPeriod;
    }

    @Override
    public final MediaItem getMediaItem() {
        return this.childSource.wrappedSource.getMediaItem();
    }

    @Override
    public final void prepareSourceInternal(TransferListener transferListener) {
        this.sourceTag = LogTags.emptyTag(null);
        Handler handler = LogTags.emptyTag(null);
        AdPlaybackListener adPlaybackListener = this.refreshHandler = new AdPlaybackListener(this, handler);
        ChildMediaSource childMediaSource = this.childSource;
        this.timeline = childMediaSource.timeline;
        prepareChildSource(DUMMY_ID, childMediaSource);
        AdListenerTask task = new AdListenerTask(this, adPlaybackListener, (byte) 0);
        this.mainHandler.post(task);
    }

    @Override
    public final void releasePeriod(MediaPeriod mediaPeriod) {
        boolean isChildPeriod = mediaPeriod instanceof ChildPeriod;
        AdMediaPeriod adMediaPeriod = (AdMediaPeriod) (isChildPeriod ? ((ChildPeriod) mediaPeriod).wrapped : mediaPeriod);
        MediaPeriodId mediaPeriodId = adMediaPeriod.id;
        boolean isAd = mediaPeriodId.isAd();
        int indexInGroup = mediaPeriodId.indexInGroup;
        int groupIndex = mediaPeriodId.groupIndex;
        if (isAd) {
            TrackGroupArray trackGroupArray = this.adGroupHolders[groupIndex][indexInGroup];
            trackGroupArray.getClass();
            ArrayList pendingRequests = trackGroupArray.pendingRequests;
            pendingRequests.remove(mediaPeriod);
            ((AdMediaPeriod) (isChildPeriod ? ((ChildPeriod) mediaPeriod).wrapped : mediaPeriod)).release();
            if (pendingRequests.isEmpty()) {
                if (trackGroupArray.mediaSourceWrapper != null) {
                    BaseMediaSource mediaSource = trackGroupArray.mediaSource;
                    MediaPeriodId holderId = trackGroupArray.mediaPeriodId;
                    // A holder with a source must still have its child entry; getClass throws if
                    // the entry is already gone.
                    ChildSourceEntry entry = (ChildSourceEntry) mediaSource.childSources.remove(holderId);
                    entry.getClass();
                    MediaSourceWrapper source = entry.source;
                    source.releaseSource(entry.caller);
                    ChildSourceListener listener = entry.listener;
                    source.removeEventListener(listener);
                    source.removeDrmEventListener(listener);
                }
                this.adGroupHolders[groupIndex][indexInGroup] = null;
                this.holders.remove(trackGroupArray);
            }
            return;
        }
        if (isChildPeriod) {
            this.pendingTimeoutMap.remove(mediaPeriod);
        }
        adMediaPeriod.release();
    }

    @Override
    public final void releaseSourceInternal() {
        super.releaseSourceInternal();
        AdPlaybackListener adPlaybackListener = this.refreshHandler;
        adPlaybackListener.getClass();
        this.refreshHandler = null;
        adPlaybackListener.released = true;
        adPlaybackListener.handler.removeCallbacksAndMessages(null);
        this.timeline = null;
        this.adPlaybackState = null;
        this.adGroupHolders = new TrackGroupArray[0][];
        this.mainHandler.post(new AdListenerTask(this, adPlaybackListener, (byte) 1));
    }

    @Override
    public final void updateMediaItem(MediaItem mediaItem) {
        this.childSource.updateMediaItem(mediaItem);
    }

    @Override
    public final void onChildSourceInfoRefreshed(Object obj, MediaSourceWrapper mediaSourceWrapper, TimelineSink timeline) {
        MediaPeriodId mediaPeriodId = (MediaPeriodId) obj;
        if (mediaPeriodId.isAd()) {
            int groupIndex = mediaPeriodId.groupIndex;
            int indexInGroup = mediaPeriodId.indexInGroup;
            TrackGroupArray trackGroupArray = this.adGroupHolders[groupIndex][indexInGroup];
            trackGroupArray.getClass();
            ArrayList arrayList = trackGroupArray.pendingRequests;
            // Each ad timeline, like the content one below, must expose exactly one period,
            // otherwise IllegalStateException is thrown.
            Preconditions.checkState(timeline.getPeriodCount() == 1);
            // Only the first timeline triggers period creation; later refreshes just replace it.
            if (trackGroupArray.timeline == null) {
                Object periodUid = timeline.getPeriodUid(0);
                for (int i3 = 0; i3 < arrayList.size(); i3++) {
                    MediaPeriod mediaPeriod = (MediaPeriod) arrayList.get(i3);
                    if (mediaPeriod instanceof ChildPeriod) {
                        mediaPeriod = ((ChildPeriod) mediaPeriod).wrapped;
                    }
                    AdMediaPeriod adMediaPeriod = (AdMediaPeriod) mediaPeriod;
                    adMediaPeriod.createPeriod(new MediaPeriodId(periodUid, adMediaPeriod.id.sequenceNumber));
                }
            }
            trackGroupArray.timeline = timeline;
            updateAdPlaybackState();
            return;
        }
        Preconditions.checkState(timeline.getPeriodCount() == 1);
        this.timeline = timeline;
        DeferredTask task = new DeferredTask(this, timeline, (byte) 3);
        this.mainHandler.post(task);
        updateAdPlaybackState();
    }

    /**
     * Gives a source to each holder that lacks one when its ad group has a non-null MediaItem at
     * that index. The source is built through loaderFactory, attached to every waiting period, and
     * prepared under the holder's id. Holders already sourced, and ads beyond the group's item
     * list, are skipped, so repeat calls only affect newly ready holders.
     */
    public final void prepareHolders() {
        AdPlaybackState adPlaybackState = this.adPlaybackState;
        if (adPlaybackState == null) {
            return;
        }
        for (int i = 0; i < this.adGroupHolders.length; i++) {
            int i2 = 0;
            while (true) {
                TrackGroupArray[] trackGroupArrayArr = this.adGroupHolders[i];
                if (i2 >= trackGroupArrayArr.length) {
                    break;
                }
                TrackGroupArray trackGroupArray = trackGroupArrayArr[i2];
                TimelineSlot adGroup = adPlaybackState.getAdGroup(i);
                if (trackGroupArray != null) {
                    ArrayList arrayList = trackGroupArray.pendingRequests;
                    if (trackGroupArray.mediaSourceWrapper == null) {
                        MediaItem[] mediaItemArr = adGroup.mediaItems;
                        if (i2 < mediaItemArr.length) {
                            MediaItem mediaItem = mediaItemArr[i2];
                            if (mediaItem != null) {
                                DrmSessionManager drmSessionManager = this.drmFactory;
                                if (drmSessionManager != null) {
                                    MediaItemBuilder prebuiltDrmSessionManager = mediaItem.buildUpon();
                                    // The content item's DRM configuration replaces the ad item's
                                    // DRM builder.
                                    prebuiltDrmSessionManager.drmConfigBuilder = drmSessionManager.toBuilder();
                                    mediaItem = prebuiltDrmSessionManager.build();
                                }
                                MediaSourceWrapper lazyLoadingMediaSource = this.loaderFactory.createMediaSource(mediaItem);
                                BaseMediaSource mediaSource = trackGroupArray.mediaSource;
                                trackGroupArray.mediaSourceWrapper = lazyLoadingMediaSource;
                                trackGroupArray.mediaItem = mediaItem;
                                for (int i3 = 0; i3 < arrayList.size(); i3++) {
                                    MediaPeriod mediaPeriod = (MediaPeriod) arrayList.get(i3);
                                    if (mediaPeriod instanceof ChildPeriod) {
                                        mediaPeriod = ((ChildPeriod) mediaPeriod).wrapped;
                                    }
                                    AdMediaPeriod adMediaPeriod = (AdMediaPeriod) mediaPeriod;
                                    adMediaPeriod.setMediaSource(lazyLoadingMediaSource);
                                    adMediaPeriod.playbackInfo = new HolderWrapper(mediaSource, mediaItem, false, (byte) 7);
                                }
                                mediaSource.prepareChildSource(trackGroupArray.mediaPeriodId, lazyLoadingMediaSource);
                            }
                        }
                    }
                }
                i2++;
            }
        }
    }
}
