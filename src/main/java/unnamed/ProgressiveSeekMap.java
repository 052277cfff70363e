/*
 * Describes a media stream whose bytes map linearly to time at a constant bitrate, optionally cut
 * into fixed-size blocks. The constructor turns the total size and data start into a data length
 * and a derived duration. The same byte-to-time rule, bytes × 8,000,000 / bitrate, gives
 * microseconds in the constructor, in seekPointsFor and in getTimeUsForPosition. bitrate must be
 * non-zero or these divisions throw ArithmeticException. Seeking lands on block boundaries. A
 * known duration, when given, overrides the derived one and also decides how seeks past the end
 * are handled.
 */
package unnamed;

public final class ProgressiveSeekMap implements StreamSeeker, SeekableMedia {
    public final int bitrate;
    public final long dataLength;
    public final long dataStart;
    public final boolean allowsRandomAccess;
    public final boolean seekable;
    public final long durationUs;
    public final long endPosition;
    public final long knownDurationUs;
    public final int blockAlign;
    public final long totalSize;

    public ProgressiveSeekMap(
            long totalSize,
            long dataStart,
            int bitrate,
            int blockAlign,
            boolean allowsRandomAccess,
            boolean seekable,
            long knownDurationUs
    ) {
        this.totalSize = totalSize;
        this.dataStart = dataStart;
        // A blockAlign of -1 becomes 1, so seeks round to single bytes and the later divisions by
        // blockAlign never divide by -1.
        this.blockAlign = blockAlign == -1 ? 1 : blockAlign;
        this.bitrate = bitrate;
        this.allowsRandomAccess = allowsRandomAccess;
        this.seekable = seekable;
        if (totalSize == -1) {
            this.dataLength = -1L;
            // -9223372036854775807L marks an unset time
            this.durationUs = -9223372036854775807L;
        } else {
            // Example: totalSize 1044 and dataStart 44 give dataLength 1000; at bitrate 8000 the
            // duration is 1000 × 8,000,000 / 8000 = 1,000,000 µs. A dataStart past the end is
            // clamped to a duration of 0 by the max.
            long dataLength = totalSize - dataStart;
            this.dataLength = dataLength;
            this.durationUs = Math.max(0L, dataLength) * 8000000L / bitrate;
        }
        this.knownDurationUs = knownDurationUs;
        this.endPosition = totalSize == -1 ? -1L : totalSize;
    }

    @Override
    public final long getEndPosition() {
        return this.endPosition;
    }

    @Override
    public final boolean isSeekable() {
        return this.seekable;
    }

    @Override
    public final boolean isLengthKnown() {
        // Seeking by offset is possible when the byte length is known or random access is allowed;
        // only the first case bounds the seek at the end of the data.
        return this.dataLength != -1 || this.allowsRandomAccess;
    }

    @Override
    public final int getBitrate() {
        return this.bitrate;
    }

    @Override
    public final long getDurationUs() {
        // A duration passed to the constructor wins over the one derived from size and bitrate,
        // which stays unset when totalSize is -1.
        long knownDuration = this.knownDurationUs;
        if (knownDuration != -9223372036854775807L) {
            return knownDuration;
        }
        return this.durationUs;
    }

    @Override
    public final SeekPointPair seekPointsFor(long timeUs) {
        long knownDuration;
        // A request at or past the known duration, with a known end, seeks to the last block
        // rather than extrapolating past the data.
        if ((this.knownDurationUs != -9223372036854775807L) && (timeUs >= (knownDuration = this.knownDurationUs)) && (this.endPosition != -1)) {
            long frameSize = this.blockAlign, start = this.dataStart, lastPosition = this.endPosition - frameSize, frameDurationUs;

            // The max keeps the seek inside the data when the stream is shorter than one block.
            lastPosition = Math.max(start, lastPosition);

            // The start terms cancel, so this is the playing time of one block; the seek time is
            // the known duration minus that, floored at 0.
            frameDurationUs = Math.max(0, start + frameSize - start) * 8000000L / (long) this.bitrate;

            TimedSeekPoint point = new TimedSeekPoint(Math.max(0L, knownDuration - frameDurationUs), lastPosition);
            return new SeekPointPair(point, point);
        } else if (this.dataLength == -1L && !this.allowsRandomAccess) {
            TimedSeekPoint point = new TimedSeekPoint(0L, this.dataStart);
            return new SeekPointPair(point, point);
        } else {
            long dataLength = this.dataLength;
            long bitrate = this.bitrate;
            long blockAlign = this.blockAlign;


            long start = (long) this.dataStart, memoryPosition;

            // Example: bitrate 8000 and timeUs 500,500 give 500 bytes (integer division drops the
            // fraction), which with blockAlign 4 stays 500 after rounding down to a block
            // boundary.
            long targetBytePosition = bitrate * timeUs / 8000000L;
            targetBytePosition = targetBytePosition / blockAlign * blockAlign;

            if (dataLength != -1L) {
                // Clamping to dataLength − blockAlign keeps the target on the last whole block
                // instead of past the end; the max below then lifts negatives back to 0.
                targetBytePosition = Math.min(targetBytePosition, dataLength - blockAlign);
            }

            memoryPosition = start + Math.max(targetBytePosition, 0L);
            // The point's time is recomputed from the rounded position, so it can fall before
            // timeUs. In the example, position 544 with dataStart 44 gives 500,000 µs.
            long timeDifference = Math.max(0L, memoryPosition - this.dataStart) * 8000000L / (long) this.bitrate;
            TimedSeekPoint pointA = new TimedSeekPoint(timeDifference, memoryPosition);

            // When rounding left the point early, the next block is offered as a second point so
            // the caller can pick between the two. In the example, position 548 at 504,000 µs is
            // paired with the first point.
            if (this.dataLength != -1 && timeDifference < timeUs) {
                long nextPosition = memoryPosition + (long) this.blockAlign;
                // The second point is only used if it starts before totalSize; otherwise both
                // halves of the pair are the same point.
                if (nextPosition < this.totalSize) {
                    long nextTimeUs = Math.max(0L, nextPosition - (long) this.dataStart) * 8000000L / (long) this.bitrate;
                    TimedSeekPoint pointB = new TimedSeekPoint(nextTimeUs, nextPosition);
                    return new SeekPointPair(pointA, pointB);
                }
            }

            return new SeekPointPair(pointA, pointA);
        }
    }

    @Override
    public final long getTimeUsForPosition(long position) {
        // Positions before dataStart map to time 0.
        return Math.max(0L, position - (long) this.dataStart) * 8000000L / (long) this.bitrate;
    }
}
