/*
 * A timeline with exactly one window and one period, both at index 0, built entirely from
 * constructor arguments. Period lookups match only the shared periodUid, and the window always
 * reports TimelineWindow.defaultUid. Each getter first checks that the index is within a count of
 * 1, then fills the period or window object supplied by the caller and returns that same object.
 */
package unnamed;

import android.net.Uri;

import java.util.Objects;

public final class SinglePeriodTimeline extends TimelineSink {
    static {
        // Compared by reference, so only this instance finds the period.
        periodUid = new Object();
        final MediaItemBuilder mediaItemBuilder = new MediaItemBuilder();
        mediaItemBuilder.mediaId = "SinglePeriodTimeline";
        mediaItemBuilder.uri = Uri.EMPTY;
        mediaItemBuilder.build();
    }

    public static final Object periodUid;
    public final long defaultPositionUs;
    public final long elapsedRealtimeMs;
    public final boolean isDynamic;
    public final boolean isLive;
    public final boolean isSeekable;
    public final Object manifest;
    public final MediaItem mediaItem;
    public final MediaTiming liveConfiguration;
    public final long periodDurationUs;
    public final long presentationStartTimeMs;
    public final long windowDurationUs;
    public final long windowPositionInPeriodUs;
    public final long windowStartTimeMs;

    public SinglePeriodTimeline(final long presentationStartTimeMs, final long windowStartTimeMs, final long periodDurationUs, final long windowDurationUs, final long windowPositionInPeriodUs, final long defaultPositionUs, final boolean isSeekable, final boolean isDynamic, final boolean isLive, final AudienceEventLogger manifest, final MediaItem mediaItem, final MediaTiming liveConfiguration) {
        this.presentationStartTimeMs = presentationStartTimeMs;
        this.windowStartTimeMs = windowStartTimeMs;
        // Always the same sentinel, whatever the arguments.
        this.elapsedRealtimeMs = -9223372036854775807L;
        this.periodDurationUs = periodDurationUs;
        this.windowDurationUs = windowDurationUs;
        this.windowPositionInPeriodUs = windowPositionInPeriodUs;
        this.defaultPositionUs = defaultPositionUs;
        this.isSeekable = isSeekable;
        this.isDynamic = isDynamic;
        this.isLive = isLive;
        this.manifest = manifest;
        // A null mediaItem fails here, at construction, rather than later in getWindow.
        this.mediaItem = Objects.requireNonNull(mediaItem);
        this.liveConfiguration = liveConfiguration;
    }

    @Override
    public final int getIndexOfPeriod(final Object o) {
        int n = -1;
        // Any other object, even one that looks equal, gives -1.
        if (o == SinglePeriodTimeline.periodUid) {
            n = 0;
        }
        return n;
    }

    @Override
    public final TimelinePeriod getPeriod(final int index, final TimelinePeriod period, final boolean includeUid) {
        // Any index other than 0 is rejected.
        Preconditions.checkIndex(index, 1);
        Object uid;
        if (includeUid) {
            uid = SinglePeriodTimeline.periodUid;
        }
        else {
            uid = null;
        }
        // The negated window offset is passed, so a window starting 5,000,000 µs into the period
        // gives -5,000,000.
        period.set(null, uid, 0, this.periodDurationUs, -this.windowPositionInPeriodUs, AdPlaybackState.NONE, false);
        return period;
    }

    @Override
    public final int getPeriodCount() {
        return 1;
    }

    @Override
    public final Object getUidOfPeriod(final int index) {
        Preconditions.checkIndex(index, 1);
        return SinglePeriodTimeline.periodUid;
    }

    @Override
    public final TimelineWindow getWindow(final int index, final TimelineWindow window, final long projectionUs) {
        Preconditions.checkIndex(index, 1);
        long position = this.defaultPositionUs;
        // Move the default position forward; unset once it passes the window's end or the duration is unknown
        if (this.isDynamic && !this.isLive && projectionUs != 0L) {
            // Example: a default of 2,000,000, a projection of 1,000,000 and a duration of
            // 10,000,000 give 3,000,000; a projection of 9,000,000 gives 11,000,000, which is past
            // the end, so the position is unset. Static or live windows ignore the projection.
            if (this.windowDurationUs != -9223372036854775807L) {
                position += projectionUs;
                if (position > this.windowDurationUs) {
                    position = -9223372036854775807L;
                }
            }
            else {
                position = -9223372036854775807L;
            }
        }
        // The window's first and last period indices are both 0, which is the only period.
        window.set(TimelineWindow.defaultUid, this.mediaItem, this.manifest, this.presentationStartTimeMs, this.windowStartTimeMs, this.elapsedRealtimeMs, this.isSeekable, this.isDynamic, this.liveConfiguration, position, this.windowDurationUs, 0, 0, this.windowPositionInPeriodUs);
        return window;
    }

    @Override
    public final int getWindowCount() {
        return 1;
    }
}
