/*
 * Metadata entry wrapping a list of time segments, validated once on construction; equality and
 * hash follow the list.
 */
package unnamed;

import java.util.ArrayList;

public final class SlowMotionSegments implements MetadataEntry {
    public final ArrayList segments;

    public SlowMotionSegments(final ArrayList segments) {
        this.segments = segments;
        // segments must be sorted and must not overlap
        boolean overlapping = false;
        // An empty or one-element list skips the scan and always passes.
        if (!segments.isEmpty()) {
            // Each segment's start is compared only with the previous end, so touching segments
            // pass. [0,10],[10,20] is accepted, while [0,10],[5,20] sets overlapping and fails the
            // check.
            long end = ((TimeSegment)segments.get(0)).end;
            for (int n = 1; n < segments.size(); n++) {
                if (((TimeSegment)segments.get(n)).start < end) {
                    overlapping = true;
                    break;
                }
                end = ((TimeSegment)segments.get(n)).end;
            }
        }
        Checks.checkArgument(!overlapping);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            if (SlowMotionSegments.class != o.getClass()) {
                return false;
            }
            final SlowMotionSegments slowMotionSegments = (SlowMotionSegments)o;
            if (!this.segments.equals(slowMotionSegments.segments)) {
                return false;
            }
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.segments.hashCode();
    }

    @Override
    public final String toString() {
        return "SlowMotion: segments=" + this.segments;
    }
}
