/*
 * Finds the byte position for a requested granule position in an Ogg stream through repeated read
 * calls. Each call returns one of three things: a byte position to continue from, a negative value
 * carrying a granule, or -1 when nothing remains. state runs from 0 (start) and 1 (scan the last
 * pages for the total granule count), then after startSeek through 2 (interpolated bisection) and
 * 3 (page-by-page scan), to 4 (done). createSeekMap offers seeking only once totalGranules is
 * known.
 */
package unnamed;

import java.io.EOFException;

public final class OggSeeker implements PageSeeker {
    public final OggPageReader pageReader;
    public final OggStream source;
    public byte state;
    public long searchStart;
    public long searchEnd;
    public long firstPageEnd;
    /**
     * Granule position of the last page. It stays 0 until known, and while it is 0 createSeekMap
     * returns null.
     */
    public long totalGranules;
    public long targetGranule;
    public final long startPosition;
    public final long endPosition;
    public long searchGranule;
    public long searchEndGranule;

    /**
     * When duration equals the byte span or the last page is already flagged, the given
     * totalGranules is taken as final. The constructor then starts in state 4, so the end scan
     * never runs.
     */
    public OggSeeker(OggStream dataSource, long startPosition, long endPosition, long duration, long totalGranules, boolean hasLastPageFlag) {
        Checks.checkArgument(startPosition >= 0 && endPosition > startPosition);
        this.source = dataSource;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        if (duration == endPosition - startPosition || hasLastPageFlag) {
            this.totalGranules = totalGranules;
            this.state = 4;
        } else {
            this.state = 0;
        }
        this.pageReader = new OggPageReader();
    }

    @Override
    public final long read(PlaybackPosition playbackPosition) throws EOFException, MalformedStreamException {
        byte state = this.state;
        long endPosition = this.endPosition;
        OggPageReader reader = this.pageReader;
        if (state != 0) {
            if (state != 1) {
                if (state != 2) {
                    if (state != 3) {
                        if (state == 4) {
                            return -1L;
                        }
                        TypeHelper.throwIllegalState();
                        return 0L;
                    }
                } else {
                    long nextPosition;
                    if (this.searchStart == this.searchEnd) {
                        nextPosition = -1L;
                    } else {
                        long position = playbackPosition.getPosition();
                        // If no page is found before searchEnd, the search restarts from
                        // searchStart. If reading already began at searchStart, the range holds no
                        // page at all and the stream is rejected.
                        if (!reader.skipToNextPage(playbackPosition, this.searchEnd)) {
                            nextPosition = this.searchStart;
                            if (nextPosition == position) {
                                ThrowHelper.throwMalformed("No ogg page can be found.");
                                return 0L;
                            }
                        } else {
                            reader.readHeader(playbackPosition, false);
                            playbackPosition.resetPeek();
                            long target = this.targetGranule;
                            long granule = reader.granulePosition;
                            long granuleDistance = target - granule;
                            int pageSize = reader.headerSize + reader.bodySize;
                            // A page at most 72000 granules before the target is close enough, and
                            // the page-by-page scan finishes from here.
                            if (0L <= granuleDistance && granuleDistance < 72000L) {
                                nextPosition = -1L;
                            } else {
                                // A page past the target pulls the upper bound back to where this
                                // read began. Otherwise the lower bound moves past the page.
                                if (granuleDistance < 0L) {
                                    this.searchEnd = position;
                                    this.searchEndGranule = granule;
                                } else {
                                    this.searchStart = playbackPosition.getPosition() + pageSize;
                                    this.searchGranule = reader.granulePosition;
                                }
                                long end = this.searchEnd;
                                nextPosition = this.searchStart;
                                // With under 100000 bytes left, the range collapses to
                                // searchStart. This call returns searchStart, and the next call
                                // finds the range empty and switches to state 3.
                                if (end - nextPosition < 100000L) {
                                    this.searchEnd = nextPosition;
                                } else {
                                    // Interpolates linearly between the bound granules, backs off
                                    // one page (two when past the target) and clamps into
                                    // [searchStart, searchEnd - 1]. Example: a 5000-byte page at
                                    // 400000 with granule 3000000 moves the lower bound to 405000.
                                    // With searchEnd 1000000, end granule 10000000 and target
                                    // 5000000, the estimate is 595000 × 2000000 / 7000000 + 395000
                                    // = 565000.
                                    long offset = pageSize * (granuleDistance <= 0L ? 2L : 1L);
                                    long estimateBase = playbackPosition.getPosition() - offset;
                                    long rangeEnd = this.searchEnd;
                                    long rangeStart = this.searchStart;
                                    nextPosition = LogTags.clamp((rangeEnd - rangeStart) * granuleDistance / (this.searchEndGranule - this.searchGranule) + estimateBase, rangeStart, rangeEnd - 1L);
                                }
                            }
                        }
                    }
                    if (nextPosition != -1L) {
                        return nextPosition;
                    }
                    this.state = 3;
                }
                // Steps forward one page at a time until a page ends beyond the target. The result
                // -(searchGranule + 2) carries the granule of the last page at or before the
                // target, and searchStart already points just past that page.
                while (true) {
                    reader.skipToNextPage(playbackPosition, -1L);
                    reader.readHeader(playbackPosition, false);
                    if (reader.granulePosition > this.targetGranule) {
                        playbackPosition.resetPeek();
                        this.state = 4;
                        return -(this.searchGranule + 2L);
                    }
                    playbackPosition.skip(reader.headerSize + reader.bodySize);
                    this.searchStart = playbackPosition.getPosition();
                    this.searchGranule = reader.granulePosition;
                }
            }
        } else {
            // Saves the current position so the end scan can return there. It then jumps to 65307
            // bytes before endPosition if that lies further on; otherwise it scans from here.
            long position = this.firstPageEnd = playbackPosition.getPosition();
            this.state = 1;
            long lastPageSearchPosition = endPosition - 65307L;
            if (lastPageSearchPosition > position) {
                return lastPageSearchPosition;
            }
        }
        reader.type = 0;
        reader.granulePosition = 0L;
        reader.sequence = 0;
        reader.headerSize = 0;
        reader.bodySize = 0;
        if (reader.skipToNextPage(playbackPosition, -1L)) {
            reader.readHeader(playbackPosition, false);
            playbackPosition.skip(reader.headerSize + reader.bodySize);
            long granule = reader.granulePosition;
            // Keeps the last granule seen. It stops at a page whose type has flag 4 set, at
            // endPosition, when no further page or header is found, or when a skip runs past the
            // end of the stream.
            while ((reader.type & 4) != 4 && reader.skipToNextPage(playbackPosition, -1L) && playbackPosition.getPosition() < endPosition && reader.readHeader(playbackPosition, true)) {
                int pageSize = reader.headerSize + reader.bodySize;
                try {
                    // lets the catch below compile; skipping past the end of the stream throws EOFException
                    if (false) {
                        throw (EOFException) null;
                    }
                    playbackPosition.skip(pageSize);
                } catch (EOFException unused) {
                    break;
                }
                granule = reader.granulePosition;
            }
            this.totalGranules = granule;
            this.state = 4;
            return this.firstPageEnd;
        }
        ConfigDispatcher.throwEndOfFile();
        return 0L;
    }

    @Override
    public final SeekPointMap createSeekMap() {
        if (this.totalGranules != 0) {
            return new OggSeekPoints(this);
        }
        return null;
    }

    /**
     * Starts a bisection over the whole byte range for j clamped to [0, totalGranules - 1], so j
     * 999 with 500 granules becomes 499. The granule bounds start at 0 and totalGranules.
     */
    @Override
    public final void startSeek(long j) {
        this.targetGranule = LogTags.clamp(j, 0, this.totalGranules - 1);
        this.state = 2;
        this.searchStart = this.startPosition;
        this.searchEnd = this.endPosition;
        this.searchGranule = 0;
        this.searchEndGranule = this.totalGranules;
    }
}
