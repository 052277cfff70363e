/*
 * Wraps another timeline and swaps one period uid, replacedUid, for the shared placeholderUid in
 * both directions: period uids equal to replacedUid are reported as placeholderUid, and lookups by
 * placeholderUid are translated back before reaching the wrapped timeline. Window uids equal to
 * uid are reported as TimelineWindow.defaultUid.
 */
package unnamed;

import java.util.Objects;

public final class PlaceholderUidTimeline extends WrappingTimeline {
    public static final Object placeholderUid;

    static {
        // A fresh Object, so only a reference to this exact instance matches it, as in the == test
        // below.
        placeholderUid = new Object();
    }

    public final Object replacedUid;
    public final Object uid;

    public PlaceholderUidTimeline(final TimelineSink timeline, final Object uid, final Object replacedUid) {
        super(timeline);
        this.uid = uid;
        this.replacedUid = replacedUid;
    }

    @Override
    public final int getIndexOfPeriod(final Object o) {
        Object replacedUid = o;
        if (PlaceholderUidTimeline.placeholderUid == o) {
            final Object replacedUid2 = this.replacedUid;
            // With no replacedUid, the placeholder is passed through unchanged.
            if (replacedUid2 != null) {
                replacedUid = replacedUid2;
            }
        }
        return this.timeline.getIndexOfPeriod(replacedUid);
    }

    @Override
    public final TimelinePeriod getPeriod(final int index, final TimelinePeriod period, final boolean includeUid) {
        this.timeline.getPeriod(index, period, includeUid);
        // The uid is rewritten only when includeUid asked for it.
        if (Objects.equals(period.uid, this.replacedUid) && includeUid) {
            period.uid = PlaceholderUidTimeline.placeholderUid;
        }
        return period;
    }

    @Override
    public final Object getUidOfPeriod(final int index) {
        final Object uidOfPeriod = this.timeline.getUidOfPeriod(index);
        if (Objects.equals(uidOfPeriod, this.replacedUid)) {
            return PlaceholderUidTimeline.placeholderUid;
        }
        return uidOfPeriod;
    }

    @Override
    public final TimelineWindow getWindow(final int index, final TimelineWindow window, final long projectionUs) {
        this.timeline.getWindow(index, window, projectionUs);
        if (Objects.equals(window.uid, this.uid)) {
            window.uid = TimelineWindow.defaultUid;
        }
        return window;
    }
}
