/*
 * Converts between playback time and byte position using a table that places each whole percent of
 * the duration at a position scaled to 0..256 of the data. b interpolates from time to position
 * and e maps a position back to time. Without a table, b only offers the start of the first frame.
 */
package unnamed;

public final class VbrSeekMap implements ap8 {
    public final int bitrate;
    public final long dataBytes;
    public final long dataStart;
    public final long durationUs;
    public final long endPosition;
    public final int firstFramePosition;
    public final long[] seekTable;

    public VbrSeekMap(
			long dataStart,
            int firstFramePosition,
            long durationUs,
            long dataBytes,
            long[] seekTable) {
        this.dataStart = dataStart;
        this.firstFramePosition = firstFramePosition;
        this.durationUs = durationUs;
        // Bitrate is derived from the bytes after firstFramePosition over durationUs.
        this.bitrate = PreferencesOpener.computeBitrate(dataBytes - firstFramePosition, durationUs);
        this.dataBytes = dataBytes;
        this.seekTable = seekTable;
        // A dataBytes of -1 carries through to endPosition as -1 instead of being added to
        // dataStart.
        this.endPosition = dataBytes != -1 ? dataStart + dataBytes : -1;
    }

    @Override
    public final int f() {
        return this.bitrate;
    }

    @Override
    public final long g() {
        return this.durationUs;
    }

    @Override
    public final long c() {
        return this.endPosition;
    }

    @Override
    public final boolean d() {
        return this.seekTable != null;
    }

    // The seek table maps each percent of the duration to a position scaled to 0..256.
    @Override
    public final vo8 b(long timeUs) {
        if (!d()) {
            yo8 seekPoint = new yo8(0L, this.dataStart + this.firstFramePosition);
            return new vo8(seekPoint, seekPoint);
        }
        // For example, durationUs 10000000 and timeUs 2550000 give percent 25.5, which lies
        // halfway between table[25] and table[26]. Index 99 interpolates toward 256, so the table
        // needs at least 100 entries.
        long clamp =
            LogTags.clamp(timeUs, 0L, this.durationUs);
        double percent = clamp * 100.0d / this.durationUs;
        double scaledPosition = 0.0d;
        if (percent <= 0.0d) {
            scaledPosition = 0.0d;
        } else if (percent >= 100.0d) {
            scaledPosition = 256.0d;
        } else {
            int index = (int) percent;
            long[] table = this.seekTable;
            table.getClass();
            double lower = table[index];
            scaledPosition = lower + (((index == 99 ? 256.0d : table[index + 1]) - lower) * (percent - index));
        }
        // The scaled position becomes a byte count kept between firstFramePosition and dataBytes -
        // 1, so the result never points past the data, and then dataStart is added.
        long round = this.dataStart +
            LogTags.clamp(
								Math.round((scaledPosition / 256.0d) * this.dataBytes),
								this.firstFramePosition,
								this.dataBytes - 1);
        yo8 seekPoint2 = new yo8(clamp, round);
        return new vo8(seekPoint2, seekPoint2);
    }

    @Override
    public final long e(long position) {
        long offset = position - this.dataStart;
        if (d() && offset > this.firstFramePosition) {
            long[] table = this.seekTable;
            table.getClass();
            double scaledPosition = (offset * 256.0d) / this.dataBytes;
            int binarySearchFloor =
                LogTags.binarySearchFloor(table, (long) scaledPosition, true);
            long duration = this.durationUs;
            long lowerTimeUs = (binarySearchFloor * duration) / 100;
            long lowerPosition = table[binarySearchFloor];
            int nextIndex = binarySearchFloor + 1;
            long upperTimeUs = (duration * nextIndex) / 100;
            long upperPosition = binarySearchFloor == 99 ? 256L : table[nextIndex];
            // Equal neighbouring entries would divide by zero, so the fraction is 0 and the lower
            // time is returned.
            double fraction = lowerPosition == upperPosition
                ? 0.0d
                : (scaledPosition - lowerPosition) / (upperPosition - lowerPosition);
            return Math.round(fraction * (upperTimeUs - lowerTimeUs)) + lowerTimeUs;
        }
        // Positions at or before the first frame, or any position when there is no table, map to
        // time 0.
        return 0L;
    }
}
